/*
 * Binds CreateNewOrderActivity fields to views in its layout and sends clicks on the brand field
 * and the cancel button to onViewClicked. Both click listeners are DebouncingOnClickListener
 * instances. The two clickable views are kept in fields so that unbind can remove their listeners
 * as well as clear the activity's fields. Calling unbind a second time throws.
 */
package com.alvedex.sales.activity.order;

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

  /**
   * Views that carry a click listener, kept so unbind can detach it. unbind dereferences them
   * directly, so they must be set, which the constructor does.
   */
  private View view2131230876;

  private View view2131230782;

  @UiThread
  public CreateNewOrderActivity_ViewBinding(CreateNewOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateNewOrderActivity_ViewBinding(final CreateNewOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView gives a single lookup both a listener and a typed
    // field. The description string names both for the error raised when the view is missing or
    // has the wrong class.
    view = Utils.findRequiredView(source, R.id.edit_car_brand, "field 'mEditCarBrand' and method 'onViewClicked'");
    target.mEditCarBrand = Utils.castView(view, R.id.edit_car_brand, "field 'mEditCarBrand'", TextView.class);
    view2131230876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditCarModel = Utils.findRequiredViewAsType(source, R.id.edit_car_model, "field 'mEditCarModel'", EditText.class);
    target.mEditUserPhone = Utils.findRequiredViewAsType(source, R.id.edit_user_phone, "field 'mEditUserPhone'", EditText.class);
    target.mEditUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'mEditUserName'", EditText.class);
    target.mCreateRadioGroup = Utils.findRequiredViewAsType(source, R.id.create_radio_group, "field 'mCreateRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_create_cancel, "field 'mBtnCreateCancel' and method 'onViewClicked'");
    target.mBtnCreateCancel = Utils.castView(view, R.id.btn_create_cancel, "field 'mBtnCreateCancel'", Button.class);
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button gets no listener here; the activity sets its click handling itself.
    target.mBtnCreateConfirm = Utils.findRequiredViewAsType(source, R.id.btn_create_confirm, "field 'mBtnCreateConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNewOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditCarBrand = null;
    target.mEditCarModel = null;
    target.mEditUserPhone = null;
    target.mEditUserName = null;
    target.mCreateRadioGroup = null;
    target.mBtnCreateCancel = null;
    target.mBtnCreateConfirm = null;

    // Removing the listeners drops their reference to the activity, which each listener captures
    // as target.
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
  }
}
