/*
 * Connects CarPriceQueryActivity's list, refresh layout, empty view and two search rows to its
 * fields. Taps on either search row go through a debounced listener to onViewClicked, which tells
 * the rows apart by id. unbind clears every field set in the constructor, detaches both listeners
 * and may be called only once.
 */
package com.alvedex.sales.activity.carsource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.EhcSwipeRefreshLayout;

public class CarPriceQueryActivity_ViewBinding implements Unbinder {
  private CarPriceQueryActivity target;

  /**
   * Held, like llSearchView, so unbind can detach the click listeners after the target's fields
   * are nulled.
   */
  private View llSearchByBrandView;

  private View llSearchView;

  @UiThread
  public CarPriceQueryActivity_ViewBinding(CarPriceQueryActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarPriceQueryActivity_ViewBinding(final CarPriceQueryActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.re_fresh_list_view_car_price, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ll_re_fresh_list_view_car_price, "field 'swipeRefreshLayout'", EhcSwipeRefreshLayout.class);
    // Fetched as a plain View so the same instance can be cast into the field and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.ll_search_by_brand, "field 'mLlSearchByBrand' and method 'onViewClicked'");
    target.mLlSearchByBrand = Utils.castView(view, R.id.ll_search_by_brand, "field 'mLlSearchByBrand'", LinearLayout.class);
    llSearchByBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mLlSearch' and method 'onViewClicked'");
    target.mLlSearch = Utils.castView(view, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The constructor fails here if the layout lacks this id or the view is not a LinearLayout.
    target.mLlNoCarSource = Utils.findRequiredViewAsType(source, R.id.ll_no_car_source, "field 'mLlNoCarSource'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPriceQueryActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.mLlSearchByBrand = null;
    target.mLlSearch = null;
    target.mLlNoCarSource = null;

    llSearchByBrandView.setOnClickListener(null);
    llSearchByBrandView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
