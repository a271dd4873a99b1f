/*
 * Connects CarOrderListActivity's annotated fields and click method to views under a given root,
 * and releases them again. The one-argument constructor uses the activity window's decor view as
 * that root. Each lookup throws if the id is missing or the view has the wrong type. unbind clears
 * the fields and the top button's listener, and may be called only once.
 */
package com.alvedex.sales.activity.order;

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

public class CarOrderListActivity_ViewBinding implements Unbinder {
  private CarOrderListActivity target;

  private View llTopButtonView;

  @UiThread
  public CarOrderListActivity_ViewBinding(CarOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarOrderListActivity_ViewBinding(CarOrderListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_top_button, "field 'llTopButton' and method 'onClickTopButton'");
    target.llTopButton = Utils.castView(view, R.id.ll_top_button, "field 'llTopButton'", LinearLayout.class);
    llTopButtonView = view;
    // The debouncing listener ignores repeated clicks that arrive before it re-enables itself, so
    // a quick double tap opens the create screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTopButton();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_order_list, "field 'swipeRefreshLayout'", EhcSwipeRefreshLayout.class);
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOrderListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopButton = null;
    target.swipeRefreshLayout = null;
    target.rvOrderList = null;

    llTopButtonView.setOnClickListener(null);
    llTopButtonView = null;
  }
}
