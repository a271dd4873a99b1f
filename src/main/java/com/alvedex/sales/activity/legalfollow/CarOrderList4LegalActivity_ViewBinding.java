/*
 * Connects CarOrderList4LegalActivity's list, refresh layout and empty-state view to views under a
 * given root, and nulls them on unbind. Each lookup goes through ButterKnife's Utils, which checks
 * the view exists and has the expected type.
 */
package com.alvedex.sales.activity.legalfollow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.EhcSwipeRefreshLayout;

public class CarOrderList4LegalActivity_ViewBinding implements Unbinder {
  private CarOrderList4LegalActivity target;

  @UiThread
  public CarOrderList4LegalActivity_ViewBinding(CarOrderList4LegalActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarOrderList4LegalActivity_ViewBinding(CarOrderList4LegalActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRefreshView_manager_follow, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.esrl_order_list, "field 'swipeRefreshLayout'", EhcSwipeRefreshLayout.class);
    target.mNoWorkFollow = Utils.findRequiredViewAsType(source, R.id.no_work_follow, "field 'mNoWorkFollow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOrderList4LegalActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.mNoWorkFollow = null;
  }
}
