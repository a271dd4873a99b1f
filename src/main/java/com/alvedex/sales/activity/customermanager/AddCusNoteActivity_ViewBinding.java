/*
 * Binds AddCusNoteActivity's note input and submit button by resource id into its fields, and
 * unbind() clears both so the views are no longer referenced.
 */
package com.alvedex.sales.activity.customermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;

public class AddCusNoteActivity_ViewBinding implements Unbinder {
  private AddCusNoteActivity target;

  @UiThread
  public AddCusNoteActivity_ViewBinding(AddCusNoteActivity target) {
    // With no root view given, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCusNoteActivity_ViewBinding(AddCusNoteActivity target, View source) {
    this.target = target;

    // An id missing from the layout, or a view of another class, throws here.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    target.mTvSureAdd = Utils.findRequiredViewAsType(source, R.id.tv_sure_add, "field 'mTvSureAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCusNoteActivity target = this.target;
    // The first unbind() clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mTvSureAdd = null;
  }
}
