/*
 * Binds the views of the TransactionCarsLegalActivity layout into the activity's fields through
 * ButterKnife and wires three clickable views to the activity's single onViewClicked method.
 * Construction looks up each view by resource id under a root view. If a view is absent or of the
 * wrong type, it fails with an IllegalStateException whose message names the field. The binding
 * keeps the activity and the three clicked views so that unbind can later null every field and
 * detach the listeners. unbind may run once after construction, and a second call throws.
 */
package com.alvedex.sales.activity.legalfollow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.order.CarOrderInfoView;
import com.alvedex.sales.activity.order.CarOrderProfitSummaryView;
import com.alvedex.sales.widget.MyGridView;
import com.alvedex.sales.widget.MyListView;

public class TransactionCarsLegalActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private TransactionCarsLegalActivity target;

  /**
   * These three views received click listeners and are kept only so unbind can remove them. The
   * last one has no matching activity field.
   */
  private View uploadStampImageView;
  private View uploadStampImagePurView;
  private View salesContactFollowStatueView;

  /**
   * Uses the window's decor view as root, so each id is searched across the whole window. Call it
   * only after the content view is set, or the required lookups fail.
   */
  @UiThread
  public TransactionCarsLegalActivity_ViewBinding(TransactionCarsLegalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root. Each lookup below throws on the first missing or mistyped view,
   * and any fields after that one are left unset.
   */
  @UiThread
  public TransactionCarsLegalActivity_ViewBinding(final TransactionCarsLegalActivity target, View source) {
    this.target = target;

    // The quoted text appears only in the exception message when the view is missing or has the
    // wrong type.
    target.carOrderInfoView = Utils.findRequiredViewAsType(source, R.id.car_order_info, "field 'carOrderInfoView'", CarOrderInfoView.class);
    target.mGvTransactionCarsSalesMoney = Utils.findRequiredViewAsType(source, R.id.gv_transaction_cars_sales_money, "field 'mGvTransactionCarsSalesMoney'", MyGridView.class);
    target.mLlTransactionCarsSalesMoney = Utils.findRequiredViewAsType(source, R.id.ll_transaction_cars_sales_money, "field 'mLlTransactionCarsSalesMoney'", LinearLayout.class);
    target.viewProfitSummary = Utils.findRequiredViewAsType(source, R.id.car_order_profit_summary, "field 'viewProfitSummary'", CarOrderProfitSummaryView.class);
    target.mLvRequestPayment = Utils.findRequiredViewAsType(source, R.id.lv_request_payment, "field 'mLvRequestPayment'", MyListView.class);
    target.mLlPurchaseCarsRequestPayment = Utils.findRequiredViewAsType(source, R.id.ll_purchase_cars_request_payment, "field 'mLlPurchaseCarsRequestPayment'", LinearLayout.class);
    target.mTvTransactionCarsVin = Utils.findRequiredViewAsType(source, R.id.tv_transaction_cars_vin, "field 'mTvTransactionCarsVin'", TextView.class);
    target.mLlTransactionCarsVin = Utils.findRequiredViewAsType(source, R.id.ll_transaction_cars_vin, "field 'mLlTransactionCarsVin'", LinearLayout.class);
    target.mGvTransactionCarsOtherInvoice = Utils.findRequiredViewAsType(source, R.id.gv_transaction_cars_other_invoice, "field 'mGvTransactionCarsOtherInvoice'", MyGridView.class);
    target.mLlTransactionCarsOtherInvoice = Utils.findRequiredViewAsType(source, R.id.ll_transaction_cars_other_invoice, "field 'mLlTransactionCarsOtherInvoice'", LinearLayout.class);
    target.mGvTransactionCarsOtherPayment = Utils.findRequiredViewAsType(source, R.id.gv_transaction_cars_other_payment, "field 'mGvTransactionCarsOtherPayment'", MyGridView.class);
    target.mLlTransactionCarsOtherPayment = Utils.findRequiredViewAsType(source, R.id.ll_transaction_cars_other_payment, "field 'mLlTransactionCarsOtherPayment'", LinearLayout.class);
    target.mLlTransactionOtherFormImages = Utils.findRequiredViewAsType(source, R.id.ll_transaction_other_form_images, "field 'mLlTransactionOtherFormImages'", LinearLayout.class);
    target.mGvTransactionOtherFormImages = Utils.findRequiredViewAsType(source, R.id.gv_transaction_other_form_images, "field 'mGvTransactionOtherFormImages'", MyGridView.class);
    target.mTvTransactionContractNote = Utils.findRequiredViewAsType(source, R.id.tv_transaction_contract_note, "field 'mTvTransactionContractNote'", TextView.class);
    target.mLlTransactionContractNote = Utils.findRequiredViewAsType(source, R.id.ll_transaction_contract_note, "field 'mLlTransactionContractNote'", LinearLayout.class);
    target.mLlSalesContact = Utils.findRequiredViewAsType(source, R.id.ll_sales_contact, "field 'mLlSalesContact'", LinearLayout.class);
    target.mGvSalesContact = Utils.findRequiredViewAsType(source, R.id.gv_sales_contact, "field 'mGvSalesContact'", MyGridView.class);
    target.mTvFollowIndexName = Utils.findRequiredViewAsType(source, R.id.tv_follow_index_name, "field 'mTvFollowIndexName'", TextView.class);
    target.mTvFollowIndex = Utils.findRequiredViewAsType(source, R.id.tv_follow_index, "field 'mTvFollowIndex'", TextView.class);
    target.mLlPurchaseCars = Utils.findRequiredViewAsType(source, R.id.ll_purchase_cars, "field 'mLlPurchaseCars'", LinearLayout.class);
    target.mGvPurchaseCars = Utils.findRequiredViewAsType(source, R.id.gv_purchase_cars, "field 'mGvPurchaseCars'", MyGridView.class);
    target.mTvPurchaseCarsIndexName = Utils.findRequiredViewAsType(source, R.id.tv_purchase_cars_index_name, "field 'mTvPurchaseCarsIndexName'", TextView.class);
    target.mTvApplicantName = Utils.findRequiredViewAsType(source, R.id.tv_applicant_name, "field 'mTvApplicantName'", TextView.class);
    target.mTvPurchaseCarsIndex = Utils.findRequiredViewAsType(source, R.id.tv_purchase_cars_index, "field 'mTvPurchaseCarsIndex'", TextView.class);
    // The view is found untyped first because it is both stored in a field and given a listener.
    // castView then checks that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.upload_stamp_image, "field 'mUploadStampImage' and method 'onViewClicked'");
    target.mUploadStampImage = Utils.castView(view, R.id.upload_stamp_image, "field 'mUploadStampImage'", TextView.class);
    uploadStampImageView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a task posted to the
    // main thread re-enables them, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, so the activity must tell the sources apart by
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_stamp_image_pur, "field 'mUploadStampImagePur' and method 'onViewClicked'");
    target.mUploadStampImagePur = Utils.castView(view, R.id.upload_stamp_image_pur, "field 'mUploadStampImagePur'", TextView.class);
    uploadStampImagePurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for its click listener, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_sales_contact_follow_statue, "method 'onViewClicked'");
    salesContactFollowStatueView = view;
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
    TransactionCarsLegalActivity target = this.target;
    // Guards against a second unbind. The check runs before anything is cleared, so a failing call
    // changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the guard above.
    this.target = null;

    // Nulling each field removes the activity's references to the bound view hierarchy.
    target.carOrderInfoView = null;
    target.mGvTransactionCarsSalesMoney = null;
    target.mLlTransactionCarsSalesMoney = null;
    target.viewProfitSummary = null;
    target.mLvRequestPayment = null;
    target.mLlPurchaseCarsRequestPayment = null;
    target.mTvTransactionCarsVin = null;
    target.mLlTransactionCarsVin = null;
    target.mGvTransactionCarsOtherInvoice = null;
    target.mLlTransactionCarsOtherInvoice = null;
    target.mGvTransactionCarsOtherPayment = null;
    target.mLlTransactionCarsOtherPayment = null;
    target.mLlTransactionOtherFormImages = null;
    target.mGvTransactionOtherFormImages = null;
    target.mTvTransactionContractNote = null;
    target.mLlTransactionContractNote = null;
    target.mLlSalesContact = null;
    target.mGvSalesContact = null;
    target.mTvFollowIndexName = null;
    target.mTvFollowIndex = null;
    target.mLlPurchaseCars = null;
    target.mGvPurchaseCars = null;
    target.mTvPurchaseCarsIndexName = null;
    target.mTvApplicantName = null;
    target.mTvPurchaseCarsIndex = null;
    target.mUploadStampImage = null;
    target.mUploadStampImagePur = null;

    // The anonymous listeners capture target. Removing them stops these views from keeping the
    // activity reachable, and the stored view references are dropped as well.
    uploadStampImageView.setOnClickListener(null);
    uploadStampImageView = null;
    uploadStampImagePurView.setOnClickListener(null);
    uploadStampImagePurView = null;
    salesContactFollowStatueView.setOnClickListener(null);
    salesContactFollowStatueView = null;
  }
}
