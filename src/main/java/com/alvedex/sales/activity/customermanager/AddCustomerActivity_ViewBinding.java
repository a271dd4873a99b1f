/*
 * Binds AddCustomerActivity's seven views by resource id: the phone label, name and note inputs,
 * submit button, input panel, finish button and done panel. unbind() nulls each of those fields so
 * the activity no longer holds them.
 */
package com.alvedex.sales.activity.customermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;

public class AddCustomerActivity_ViewBinding implements Unbinder {
  private AddCustomerActivity target;

  @UiThread
  public AddCustomerActivity_ViewBinding(AddCustomerActivity target) {
    // Without an explicit root, lookups search the activity window's decor view, which covers both
    // panels.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCustomerActivity_ViewBinding(AddCustomerActivity target, View source) {
    this.target = target;

    // Every lookup is required: an id missing from the layout or a view of another class throws,
    // so both the input panel and the done panel must be in the same layout.
    target.mTvCusPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_cus_phone_number, "field 'mTvCusPhoneNumber'", TextView.class);
    target.mEditCusName = Utils.findRequiredViewAsType(source, R.id.edit_cus_name, "field 'mEditCusName'", EditText.class);
    target.mEditCusNote = Utils.findRequiredViewAsType(source, R.id.edit_cus_note, "field 'mEditCusNote'", EditText.class);
    target.mTvAddCustomerSubmit = Utils.findRequiredViewAsType(source, R.id.tv_add_customer_submit, "field 'mTvAddCustomerSubmit'", TextView.class);
    target.mLlSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'mLlSubmit'", LinearLayout.class);
    target.mTvAddCustomerFinish = Utils.findRequiredViewAsType(source, R.id.tv_add_customer_finish, "field 'mTvAddCustomerFinish'", TextView.class);
    target.mLlSubmitDone = Utils.findRequiredViewAsType(source, R.id.ll_submit_done, "field 'mLlSubmitDone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCustomerActivity target = this.target;
    // A second unbind() throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a view added to the binding needs
    // a matching line in both places.
    target.mTvCusPhoneNumber = null;
    target.mEditCusName = null;
    target.mEditCusNote = null;
    target.mTvAddCustomerSubmit = null;
    target.mLlSubmit = null;
    target.mTvAddCustomerFinish = null;
    target.mLlSubmitDone = null;
  }
}
