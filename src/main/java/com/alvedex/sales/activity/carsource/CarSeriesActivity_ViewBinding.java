/*
 * Binds CarSeriesActivity's list, its swipe-refresh wrapper and the empty-result panel by resource
 * id into the activity's fields, and unbind() nulls those fields so the views are released.
 */
package com.alvedex.sales.activity.carsource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.EhcSwipeRefreshLayout;

public class CarSeriesActivity_ViewBinding implements Unbinder {
  private CarSeriesActivity target;

  @UiThread
  public CarSeriesActivity_ViewBinding(CarSeriesActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSeriesActivity_ViewBinding(CarSeriesActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here rather than leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.re_fresh_list_view_car_series, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ll_re_fresh_list_view_car_series, "field 'swipeRefreshLayout'", EhcSwipeRefreshLayout.class);
    target.mLlNoCarSeries = Utils.findRequiredViewAsType(source, R.id.ll_no_car_series, "field 'mLlNoCarSeries'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSeriesActivity target = this.target;
    // A second unbind() throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.mLlNoCarSeries = null;
  }
}
