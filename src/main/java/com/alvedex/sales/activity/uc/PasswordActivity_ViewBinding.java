/*
 * Connects PasswordActivity's annotated fields and click handlers to views found under a source
 * view, and undoes that in unbind. The constructor looks up each view by id, assigns it to the
 * activity's field, and routes clicks on the show-password and submit buttons to their handler
 * methods. The two clickable views are kept in fields so unbind can remove their listeners, and
 * unbind works only once per instance.
 */
package com.alvedex.sales.activity.uc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.EhcButton;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  private View bnShowPasswordView;

  private View bnSubmitView;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // With only the activity given, lookups search the window's decor view, which contains the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etCurPassword = Utils.findRequiredViewAsType(source, R.id.et_cur_password, "field 'etCurPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    // One lookup serves both the field and the click handler, so the view is kept in a local and
    // cast separately.
    view = Utils.findRequiredView(source, R.id.bn_show_password, "field 'bnShowPassword' and method 'onClickShowPassword'");
    target.bnShowPassword = Utils.castView(view, R.id.bn_show_password, "field 'bnShowPassword'", ImageButton.class);
    bnShowPasswordView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowPassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bn_submit, "field 'bnSubmit' and method 'onClickSubmit'");
    target.bnSubmit = Utils.castView(view, R.id.bn_submit, "field 'bnSubmit'", EhcButton.class);
    bnSubmitView = view;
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
    PasswordActivity target = this.target;
    // target is cleared first, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCurPassword = null;
    target.etNewPassword = null;
    target.bnShowPassword = null;
    target.bnSubmit = null;

    // Removing the listeners drops the references the views hold back to the activity.
    bnShowPasswordView.setOnClickListener(null);
    bnShowPasswordView = null;
    bnSubmitView.setOnClickListener(null);
    bnSubmitView = null;
  }
}
