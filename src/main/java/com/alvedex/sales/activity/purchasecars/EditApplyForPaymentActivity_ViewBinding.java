/*
 * Binds the payment-request edit screen's views to the activity's fields and sends clicks on two
 * rows to the activity's onViewClicked, then undoes both in unbind. The one-argument constructor
 * passes the window's decor view to the two-argument constructor, which does all the lookups. Each
 * lookup goes through Utils, which fails at once if the id is absent or the view has the wrong
 * type. The two clickable views are held in fields so unbind can detach their listeners, and
 * unbind may run only once per binding.
 */
package com.alvedex.sales.activity.purchasecars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;

public class EditApplyForPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared, so a second
   * unbind throws.
   */
  private EditApplyForPaymentActivity target;

  /**
   * Kept only so unbind can remove the click listener from the payment-type row.
   */
  private View view2131231044;

  /**
   * Kept only so unbind can remove the click listener from the payee row.
   */
  private View view2131231130;

  @UiThread
  public EditApplyForPaymentActivity_ViewBinding(EditApplyForPaymentActivity target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditApplyForPaymentActivity_ViewBinding(EditApplyForPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.mTvApplyPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_apply_payment_type, "field 'mTvApplyPaymentType'", TextView.class);
    // Looked up as a plain View first because the same instance is both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_apply_payment_type, "field 'mLlApplyPaymentType' and method 'onViewClicked'");
    target.mLlApplyPaymentType = Utils.castView(view, R.id.ll_apply_payment_type, "field 'mLlApplyPaymentType'", LinearLayout.class);
    view2131231044 = view;
    // The debouncing listener suppresses rapid repeat clicks; both rows call the same
    // onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mResultButtonApplyPaymentCurrent = Utils.findRequiredViewAsType(source, R.id.result_button_apply_payment_current, "field 'mResultButtonApplyPaymentCurrent'", RadioButton.class);
    target.mResultButtonApplyPaymentMonth = Utils.findRequiredViewAsType(source, R.id.result_button_apply_payment_month, "field 'mResultButtonApplyPaymentMonth'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mEditApplyPaymentAccount = Utils.findRequiredViewAsType(source, R.id.edit_apply_payment_account, "field 'mEditApplyPaymentAccount'", EditText.class);
    target.mEditApplyPaymentName = Utils.findRequiredViewAsType(source, R.id.edit_apply_payment_name, "field 'mEditApplyPaymentName'", EditText.class);
    // The field name here does not match the id, so the lookup goes by the id, not by the name.
    view = Utils.findRequiredView(source, R.id.ll_user_bank_number, "field 'llSelectPayee' and method 'onViewClicked'");
    target.llSelectPayee = Utils.castView(view, R.id.ll_user_bank_number, "field 'llSelectPayee'", LinearLayout.class);
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditApplyPaymentBankName = Utils.findRequiredViewAsType(source, R.id.edit_apply_payment_bank_name, "field 'mEditApplyPaymentBankName'", EditText.class);
    target.mEditApplyPaymentFee = Utils.findRequiredViewAsType(source, R.id.edit_apply_payment_fee, "field 'mEditApplyPaymentFee'", EditText.class);
    target.mEditApplyPaymentNote = Utils.findRequiredViewAsType(source, R.id.edit_apply_payment_note, "field 'mEditApplyPaymentNote'", EditText.class);
    target.mBtnApplyPaymentSubmit = Utils.findRequiredViewAsType(source, R.id.btn_apply_payment_submit, "field 'mBtnApplyPaymentSubmit'", Button.class);
    target.mLlApplyPaymentAccount = Utils.findRequiredViewAsType(source, R.id.ll_apply_payment_account, "field 'mLlApplyPaymentAccount'", LinearLayout.class);
    target.mLlApplyPaymentBankName = Utils.findRequiredViewAsType(source, R.id.ll_apply_payment_bank_name, "field 'mLlApplyPaymentBankName'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditApplyForPaymentActivity target = this.target;
    // Fails fast on a second unbind instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    target.mTvApplyPaymentType = null;
    target.mLlApplyPaymentType = null;
    target.mResultButtonApplyPaymentCurrent = null;
    target.mResultButtonApplyPaymentMonth = null;
    target.mRadioGroup = null;
    target.mEditApplyPaymentAccount = null;
    target.mEditApplyPaymentName = null;
    target.llSelectPayee = null;
    target.mEditApplyPaymentBankName = null;
    target.mEditApplyPaymentFee = null;
    target.mEditApplyPaymentNote = null;
    target.mBtnApplyPaymentSubmit = null;
    target.mLlApplyPaymentAccount = null;
    target.mLlApplyPaymentBankName = null;

    // Removing the listeners drops the anonymous objects that capture the activity, so the views
    // stop referencing it.
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
  }
}
