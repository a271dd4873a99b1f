/*
 * Connects the view fields of ApplyPaymentDetailActivity to the views in its layout and releases
 * them again, under the ButterKnife Unbinder contract. The constructor looks up each of the
 * fourteen views by id and assigns it directly into the activity's package-visible fields. unbind
 * later sets those same fields to null. Both lists must stay in step with the @BindView
 * declarations in the activity; a field bound here but not cleared would keep its view reachable
 * after unbind.
 */
package com.alvedex.sales.activity.purchasecars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;

public class ApplyPaymentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written; set to null by unbind to mark the bindings as cleared.
   */
  private ApplyPaymentDetailActivity target;

  @UiThread
  public ApplyPaymentDetailActivity_ViewBinding(ApplyPaymentDetailActivity target) {
    // Convenience form that searches the whole window from its decor view, so the activity's
    // content view must already be set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyPaymentDetailActivity_ViewBinding(ApplyPaymentDetailActivity target, View source) {
    // Kept so unbind can reach the same activity's fields later.
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is absent from
    // source or the view is not of the requested class. A layout change therefore fails here, at
    // bind time, rather than at first use.
    target.mTvApplyPaymentDetailType = Utils.findRequiredViewAsType(source, R.id.tv_apply_payment_detail_type, "field 'mTvApplyPaymentDetailType'", TextView.class);
    target.mLlApplyPaymentDetailType = Utils.findRequiredViewAsType(source, R.id.ll_apply_payment_detail_type, "field 'mLlApplyPaymentDetailType'", LinearLayout.class);
    target.mTvApplyPaymentDetailPayType = Utils.findRequiredViewAsType(source, R.id.tv_apply_payment_detail_pay_type, "field 'mTvApplyPaymentDetailPayType'", TextView.class);
    target.mLlApplyPaymentDetailPayType = Utils.findRequiredViewAsType(source, R.id.ll_apply_payment_detail_pay_type, "field 'mLlApplyPaymentDetailPayType'", LinearLayout.class);
    target.mTvApplyPaymentDetailPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_apply_payment_detail_pay_account, "field 'mTvApplyPaymentDetailPayAccount'", TextView.class);
    target.mLlApplyPaymentDetailPayAccount = Utils.findRequiredViewAsType(source, R.id.ll_apply_payment_detail_pay_account, "field 'mLlApplyPaymentDetailPayAccount'", LinearLayout.class);
    target.mTvApplyPaymentDetailPayName = Utils.findRequiredViewAsType(source, R.id.tv_apply_payment_detail_pay_name, "field 'mTvApplyPaymentDetailPayName'", TextView.class);
    target.mLlApplyPaymentDetailPayName = Utils.findRequiredViewAsType(source, R.id.ll_apply_payment_detail_pay_name, "field 'mLlApplyPaymentDetailPayName'", LinearLayout.class);
    target.mTvApplyPaymentDetailPayBankName = Utils.findRequiredViewAsType(source, R.id.tv_apply_payment_detail_pay_bank_name, "field 'mTvApplyPaymentDetailPayBankName'", TextView.class);
    target.mLlApplyPaymentDetailPayBankName = Utils.findRequiredViewAsType(source, R.id.ll_apply_payment_detail_pay_bank_name, "field 'mLlApplyPaymentDetailPayBankName'", LinearLayout.class);
    target.mTvApplyPaymentDetailPayFee = Utils.findRequiredViewAsType(source, R.id.tv_apply_payment_detail_pay_fee, "field 'mTvApplyPaymentDetailPayFee'", TextView.class);
    target.mLlApplyPaymentDetailPayFee = Utils.findRequiredViewAsType(source, R.id.ll_apply_payment_detail_pay_fee, "field 'mLlApplyPaymentDetailPayFee'", LinearLayout.class);
    target.mTvApplyPaymentDetailNote = Utils.findRequiredViewAsType(source, R.id.tv_apply_payment_detail_note, "field 'mTvApplyPaymentDetailNote'", TextView.class);
    target.mLlApplyPaymentDetailNote = Utils.findRequiredViewAsType(source, R.id.ll_apply_payment_detail_note, "field 'mLlApplyPaymentDetailNote'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyPaymentDetailActivity target = this.target;
    // A second unbind call fails loudly instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity.
    this.target = null;

    // Setting every field to null drops the activity's references to the views, so the activity
    // must not use any of them after unbind.
    target.mTvApplyPaymentDetailType = null;
    target.mLlApplyPaymentDetailType = null;
    target.mTvApplyPaymentDetailPayType = null;
    target.mLlApplyPaymentDetailPayType = null;
    target.mTvApplyPaymentDetailPayAccount = null;
    target.mLlApplyPaymentDetailPayAccount = null;
    target.mTvApplyPaymentDetailPayName = null;
    target.mLlApplyPaymentDetailPayName = null;
    target.mTvApplyPaymentDetailPayBankName = null;
    target.mLlApplyPaymentDetailPayBankName = null;
    target.mTvApplyPaymentDetailPayFee = null;
    target.mLlApplyPaymentDetailPayFee = null;
    target.mTvApplyPaymentDetailNote = null;
    target.mLlApplyPaymentDetailNote = null;
  }
}
