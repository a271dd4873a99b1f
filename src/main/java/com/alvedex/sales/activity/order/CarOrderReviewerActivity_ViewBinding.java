/*
 * Connects the fields of a CarOrderReviewerActivity to views found by id in its layout, and later
 * clears them. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one accepts any root view. Each lookup goes through Utils.findRequiredViewAsType,
 * which throws an exception naming the field if the id is absent or the view has another class.
 * The binding keeps the target so that unbind can null every field once; a second unbind call
 * throws instead.
 */
package com.alvedex.sales.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.EhcButton;
import com.alvedex.sales.widget.MyGridView;
import com.alvedex.sales.widget.MyListView;

public class CarOrderReviewerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private CarOrderReviewerActivity target;

  @UiThread
  public CarOrderReviewerActivity_ViewBinding(CarOrderReviewerActivity target) {
    // Delegates with the decor view as the search root, so the activity's content view must
    // already be set before this constructor runs, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns every field in one pass. The string argument of each lookup only names the field in
   * the error raised when its view is missing or has the wrong class.
   */
  @UiThread
  public CarOrderReviewerActivity_ViewBinding(CarOrderReviewerActivity target, View source) {
    this.target = target;

    // The first three fields take custom view classes from this package rather than plain widgets,
    // so the layout must declare exactly those classes under these ids.
    target.basicInfoView = Utils.findRequiredViewAsType(source, R.id.car_order_info, "field 'basicInfoView'", CarOrderInfoView.class);
    target.profitView = Utils.findRequiredViewAsType(source, R.id.car_order_profit_summary, "field 'profitView'", CarOrderProfitSummaryView.class);
    target.incomeTicketView = Utils.findRequiredViewAsType(source, R.id.car_order_income_ticket, "field 'incomeTicketView'", CarOrderIncomeTicketView.class);
    target.llSaleContract = Utils.findRequiredViewAsType(source, R.id.ll_sale_contact, "field 'llSaleContract'", LinearLayout.class);
    // saleContractView and purchaseContractView share one view class but are looked up under
    // different ids, so each field refers to its own instance.
    target.saleContractView = Utils.findRequiredViewAsType(source, R.id.v_sale_contract, "field 'saleContractView'", CarOrderContract4OperatorView.class);
    target.llPurchaseContract = Utils.findRequiredViewAsType(source, R.id.ll_purchase_contract, "field 'llPurchaseContract'", LinearLayout.class);
    target.purchaseContractView = Utils.findRequiredViewAsType(source, R.id.v_purchase_contract, "field 'purchaseContractView'", CarOrderContract4OperatorView.class);
    target.mLvRequestPayment = Utils.findRequiredViewAsType(source, R.id.lv_request_payment, "field 'mLvRequestPayment'", MyListView.class);
    target.llPaymentOrders = Utils.findRequiredViewAsType(source, R.id.ll_payment_orders, "field 'llPaymentOrders'", LinearLayout.class);
    target.llVin = Utils.findRequiredViewAsType(source, R.id.ll_vin, "field 'llVin'", LinearLayout.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.mGvPurchaseCarsCreditImages = Utils.findRequiredViewAsType(source, R.id.gv_purchase_cars_credit_images, "field 'mGvPurchaseCarsCreditImages'", MyGridView.class);
    target.mLlPurchaseCarsCreditImages = Utils.findRequiredViewAsType(source, R.id.ll_purchase_cars_credit_images, "field 'mLlPurchaseCarsCreditImages'", LinearLayout.class);
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    target.gvInvoice = Utils.findRequiredViewAsType(source, R.id.gv_invoice, "field 'gvInvoice'", MyGridView.class);
    target.llOtherReceipt = Utils.findRequiredViewAsType(source, R.id.ll_other_receipt, "field 'llOtherReceipt'", LinearLayout.class);
    target.gvOtherReceipt = Utils.findRequiredViewAsType(source, R.id.gv_other_receipt, "field 'gvOtherReceipt'", MyGridView.class);
    target.llOtherForms = Utils.findRequiredViewAsType(source, R.id.ll_other_forms, "field 'llOtherForms'", LinearLayout.class);
    target.mGvPurchaseOtherFormImages = Utils.findRequiredViewAsType(source, R.id.gv_purchase_other_form_images, "field 'mGvPurchaseOtherFormImages'", MyGridView.class);
    target.mTvSalesContractNote = Utils.findRequiredViewAsType(source, R.id.tv_purchase_contract_note, "field 'mTvSalesContractNote'", TextView.class);
    target.llNote = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'llNote'", LinearLayout.class);
    target.llBottomSubmit = Utils.findRequiredViewAsType(source, R.id.ll_bottom_submit, "field 'llBottomSubmit'", LinearLayout.class);
    target.btnBottomSubmit = Utils.findRequiredViewAsType(source, R.id.btn_bottom_submit, "field 'btnBottomSubmit'", EhcButton.class);
    target.mScrollviewPurchase = Utils.findRequiredViewAsType(source, R.id.scrollview_purchase, "field 'mScrollviewPurchase'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing this.target, so the fields can still be
    // nulled after the binding has dropped its own reference.
    CarOrderReviewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field releases the activity's references to its views. Any later access to
    // these fields from the activity sees null.
    target.basicInfoView = null;
    target.profitView = null;
    target.incomeTicketView = null;
    target.llSaleContract = null;
    target.saleContractView = null;
    target.llPurchaseContract = null;
    target.purchaseContractView = null;
    target.mLvRequestPayment = null;
    target.llPaymentOrders = null;
    target.llVin = null;
    target.tvVin = null;
    target.mGvPurchaseCarsCreditImages = null;
    target.mLlPurchaseCarsCreditImages = null;
    target.llInvoice = null;
    target.gvInvoice = null;
    target.llOtherReceipt = null;
    target.gvOtherReceipt = null;
    target.llOtherForms = null;
    target.mGvPurchaseOtherFormImages = null;
    target.mTvSalesContractNote = null;
    target.llNote = null;
    target.llBottomSubmit = null;
    target.btnBottomSubmit = null;
    target.mScrollviewPurchase = null;
  }
}
