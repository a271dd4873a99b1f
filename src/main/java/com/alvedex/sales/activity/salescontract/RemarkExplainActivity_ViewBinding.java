/*
 * Connects RemarkExplainActivity's fields to the views in its layout, routes save-button clicks to
 * onViewClicked, and undoes both in unbind.
 */
package com.alvedex.sales.activity.salescontract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;

public class RemarkExplainActivity_ViewBinding implements Unbinder {
  private RemarkExplainActivity target;

  /**
   * Kept so unbind can remove the click listener from the save button.
   */
  private View view2131230796;

  @UiThread
  public RemarkExplainActivity_ViewBinding(RemarkExplainActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemarkExplainActivity_ViewBinding(final RemarkExplainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_save_note, "field 'mTvSaveNote' and method 'onViewClicked'");
    target.mTvSaveNote = Utils.castView(view, R.id.btn_save_note, "field 'mTvSaveNote'", TextView.class);
    view2131230796 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditRemarkExplainNote = Utils.findRequiredViewAsType(source, R.id.edit_remark_explain_note, "field 'mEditRemarkExplainNote'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkExplainActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSaveNote = null;
    target.mEditRemarkExplainNote = null;

    view2131230796.setOnClickListener(null);
    view2131230796 = null;
  }
}
