/*
 * Binds the settlement legal follow-up screen's widgets to the activity and connects four
 * clickable views to a single handler. The screen combines sales-contract, settlement,
 * purchase-car and payment-request sections, most of them as a grid paired with its LinearLayout
 * container. Every lookup happens once, in the constructor, and is checked against the expected
 * widget type. The clickable views are stored on this binding so that unbind() can detach their
 * listeners. unbind() clears the activity's fields and the listeners, and it may be called only
 * once.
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
import com.alvedex.sales.activity.order.CarOrderInfoView;
import com.alvedex.sales.activity.order.CarOrderProfitSummaryView;
import com.alvedex.sales.widget.MyGridView;
import com.alvedex.sales.widget.MyListView;

public class SettlementLegalActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bound views. It becomes null in unbind(), and any later unbind()
   * call then throws.
   */
  private SettlementLegalActivity target;

  /**
   * These four views are the only ones with click listeners here, and they are kept so unbind()
   * can remove those listeners after the target's fields are cleared.
   */
  private View mBtnSettlementFollowLegalSubmitView;
  private View mLlSalesContactFollowStatueView;
  private View mUploadStampImageView;
  private View mUploadStampImagePurView;

  /**
   * Searches the window's decor view, so the activity's layout must already be inflated before
   * this constructor runs.
   */
  @UiThread
  public SettlementLegalActivity_ViewBinding(SettlementLegalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id must be present under source with a compatible type. Otherwise the constructor throws
   * an IllegalStateException naming the field from the description string, and the bindings made
   * before that point stay in place.
   */
  @UiThread
  public SettlementLegalActivity_ViewBinding(final SettlementLegalActivity target, View source) {
    this.target = target;

    // Holds each clickable view between the lookup, the cast and the listener setup.
    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.carOrderInfoView = Utils.findRequiredViewAsType(source, R.id.car_order_info, "field 'carOrderInfoView'", CarOrderInfoView.class);
    target.viewProfitSummary = Utils.findRequiredViewAsType(source, R.id.car_order_profit_summary, "field 'viewProfitSummary'", CarOrderProfitSummaryView.class);
    // The settlement sections come in pairs: a MyGridView holding the items and a LinearLayout
    // wrapping it, which the activity can show or hide as a unit.
    target.mGvSettlementFollowOtherInvoice = Utils.findRequiredViewAsType(source, R.id.gv_settlement_follow_legal_other_invoice, "field 'mGvSettlementFollowOtherInvoice'", MyGridView.class);
    target.mLlSettlementFollowOtherInvoice = Utils.findRequiredViewAsType(source, R.id.ll_settlement_follow_legal_other_invoice, "field 'mLlSettlementFollowOtherInvoice'", LinearLayout.class);
    target.mGvSettlementFollowOtherPayment = Utils.findRequiredViewAsType(source, R.id.gv_settlement_follow_legal_other_payment, "field 'mGvSettlementFollowOtherPayment'", MyGridView.class);
    target.mLlSettlementFollowOtherPayment = Utils.findRequiredViewAsType(source, R.id.ll_settlement_follow_legal_other_payment, "field 'mLlSettlementFollowOtherPayment'", LinearLayout.class);
    target.mLlSettlementOtherFormImages = Utils.findRequiredViewAsType(source, R.id.ll_settlement_other_form_images, "field 'mLlSettlementOtherFormImages'", LinearLayout.class);
    target.mGvSettlementOtherFormImages = Utils.findRequiredViewAsType(source, R.id.gv_settlement_other_form_images, "field 'mGvSettlementOtherFormImages'", MyGridView.class);
    target.mTvSettlementContractNote = Utils.findRequiredViewAsType(source, R.id.tv_settlement_contract_note, "field 'mTvSettlementContractNote'", TextView.class);
    target.mLlSettlementContractNote = Utils.findRequiredViewAsType(source, R.id.ll_settlement_contract_note, "field 'mLlSettlementContractNote'", LinearLayout.class);
    // The submit button is bound both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_settlement_follow_legal_submit, "field 'mBtnSettlementFollowLegalSubmit' and method 'onViewClicked'");
    target.mBtnSettlementFollowLegalSubmit = Utils.castView(view, R.id.btn_settlement_follow_legal_submit, "field 'mBtnSettlementFollowLegalSubmit'", Button.class);
    mBtnSettlementFollowLegalSubmitView = view;
    // Debounced: clicks are ignored until the listener re-enables itself on the main thread, so a
    // quick double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four click sources in this binding call the same onViewClicked, so it must tell them
        // apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.mGvSalesContact = Utils.findRequiredViewAsType(source, R.id.gv_sales_contact, "field 'mGvSalesContact'", MyGridView.class);
    target.mLlSalesContractImage = Utils.findRequiredViewAsType(source, R.id.ll_sales_contract_image, "field 'mLlSalesContractImage'", LinearLayout.class);
    target.mTvFollowIndexName = Utils.findRequiredViewAsType(source, R.id.tv_follow_index_name, "field 'mTvFollowIndexName'", TextView.class);
    target.mTvFollowIndex = Utils.findRequiredViewAsType(source, R.id.tv_follow_index, "field 'mTvFollowIndex'", TextView.class);
    // This follow-status view is found and given a listener, but it is not cast or assigned to any
    // activity field. Only this binding holds it, which is why unbind() has no matching field to
    // clear.
    view = Utils.findRequiredView(source, R.id.ll_sales_contact_follow_statue, "field 'mLlSalesContactFollowStatue' and method 'onViewClicked'");
    mLlSalesContactFollowStatueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sales-contract, balance and VIN sections follow the same grid-plus-container or
    // text-plus-container pattern as the settlement sections.
    target.mGvSalesBargainMoneyWeiKuai = Utils.findRequiredViewAsType(source, R.id.gv_sales_bargain_money_wei_kuai, "field 'mGvSalesBargainMoneyWeiKuai'", MyGridView.class);
    target.mLlSalesBargainMoneyWeiKuai = Utils.findRequiredViewAsType(source, R.id.ll_sales_bargain_money_wei_kuai, "field 'mLlSalesBargainMoneyWeiKuai'", LinearLayout.class);
    target.mTvTransactionCarsVin = Utils.findRequiredViewAsType(source, R.id.tv_transaction_cars_vin, "field 'mTvTransactionCarsVin'", TextView.class);
    target.mLlTransactionCarsVin = Utils.findRequiredViewAsType(source, R.id.ll_transaction_cars_vin, "field 'mLlTransactionCarsVin'", LinearLayout.class);
    target.mGvPurchaseCars = Utils.findRequiredViewAsType(source, R.id.gv_purchase_cars, "field 'mGvPurchaseCars'", MyGridView.class);
    target.mTvApplicantName = Utils.findRequiredViewAsType(source, R.id.tv_applicant_name, "field 'mTvApplicantName'", TextView.class);
    target.mTvPurchaseCarsIndexName = Utils.findRequiredViewAsType(source, R.id.tv_purchase_cars_index_name, "field 'mTvPurchaseCarsIndexName'", TextView.class);
    target.mTvPurchaseCarsIndex = Utils.findRequiredViewAsType(source, R.id.tv_purchase_cars_index, "field 'mTvPurchaseCarsIndex'", TextView.class);
    // The purchase-car follow-up widgets are bound as plain fields, with no click listeners
    // attached by this binding. In the sales-contact binding, the follow-yes and break buttons do
    // receive listeners.
    target.mTogPurchaseCarsFollowBreak = Utils.findRequiredViewAsType(source, R.id.tog_purchase_cars_follow_break, "field 'mTogPurchaseCarsFollowBreak'", ToggleButton.class);
    target.mBtnPurchaseCarsFollowYes = Utils.findRequiredViewAsType(source, R.id.btn_purchase_cars_follow_yes, "field 'mBtnPurchaseCarsFollowYes'", Button.class);
    target.mLlPurchaseCarsFollow = Utils.findRequiredViewAsType(source, R.id.ll_purchase_cars_follow, "field 'mLlPurchaseCarsFollow'", LinearLayout.class);
    target.mEtBreakNote = Utils.findRequiredViewAsType(source, R.id.et_break_note, "field 'mEtBreakNote'", EditText.class);
    target.mBtnCancelBreak = Utils.findRequiredViewAsType(source, R.id.btn_cancel_break, "field 'mBtnCancelBreak'", Button.class);
    target.mBtnSureBreak = Utils.findRequiredViewAsType(source, R.id.btn_sure_break, "field 'mBtnSureBreak'", Button.class);
    target.mLlBreakNote = Utils.findRequiredViewAsType(source, R.id.ll_break_note, "field 'mLlBreakNote'", LinearLayout.class);
    target.mLlPurchaseCars = Utils.findRequiredViewAsType(source, R.id.ll_purchase_cars, "field 'mLlPurchaseCars'", LinearLayout.class);
    // The payment requests are shown in a MyListView, while the other sections here use MyGridView
    // or TextView.
    target.mLvRequestPayment = Utils.findRequiredViewAsType(source, R.id.lv_request_payment, "field 'mLvRequestPayment'", MyListView.class);
    target.mLlPurchaseCarsRequestPayment = Utils.findRequiredViewAsType(source, R.id.ll_purchase_cars_request_payment, "field 'mLlPurchaseCarsRequestPayment'", LinearLayout.class);
    target.mGvPurchaseCarsCreditImages = Utils.findRequiredViewAsType(source, R.id.gv_purchase_cars_credit_images, "field 'mGvPurchaseCarsCreditImages'", MyGridView.class);
    target.mLlPurchaseCarsCreditImages = Utils.findRequiredViewAsType(source, R.id.ll_purchase_cars_credit_images, "field 'mLlPurchaseCarsCreditImages'", LinearLayout.class);
    target.mLlSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'mLlSubmit'", LinearLayout.class);
    // There are two stamp upload triggers, one for the sales section and one for the purchase
    // section, and both reach the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.upload_stamp_image, "field 'mUploadStampImage' and method 'onViewClicked'");
    target.mUploadStampImage = Utils.castView(view, R.id.upload_stamp_image, "field 'mUploadStampImage'", TextView.class);
    mUploadStampImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_stamp_image_pur, "field 'mUploadStampImagePur' and method 'onViewClicked'");
    target.mUploadStampImagePur = Utils.castView(view, R.id.upload_stamp_image_pur, "field 'mUploadStampImagePur'", TextView.class);
    mUploadStampImagePurView = view;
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
    SettlementLegalActivity target = this.target;
    // Guards against a repeated unbind(), which would otherwise act on already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is dropped before any field is touched, so the binding no longer
    // keeps the activity alive.
    this.target = null;

    // Every field assigned in the constructor is cleared here. The follow-status view never had a
    // field, so it appears only in the listener cleanup below.
    target.mScrollView = null;
    target.carOrderInfoView = null;
    target.viewProfitSummary = null;
    target.mGvSettlementFollowOtherInvoice = null;
    target.mLlSettlementFollowOtherInvoice = null;
    target.mGvSettlementFollowOtherPayment = null;
    target.mLlSettlementFollowOtherPayment = null;
    target.mLlSettlementOtherFormImages = null;
    target.mGvSettlementOtherFormImages = null;
    target.mTvSettlementContractNote = null;
    target.mLlSettlementContractNote = null;
    target.mBtnSettlementFollowLegalSubmit = null;
    target.mGvSalesContact = null;
    target.mLlSalesContractImage = null;
    target.mTvFollowIndexName = null;
    target.mTvFollowIndex = null;
    target.mGvSalesBargainMoneyWeiKuai = null;
    target.mLlSalesBargainMoneyWeiKuai = null;
    target.mTvTransactionCarsVin = null;
    target.mLlTransactionCarsVin = null;
    target.mGvPurchaseCars = null;
    target.mTvApplicantName = null;
    target.mTvPurchaseCarsIndexName = null;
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
    target.mLlSubmit = null;
    target.mUploadStampImage = null;
    target.mUploadStampImagePur = null;

    // Removing the listeners releases the target that each anonymous listener captured. Because
    // this uses the binding's own view references, it still works after the target fields above
    // were set to null.
    mBtnSettlementFollowLegalSubmitView.setOnClickListener(null);
    mBtnSettlementFollowLegalSubmitView = null;
    mLlSalesContactFollowStatueView.setOnClickListener(null);
    mLlSalesContactFollowStatueView = null;
    mUploadStampImageView.setOnClickListener(null);
    mUploadStampImageView = null;
    mUploadStampImagePurView.setOnClickListener(null);
    mUploadStampImagePurView = null;
  }
}
