/*
 * Looks up the swipe-refresh layout and the RecyclerView by id in the activity's decor view, or in
 * a given root view, and assigns them to SalesMonthBiActivity's fields; findRequiredViewAsType
 * requires each view to be present with the stated type. unbind nulls those fields and clears its
 * own target, so a second call throws IllegalStateException.
 */
package com.alvedex.sales.activity.bi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.EhcSwipeRefreshLayout;

public class SalesMonthBiActivity_ViewBinding implements Unbinder {
  private SalesMonthBiActivity target;

  @UiThread
  public SalesMonthBiActivity_ViewBinding(SalesMonthBiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesMonthBiActivity_ViewBinding(SalesMonthBiActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_month_bi, "field 'swipeRefreshLayout'", EhcSwipeRefreshLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.rv_month_bi, "field 'refreshView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesMonthBiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.refreshView = null;
  }
}
