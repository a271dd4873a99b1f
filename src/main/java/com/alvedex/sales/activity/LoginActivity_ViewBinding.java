/*
 * Connects LoginActivity's six view fields and the register text's click handler to views found
 * under a root view, and undoes that in unbind. The single-argument constructor uses the activity
 * window's decor view as the root. Each lookup fails if the view is missing or has the wrong type,
 * and the given field or method name goes into the message. unbind clears the fields and the click
 * listener and may run only once.
 */
package com.alvedex.sales.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so that unbind can remove the click listener installed on the register view.
   */
  private View view2131231462;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mTvLoginVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_login_version_code, "field 'mTvLoginVersionCode'", TextView.class);
    target.mTvLoginVersionName = Utils.findRequiredViewAsType(source, R.id.tv_login_version_name, "field 'mTvLoginVersionName'", TextView.class);
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
    target.mEtPazzword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPazzword'", EditText.class);
    target.bnCleanPhone = Utils.findRequiredViewAsType(source, R.id.login_bn_clean_phone, "field 'bnCleanPhone'", ImageButton.class);
    target.mBtLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'mBtLogin'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClickRegister'");
    view2131231462 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onClickRegister once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLoginVersionCode = null;
    target.mTvLoginVersionName = null;
    target.mEtUsername = null;
    target.mEtPazzword = null;
    target.bnCleanPhone = null;
    target.mBtLogin = null;

    view2131231462.setOnClickListener(null);
    view2131231462 = null;
  }
}
