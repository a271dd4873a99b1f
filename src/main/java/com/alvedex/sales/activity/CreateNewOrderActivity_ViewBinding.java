/*
 * Connects the order-creation activity to its layout. The constructor finds seven required views
 * by id and assigns them to the activity's fields. The brand text view and the cancel button get
 * debounced click listeners that both call onViewClicked with the clicked view. unbind nulls every
 * field, removes both listeners, and throws if it is called a second time.
 */
package com.alvedex.sales.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;

public class CreateNewOrderActivity_ViewBinding implements Unbinder {
  private CreateNewOrderActivity target;

  private View viewEditCarBrand;

  private View viewBtnCreateCancel;

  @UiThread
  public CreateNewOrderActivity_ViewBinding(CreateNewOrderActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateNewOrderActivity_ViewBinding(final CreateNewOrderActivity target, View source) {
    this.target = target;

    View view;
    // The brand view is both a field and a click target, so it is found untyped first, then cast
    // to TextView and given the listener.
    view = Utils.findRequiredView(source, R.id.edit_car_brand, "field 'mEditCarBrand' and method 'onViewClicked'");
    target.mEditCarBrand = Utils.castView(view, R.id.edit_car_brand, "field 'mEditCarBrand'", TextView.class);
    viewEditCarBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both click targets pass the clicked view, and onViewClicked switches on its id to tell
        // them apart.
        target.onViewClicked(p0);
      }
    });
    target.mEditCarModel = Utils.findRequiredViewAsType(source, R.id.edit_car_model, "field 'mEditCarModel'", EditText.class);
    target.mEditUserPhone = Utils.findRequiredViewAsType(source, R.id.edit_user_phone, "field 'mEditUserPhone'", EditText.class);
    target.mEditUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'mEditUserName'", EditText.class);
    target.mCreateRadioGroup = Utils.findRequiredViewAsType(source, R.id.create_radio_group, "field 'mCreateRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_create_cancel, "field 'mBtnCreateCancel' and method 'onViewClicked'");
    target.mBtnCreateCancel = Utils.castView(view, R.id.btn_create_cancel, "field 'mBtnCreateCancel'", Button.class);
    viewBtnCreateCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button gets no listener here; the activity attaches one itself once the form is
    // complete.
    target.mBtnCreateConfirm = Utils.findRequiredViewAsType(source, R.id.btn_create_confirm, "field 'mBtnCreateConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNewOrderActivity target = this.target;
    // A repeated unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditCarBrand = null;
    target.mEditCarModel = null;
    target.mEditUserPhone = null;
    target.mEditUserName = null;
    target.mCreateRadioGroup = null;
    target.mBtnCreateCancel = null;
    target.mBtnCreateConfirm = null;

    // Listeners are removed from the stored views so that, after unbinding, the views no longer
    // hold a reference to the activity.
    viewEditCarBrand.setOnClickListener(null);
    viewEditCarBrand = null;
    viewBtnCreateCancel.setOnClickListener(null);
    viewBtnCreateCancel = null;
  }
}
