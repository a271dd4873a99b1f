/*
 * Fills NeedHelpActivity's RecyclerView, its no_work_follow layout and its swipe-refresh container
 * from the view tree. No click listeners are set, so unbind() only clears the three fields.
 */
package com.alvedex.sales.activity.needhelp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.EhcSwipeRefreshLayout;

/**
 * Binds the view fields of NeedHelpActivity; unbind() undoes it and may run only once.
 */
public class NeedHelpActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a second unbind() throws on it.
   */
  private NeedHelpActivity target;

  @UiThread
  public NeedHelpActivity_ViewBinding(NeedHelpActivity target) {
    // Uses the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeedHelpActivity_ViewBinding(NeedHelpActivity target, View source) {
    this.target = target;

    // The RecyclerView comes from the ID need_help_follow and the refresh layout from
    // esrl_order_list; the field names do not match the IDs, so renaming either side needs care
    // here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.need_help_follow, "field 'recyclerView'", RecyclerView.class);
    target.mNoWorkFollow = Utils.findRequiredViewAsType(source, R.id.no_work_follow, "field 'mNoWorkFollow'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.esrl_order_list, "field 'swipeRefreshLayout'", EhcSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mNoWorkFollow = null;
    target.swipeRefreshLayout = null;
  }
}
