/*
 * Fills the three view fields of CarOrderList4ManagerActivity from its layout through ButterKnife
 * and clears them again on unbind. Each lookup throws an IllegalStateException naming the field if
 * its view is missing or of the wrong type. unbind throws if it is called twice.
 */
package com.alvedex.sales.activity.managerfollow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.EhcSwipeRefreshLayout;

public class CarOrderList4ManagerActivity_ViewBinding implements Unbinder {
  private CarOrderList4ManagerActivity target;

  @UiThread
  public CarOrderList4ManagerActivity_ViewBinding(CarOrderList4ManagerActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarOrderList4ManagerActivity_ViewBinding(CarOrderList4ManagerActivity target, View source) {
    this.target = target;

    target.mRefreshViewManagerFollow = Utils.findRequiredViewAsType(source, R.id.mRefreshView_manager_follow, "field 'mRefreshViewManagerFollow'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.esrl_order_list, "field 'swipeRefreshLayout'", EhcSwipeRefreshLayout.class);
    target.mNoWorkFollow = Utils.findRequiredViewAsType(source, R.id.no_work_follow, "field 'mNoWorkFollow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOrderList4ManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind is caught by the guard above.
    this.target = null;

    target.mRefreshViewManagerFollow = null;
    target.swipeRefreshLayout = null;
    target.mNoWorkFollow = null;
  }
}
