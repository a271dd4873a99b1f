/*
 * Binds the single ListView of AuditStatusActivity from its layout and clears it on unbind, under
 * the ButterKnife Unbinder contract.
 */
package com.alvedex.sales.activity.purchasecars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;

public class AuditStatusActivity_ViewBinding implements Unbinder {
  private AuditStatusActivity target;

  @UiThread
  public AuditStatusActivity_ViewBinding(AuditStatusActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditStatusActivity_ViewBinding(AuditStatusActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming mListViewStream if list_view_stream is absent or is not
    // a ListView.
    target.mListViewStream = Utils.findRequiredViewAsType(source, R.id.list_view_stream, "field 'mListViewStream'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditStatusActivity target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListViewStream = null;
  }
}
