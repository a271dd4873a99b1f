/*
 * Binds AddCustomerFragment's phone input and next text view from the view passed in. It has no
 * one-argument constructor because a fragment has no window to search.
 */
package com.alvedex.sales.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;

/**
 * Binds the view fields of AddCustomerFragment; unbind() undoes it and may run only once.
 */
public class AddCustomerFragment_ViewBinding implements Unbinder {
  private AddCustomerFragment target;

  /**
   * source is the root passed to ButterKnife.bind(fragment, view), so only views inside that
   * layout can be found; a missing ID throws IllegalStateException.
   */
  @UiThread
  public AddCustomerFragment_ViewBinding(AddCustomerFragment target, View source) {
    this.target = target;

    target.mEditCusPhone = Utils.findRequiredViewAsType(source, R.id.edit_cus_phone, "field 'mEditCusPhone'", EditText.class);
    target.mTvAddCustomerNext = Utils.findRequiredViewAsType(source, R.id.tv_add_customer_next, "field 'mTvAddCustomerNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set null before the fields are cleared, so a second call stops at the check above.
    this.target = null;

    target.mEditCusPhone = null;
    target.mTvAddCustomerNext = null;
  }
}
