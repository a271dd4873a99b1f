/*
 * Binds the views of SalesContactFollowActivity's layout to the activity's fields and sends clicks
 * on four of them to the activity's onViewClicked. The constructor looks up every id under one
 * root view, casts it to the field's type, and, for the clickable views, also keeps the untyped
 * view so its listener can be removed later. unbind reverses this: it nulls every field it set and
 * detaches the four listeners. It can run only once per binding, and it must come after
 * construction, since it reads the stored target and views.
 */
package com.alvedex.sales.activity.managerfollow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

public class SalesContactFollowActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null target is how unbind detects that it has
   * already run.
   */
  private SalesContactFollowActivity target;

  /**
   * These four keep the views that got click listeners, so unbind can still detach them after the
   * activity's fields are nulled.
   */
  private View viewSalesContactFollowYes;
  private View viewCancelBreak;
  private View viewSureBreak;
  private View viewSalesContactFollowStatue;

  @UiThread
  public SalesContactFollowActivity_ViewBinding(SalesContactFollowActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's whole window
    // can be found; the content view must already be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesContactFollowActivity_ViewBinding(SalesContactFollowActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent or the view has another type, so a layout change that drops or retypes a view fails
    // here at bind time instead of later as a null field.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    target.carOrderInfoView = Utils.findRequiredViewAsType(source, R.id.car_order_info, "field 'carOrderInfoView'", CarOrderInfoView.class);
    target.viewProfitSummary = Utils.findRequiredViewAsType(source, R.id.car_order_profit_summary, "field 'viewProfitSummary'", CarOrderProfitSummaryView.class);
    target.mViewIncomeTicket = Utils.findRequiredViewAsType(source, R.id.car_order_income_ticket, "field 'mViewIncomeTicket'", CarOrderIncomeTicketView.class);
    target.mGvSalesContact = Utils.findRequiredViewAsType(source, R.id.gv_sales_contact, "field 'mGvSalesContact'", MyGridView.class);
    target.mTvFollowIndexName = Utils.findRequiredViewAsType(source, R.id.tv_follow_index_name, "field 'mTvFollowIndexName'", TextView.class);
    target.mTvFollowIndex = Utils.findRequiredViewAsType(source, R.id.tv_follow_index, "field 'mTvFollowIndex'", TextView.class);
    target.mTogSalesContactFollowBreak = Utils.findRequiredViewAsType(source, R.id.tog_sales_contact_follow_break, "field 'mTogSalesContactFollowBreak'", ToggleButton.class);
    // Clickable views are found untyped first and cast separately, because the same untyped
    // reference is kept for the listener and for detaching it in unbind.
    View view = Utils.findRequiredView(source, R.id.btn_sales_contact_follow_yes, "field 'mBtnSalesContactFollowYes' and method 'onViewClicked'");
    target.mBtnSalesContactFollowYes = Utils.castView(view, R.id.btn_sales_contact_follow_yes, "field 'mBtnSalesContactFollowYes'", Button.class);
    viewSalesContactFollowYes = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views route to this one onViewClicked, which has to tell them apart
        // by the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.mLlSalesContactFollow = Utils.findRequiredViewAsType(source, R.id.ll_sales_contact_follow, "field 'mLlSalesContactFollow'", LinearLayout.class);
    target.mEtBreakNote = Utils.findRequiredViewAsType(source, R.id.et_break_note, "field 'mEtBreakNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel_break, "field 'mBtnCancelBreak' and method 'onViewClicked'");
    target.mBtnCancelBreak = Utils.castView(view, R.id.btn_cancel_break, "field 'mBtnCancelBreak'", Button.class);
    viewCancelBreak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure_break, "field 'mBtnSureBreak' and method 'onViewClicked'");
    target.mBtnSureBreak = Utils.castView(view, R.id.btn_sure_break, "field 'mBtnSureBreak'", Button.class);
    viewSureBreak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBreakNote = Utils.findRequiredViewAsType(source, R.id.ll_break_note, "field 'mLlBreakNote'", LinearLayout.class);
    target.mLlSalesContact = Utils.findRequiredViewAsType(source, R.id.ll_sales_contact, "field 'mLlSalesContact'", LinearLayout.class);
    target.mGvSalesOtherFormImages = Utils.findRequiredViewAsType(source, R.id.gv_sales_other_form_images, "field 'mGvSalesOtherFormImages'", MyGridView.class);
    target.mLlSalesOtherFormImages = Utils.findRequiredViewAsType(source, R.id.ll_sales_other_form_images, "field 'mLlSalesOtherFormImages'", LinearLayout.class);
    target.mTvSalesContractNote = Utils.findRequiredViewAsType(source, R.id.tv_sales_contract_note, "field 'mTvSalesContractNote'", TextView.class);
    target.mLlSalesContractNote = Utils.findRequiredViewAsType(source, R.id.ll_sales_contract_note, "field 'mLlSalesContractNote'", LinearLayout.class);
    // The status row is a LinearLayout, not a button, yet it is wired to the same click handler as
    // the buttons.
    view = Utils.findRequiredView(source, R.id.ll_sales_contact_follow_statue, "field 'mLlSalesContactFollowStatue' and method 'onViewClicked'");
    target.mLlSalesContactFollowStatue = Utils.castView(view, R.id.ll_sales_contact_follow_statue, "field 'mLlSalesContactFollowStatue'", LinearLayout.class);
    viewSalesContactFollowStatue = view;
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
    // The field is copied to a local and nulled before any view is touched, so a second call to
    // unbind fails at the check below instead of running the clears again.
    SalesContactFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulls cover exactly the fields the constructor assigned; a view added to the constructor
    // needs a matching null here.
    target.mScrollView = null;
    target.carOrderInfoView = null;
    target.viewProfitSummary = null;
    target.mViewIncomeTicket = null;
    target.mGvSalesContact = null;
    target.mTvFollowIndexName = null;
    target.mTvFollowIndex = null;
    target.mTogSalesContactFollowBreak = null;
    target.mBtnSalesContactFollowYes = null;
    target.mLlSalesContactFollow = null;
    target.mEtBreakNote = null;
    target.mBtnCancelBreak = null;
    target.mBtnSureBreak = null;
    target.mLlBreakNote = null;
    target.mLlSalesContact = null;
    target.mGvSalesOtherFormImages = null;
    target.mLlSalesOtherFormImages = null;
    target.mTvSalesContractNote = null;
    target.mLlSalesContractNote = null;
    target.mLlSalesContactFollowStatue = null;

    // Each listener captures the target, so without these calls a click after unbind would still
    // reach the activity's onViewClicked.
    viewSalesContactFollowYes.setOnClickListener(null);
    viewSalesContactFollowYes = null;
    viewCancelBreak.setOnClickListener(null);
    viewCancelBreak = null;
    viewSureBreak.setOnClickListener(null);
    viewSureBreak = null;
    viewSalesContactFollowStatue.setOnClickListener(null);
    viewSalesContactFollowStatue = null;
  }
}
