/*
 * Connects the order-list activity to its layout. The constructor looks up three required views by
 * id, stores them in the activity's fields, and sends clicks on the create-order row to
 * onViewClicked through a debounced listener. unbind reverses this by nulling the fields and
 * removing the listener, and may run only once.
 */
package com.alvedex.sales.activity;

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

public class CarOrderList4SalesActivity_ViewBinding implements Unbinder {
  private CarOrderList4SalesActivity target;

  private View viewCreateNewOrder;

  @UiThread
  public CarOrderList4SalesActivity_ViewBinding(CarOrderList4SalesActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarOrderList4SalesActivity_ViewBinding(final CarOrderList4SalesActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.esrl_order_list, "field 'swipeRefreshLayout'", EhcSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_create_new_order, "field 'mLlCreateNewOrder' and method 'onViewClicked'");
    target.mLlCreateNewOrder = Utils.castView(view, R.id.ll_create_new_order, "field 'mLlCreateNewOrder'", LinearLayout.class);
    // Kept so that unbind can remove the click listener after the activity fields are cleared.
    viewCreateNewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRefreshViewTrackOrder = Utils.findRequiredViewAsType(source, R.id.mRefreshView_track_order, "field 'mRefreshViewTrackOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOrderList4SalesActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.mLlCreateNewOrder = null;
    target.mRefreshViewTrackOrder = null;

    // Removing the listener drops its reference to the activity.
    viewCreateNewOrder.setOnClickListener(null);
    viewCreateNewOrder = null;
  }
}
