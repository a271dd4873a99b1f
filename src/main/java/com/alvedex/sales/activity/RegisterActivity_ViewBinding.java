/*
 * Finds the registration form's checkbox, three text fields and two buttons in RegisterActivity's
 * view tree and stores them in the activity's fields. The SMS-code button is routed to
 * onClickRequestSmsCode and the submit button to onClickSubmit, both through debounced listeners.
 * unbind() nulls every field, detaches both listeners and throws if called twice.
 */
package com.alvedex.sales.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;

/**
 * Binds the view fields of RegisterActivity and routes clicks to onClickRequestSmsCode and
 * onClickSubmit; unbind() undoes it and may run only once.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The SMS-code button, kept only so unbind() can detach its listener.
   */
  private View view2131230902;

  /**
   * The submit button, kept for the same reason.
   */
  private View view2131230903;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing ID or a view of the wrong class throws IllegalStateException naming the field, so
    // the activity's layout must contain all six IDs.
    target.mCbHasShop = Utils.findRequiredViewAsType(source, R.id.cb_register_has_shop, "field 'mCbHasShop'", CheckBox.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mEtPhone'", EditText.class);
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_register_sms_code, "field 'mEtSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bn_request_sms_code, "field 'mBnSms' and method 'onClickRequestSmsCode'");
    target.mBnSms = Utils.castView(view, R.id.bn_request_sms_code, "field 'mBnSms'", Button.class);
    view2131230902 = view;
    // The listener holds target; a double tap yields one onClickRequestSmsCode call because
    // DebouncingOnClickListener ignores clicks until the main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRequestSmsCode(p0);
      }
    });
    // Reuses the local view variable; the SMS button is already saved in view2131230902, so
    // overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.bn_register_submit, "field 'mBnSubmit' and method 'onClickSubmit'");
    target.mBnSubmit = Utils.castView(view, R.id.bn_register_submit, "field 'mBnSubmit'", Button.class);
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbHasShop = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtSmsCode = null;
    target.mBnSms = null;
    target.mBnSubmit = null;

    // Each button is detached separately so neither keeps the activity reachable through its
    // captured listener.
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
  }
}
