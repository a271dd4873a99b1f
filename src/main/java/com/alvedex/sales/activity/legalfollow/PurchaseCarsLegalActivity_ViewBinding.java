/*
 * Wires the views of a purchase-car legal follow-up screen into fields of its activity and sends
 * clicks on six views to the activity's single onViewClicked handler, following ButterKnife's
 * Unbinder contract. The constructor looks up each required view by id under a source view, casts
 * it to the field's declared type, and attaches debouncing click listeners. The binding keeps the
 * target and the six clickable views so that unbind can later null every field and detach every
 * listener. Construct it on the UI thread once the content view is set, and call unbind only once.
 */
package com.alvedex.sales.activity.legalfollow;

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
import com.alvedex.sales.widget.MyListView;

public class PurchaseCarsLegalActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it becomes null after unbind, which is how a
   * second unbind call is detected.
   */
  private PurchaseCarsLegalActivity target;

  /**
   * The clickable views are held here apart from the activity's fields so unbind can still remove
   * their listeners after those fields are nulled; the last of them has no matching activity field
   * at all.
   */
  private View viewBtnPurchaseCarsFollowYes;
  private View viewBtnCancelBreak;
  private View viewBtnSureBreak;
  private View viewUploadStampImage;
  private View viewUploadStampImagePur;
  private View viewSalesContactFollowStatue;

  @UiThread
  public PurchaseCarsLegalActivity_ViewBinding(PurchaseCarsLegalActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * An explicit source lets any root view be searched; target is final because the anonymous
   * listeners below capture it.
   */
  @UiThread
  public PurchaseCarsLegalActivity_ViewBinding(final PurchaseCarsLegalActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is absent under source or the view is not of
    // the given class; the quoted string names the field in that error message.
    target.carOrderInfoView = Utils.findRequiredViewAsType(source, R.id.car_order_info, "field 'carOrderInfoView'", CarOrderInfoView.class);
    target.viewProfitSummary = Utils.findRequiredViewAsType(source, R.id.car_order_profit_summary, "field 'viewProfitSummary'", CarOrderProfitSummaryView.class);
    target.mViewIncomeTicket = Utils.findRequiredViewAsType(source, R.id.car_order_income_ticket, "field 'mViewIncomeTicket'", CarOrderIncomeTicketView.class);
    target.mGvPurchaseCars = Utils.findRequiredViewAsType(source, R.id.gv_purchase_cars, "field 'mGvPurchaseCars'", MyGridView.class);
    target.llPurchaseCarContractStatus = Utils.findRequiredViewAsType(source, R.id.ll_purchase_car_contract_status, "field 'llPurchaseCarContractStatus'", LinearLayout.class);
    target.mTvPurchaseCarsIndexName = Utils.findRequiredViewAsType(source, R.id.tv_purchase_cars_index_name, "field 'mTvPurchaseCarsIndexName'", TextView.class);
    target.mTvApplicantName = Utils.findRequiredViewAsType(source, R.id.tv_applicant_name, "field 'mTvApplicantName'", TextView.class);
    target.mTvPurchaseCarsIndex = Utils.findRequiredViewAsType(source, R.id.tv_purchase_cars_index, "field 'mTvPurchaseCarsIndex'", TextView.class);
    target.mTogPurchaseCarsFollowBreak = Utils.findRequiredViewAsType(source, R.id.tog_purchase_cars_follow_break, "field 'mTogPurchaseCarsFollowBreak'", ToggleButton.class);
    // For clickable fields the view is fetched untyped first and cast afterwards, so the same
    // reference can be stored for listener removal and wired to the click handler.
    View view = Utils.findRequiredView(source, R.id.btn_purchase_cars_follow_yes, "field 'mBtnPurchaseCarsFollowYes' and method 'onViewClicked'");
    target.mBtnPurchaseCarsFollowYes = Utils.castView(view, R.id.btn_purchase_cars_follow_yes, "field 'mBtnPurchaseCarsFollowYes'", Button.class);
    viewBtnPurchaseCarsFollowYes = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's re-enable
    // step has run on the main thread, so rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same handler, so it must tell the views apart, for example by
        // the id of the view it is passed.
        target.onViewClicked(p0);
      }
    });
    target.mLlPurchaseCarsFollow = Utils.findRequiredViewAsType(source, R.id.ll_purchase_cars_follow, "field 'mLlPurchaseCarsFollow'", LinearLayout.class);
    target.mEtBreakNote = Utils.findRequiredViewAsType(source, R.id.et_break_note, "field 'mEtBreakNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel_break, "field 'mBtnCancelBreak' and method 'onViewClicked'");
    target.mBtnCancelBreak = Utils.castView(view, R.id.btn_cancel_break, "field 'mBtnCancelBreak'", Button.class);
    viewBtnCancelBreak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure_break, "field 'mBtnSureBreak' and method 'onViewClicked'");
    target.mBtnSureBreak = Utils.castView(view, R.id.btn_sure_break, "field 'mBtnSureBreak'", Button.class);
    viewBtnSureBreak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBreakNote = Utils.findRequiredViewAsType(source, R.id.ll_break_note, "field 'mLlBreakNote'", LinearLayout.class);
    target.mLlPurchaseCars = Utils.findRequiredViewAsType(source, R.id.ll_purchase_cars, "field 'mLlPurchaseCars'", LinearLayout.class);
    target.mLvRequestPayment = Utils.findRequiredViewAsType(source, R.id.lv_request_payment, "field 'mLvRequestPayment'", MyListView.class);
    target.mLlPurchaseCarsRequestPayment = Utils.findRequiredViewAsType(source, R.id.ll_purchase_cars_request_payment, "field 'mLlPurchaseCarsRequestPayment'", LinearLayout.class);
    target.mGvPurchaseCarsCreditImages = Utils.findRequiredViewAsType(source, R.id.gv_purchase_cars_credit_images, "field 'mGvPurchaseCarsCreditImages'", MyGridView.class);
    target.mLlPurchaseCarsCreditImages = Utils.findRequiredViewAsType(source, R.id.ll_purchase_cars_credit_images, "field 'mLlPurchaseCarsCreditImages'", LinearLayout.class);
    target.mLlPurchaseOtherFormImages = Utils.findRequiredViewAsType(source, R.id.ll_purchase_other_form_images, "field 'mLlPurchaseOtherFormImages'", LinearLayout.class);
    target.mGvPurchaseOtherFormImages = Utils.findRequiredViewAsType(source, R.id.gv_purchase_other_form_images, "field 'mGvPurchaseOtherFormImages'", MyGridView.class);
    target.mTvSalesContractNote = Utils.findRequiredViewAsType(source, R.id.tv_purchase_contract_note, "field 'mTvSalesContractNote'", TextView.class);
    target.mLlSalesContractNote = Utils.findRequiredViewAsType(source, R.id.ll_purchase_contract_note, "field 'mLlSalesContractNote'", LinearLayout.class);
    target.mScrollviewPurchase = Utils.findRequiredViewAsType(source, R.id.scrollview_purchase, "field 'mScrollviewPurchase'", ScrollView.class);
    target.mLlSalesContact = Utils.findRequiredViewAsType(source, R.id.ll_sales_contact, "field 'mLlSalesContact'", LinearLayout.class);
    target.mGvSalesContact = Utils.findRequiredViewAsType(source, R.id.gv_sales_contact, "field 'mGvSalesContact'", MyGridView.class);
    target.mTvFollowIndexName = Utils.findRequiredViewAsType(source, R.id.tv_follow_index_name, "field 'mTvFollowIndexName'", TextView.class);
    target.mTvFollowIndex = Utils.findRequiredViewAsType(source, R.id.tv_follow_index, "field 'mTvFollowIndex'", TextView.class);
    // The two upload targets are cast to TextView, yet they are also clickable and feed the same
    // shared handler.
    view = Utils.findRequiredView(source, R.id.upload_stamp_image, "field 'mUploadStampImage' and method 'onViewClicked'");
    target.mUploadStampImage = Utils.castView(view, R.id.upload_stamp_image, "field 'mUploadStampImage'", TextView.class);
    viewUploadStampImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_stamp_image_pur, "field 'mUploadStampImagePur' and method 'onViewClicked'");
    target.mUploadStampImagePur = Utils.castView(view, R.id.upload_stamp_image_pur, "field 'mUploadStampImagePur'", TextView.class);
    viewUploadStampImagePur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets no activity field; only its click is bound, so the binding's own reference is
    // the only one kept for it.
    view = Utils.findRequiredView(source, R.id.ll_sales_contact_follow_statue, "method 'onViewClicked'");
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
    PurchaseCarsLegalActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched so the binding itself stops referring to the activity
    // even though the local copy is still used.
    this.target = null;

    // Nulling these drops the activity's references into the view hierarchy; any activity code
    // that reads them after unbind gets null.
    target.carOrderInfoView = null;
    target.viewProfitSummary = null;
    target.mViewIncomeTicket = null;
    target.mGvPurchaseCars = null;
    target.llPurchaseCarContractStatus = null;
    target.mTvPurchaseCarsIndexName = null;
    target.mTvApplicantName = null;
    target.mTvPurchaseCarsIndex = null;
    target.mTogPurchaseCarsFollowBreak = null;
    target.mBtnPurchaseCarsFollowYes = null;
    target.mLlPurchaseCarsFollow = null;
    target.mEtBreakNote = null;
    target.mBtnCancelBreak = null;
    target.mBtnSureBreak = null;
    target.mLlBreakNote = null;
    target.mLlPurchaseCars = null;
    target.mLvRequestPayment = null;
    target.mLlPurchaseCarsRequestPayment = null;
    target.mGvPurchaseCarsCreditImages = null;
    target.mLlPurchaseCarsCreditImages = null;
    target.mLlPurchaseOtherFormImages = null;
    target.mGvPurchaseOtherFormImages = null;
    target.mTvSalesContractNote = null;
    target.mLlSalesContractNote = null;
    target.mScrollviewPurchase = null;
    target.mLlSalesContact = null;
    target.mGvSalesContact = null;
    target.mTvFollowIndexName = null;
    target.mTvFollowIndex = null;
    target.mUploadStampImage = null;
    target.mUploadStampImagePur = null;

    // Listeners are removed because each anonymous listener captures target, which would otherwise
    // stay reachable from the views.
    viewBtnPurchaseCarsFollowYes.setOnClickListener(null);
    viewBtnPurchaseCarsFollowYes = null;
    viewBtnCancelBreak.setOnClickListener(null);
    viewBtnCancelBreak = null;
    viewBtnSureBreak.setOnClickListener(null);
    viewBtnSureBreak = null;
    viewUploadStampImage.setOnClickListener(null);
    viewUploadStampImage = null;
    viewUploadStampImagePur.setOnClickListener(null);
    viewUploadStampImagePur = null;
    // Last of the six; after this the binding holds no reference to any view or to the activity.
    viewSalesContactFollowStatue.setOnClickListener(null);
    viewSalesContactFollowStatue = null;
  }
}
