/*
 * Connects a purchase-car follow-up activity to its layout: the constructor looks up each view by
 * id, stores it in the activity's fields, and routes three buttons to the activity's single
 * onViewClicked handler. Lookups must run after the activity's content view is set. unbind
 * reverses the binding: it clears every field it filled, detaches the button listeners and forgets
 * the activity. It may be called only once.
 */
package com.alvedex.sales.activity.managerfollow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.order.CarOrderIncomeTicketView;
import com.alvedex.sales.activity.order.CarOrderInfoView;
import com.alvedex.sales.activity.order.CarOrderProfitSummaryView;
import com.alvedex.sales.widget.MyGridView;
import com.alvedex.sales.widget.MyListView;

public class PurchaseCarsFollowActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. It also serves as the flag that makes a second unbind
   * fail.
   */
  private PurchaseCarsFollowActivity target;

  /**
   * Button views are kept only so unbind can remove their click listeners; they are not written
   * into the activity.
   */
  private View btnPurchaseCarsFollowYes;
  private View btnCancelBreak;
  private View btnSureBreak;

  /**
   * Searches from the window's decor view, so the activity must already have inflated its layout,
   * or the required lookups below will fail.
   */
  @UiThread
  public PurchaseCarsFollowActivity_ViewBinding(PurchaseCarsFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseCarsFollowActivity_ViewBinding(final PurchaseCarsFollowActivity target,
      View source) {
    this.target = target;

    // Reused as a scratch holder for each of the three buttons in turn.
    View view;
    // Each required lookup throws if the id is absent under source or the view has another class.
    // The quoted text names the field in that error. Lookups run in order, so a missing view stops
    // binding partway, with the earlier fields already set.
    target.carOrderInfoView = Utils.findRequiredViewAsType(source, R.id.car_order_info, "field 'carOrderInfoView'", CarOrderInfoView.class);
    target.viewProfitSummary = Utils.findRequiredViewAsType(source, R.id.car_order_profit_summary, "field 'viewProfitSummary'", CarOrderProfitSummaryView.class);
    target.mViewIncomeTicket = Utils.findRequiredViewAsType(source, R.id.car_order_income_ticket, "field 'mViewIncomeTicket'", CarOrderIncomeTicketView.class);
    target.llSalesContract = Utils.findRequiredViewAsType(source, R.id.ll_sales_contact, "field 'llSalesContract'", LinearLayout.class);
    target.mGvSalesContact = Utils.findRequiredViewAsType(source, R.id.gv_sales_contact, "field 'mGvSalesContact'", MyGridView.class);
    target.mTvFollowIndexName = Utils.findRequiredViewAsType(source, R.id.tv_follow_index_name, "field 'mTvFollowIndexName'", TextView.class);
    target.mTvFollowIndex = Utils.findRequiredViewAsType(source, R.id.tv_follow_index, "field 'mTvFollowIndex'", TextView.class);
    target.mGvPurchaseCars = Utils.findRequiredViewAsType(source, R.id.gv_purchase_cars, "field 'mGvPurchaseCars'", MyGridView.class);
    target.mTvPurchaseCarsIndexName = Utils.findRequiredViewAsType(source, R.id.tv_purchase_cars_index_name, "field 'mTvPurchaseCarsIndexName'", TextView.class);
    target.mTvPurchaseCarsIndex = Utils.findRequiredViewAsType(source, R.id.tv_purchase_cars_index, "field 'mTvPurchaseCarsIndex'", TextView.class);
    target.mTvApplicantName = Utils.findRequiredViewAsType(source, R.id.tv_applicant_name, "field 'mTvApplicantName'", TextView.class);
    target.mTogPurchaseCarsFollowBreak = Utils.findRequiredViewAsType(source, R.id.tog_purchase_cars_follow_break, "field 'mTogPurchaseCarsFollowBreak'", ToggleButton.class);
    target.mLlPurchaseCarsFollow = Utils.findRequiredViewAsType(source, R.id.ll_purchase_cars_follow, "field 'mLlPurchaseCarsFollow'", LinearLayout.class);
    target.mEtBreakNote = Utils.findRequiredViewAsType(source, R.id.et_break_note, "field 'mEtBreakNote'", EditText.class);
    target.mLlBreakNote = Utils.findRequiredViewAsType(source, R.id.ll_break_note, "field 'mLlBreakNote'", LinearLayout.class);
    target.mLvRequestPayment = Utils.findRequiredViewAsType(source, R.id.lv_request_payment, "field 'mLvRequestPayment'", MyListView.class);
    target.mLlPurchaseCarsRequestPayment = Utils.findRequiredViewAsType(source, R.id.ll_purchase_cars_request_payment, "field 'mLlPurchaseCarsRequestPayment'", LinearLayout.class);
    target.mGvPurchaseCarsCreditImages = Utils.findRequiredViewAsType(source, R.id.gv_purchase_cars_credit_images, "field 'mGvPurchaseCarsCreditImages'", MyGridView.class);
    target.mLlPurchaseCarsCreditImages = Utils.findRequiredViewAsType(source, R.id.ll_purchase_cars_credit_images, "field 'mLlPurchaseCarsCreditImages'", LinearLayout.class);
    target.mLlPurchaseOtherFormImages = Utils.findRequiredViewAsType(source, R.id.ll_purchase_other_form_images, "field 'mLlPurchaseOtherFormImages'", LinearLayout.class);
    target.mGvPurchaseOtherFormImages = Utils.findRequiredViewAsType(source, R.id.gv_purchase_other_form_images, "field 'mGvPurchaseOtherFormImages'", MyGridView.class);
    target.mTvSalesContractNote = Utils.findRequiredViewAsType(source, R.id.tv_purchase_contract_note, "field 'mTvSalesContractNote'", TextView.class);
    target.mLlSalesContractNote = Utils.findRequiredViewAsType(source, R.id.ll_purchase_contract_note, "field 'mLlSalesContractNote'", LinearLayout.class);
    // Buttons are looked up as plain Views because they are only given listeners, never cast. Each
    // is stored before its listener is attached so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.btn_purchase_cars_follow_yes, "method 'onViewClicked'");
    btnPurchaseCarsFollowYes = view;
    // The debouncing listener shares one enabled flag with every such listener. A click on any
    // bound button ignores further clicks, on this button or the others, until the main thread
    // re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same handler with the clicked view, so the activity must tell
        // them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_break, "method 'onViewClicked'");
    btnCancelBreak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure_break, "method 'onViewClicked'");
    btnSureBreak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseCarsFollowActivity target = this.target;
    // A second call finds target already null and throws, which exposes a double unbind instead of
    // silently ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no activity reference even if a later step
    // throws.
    this.target = null;

    // Nulling the activity's fields stops it from holding views after its layout is gone. Code
    // that reads these fields after unbind will see null.
    target.carOrderInfoView = null;
    target.viewProfitSummary = null;
    target.mViewIncomeTicket = null;
    target.llSalesContract = null;
    target.mGvSalesContact = null;
    target.mTvFollowIndexName = null;
    target.mTvFollowIndex = null;
    target.mGvPurchaseCars = null;
    target.mTvPurchaseCarsIndexName = null;
    target.mTvPurchaseCarsIndex = null;
    target.mTvApplicantName = null;
    target.mTogPurchaseCarsFollowBreak = null;
    target.mLlPurchaseCarsFollow = null;
    target.mEtBreakNote = null;
    target.mLlBreakNote = null;
    target.mLvRequestPayment = null;
    target.mLlPurchaseCarsRequestPayment = null;
    target.mGvPurchaseCarsCreditImages = null;
    target.mLlPurchaseCarsCreditImages = null;
    target.mLlPurchaseOtherFormImages = null;
    target.mGvPurchaseOtherFormImages = null;
    target.mTvSalesContractNote = null;
    target.mLlSalesContractNote = null;

    // The anonymous listeners capture target. Removing them means a view that outlives this
    // binding no longer keeps the activity reachable or calls into it.
    btnPurchaseCarsFollowYes.setOnClickListener(null);
    btnPurchaseCarsFollowYes = null;
    btnCancelBreak.setOnClickListener(null);
    btnCancelBreak = null;
    btnSureBreak.setOnClickListener(null);
    btnSureBreak = null;
  }
}
