/*
 * Binds three views of StarCustomerFragment from a root view and clears them again on unbind. The
 * constructor fills swipeRefreshLayout, recyclerView and mNoCustomer by id, and each lookup checks
 * the view's type. unbind nulls those fields and drops the target. A second unbind throws because
 * the target is already cleared.
 */
package com.alvedex.sales.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.EhcSwipeRefreshLayout;

public class StarCustomerFragment_ViewBinding implements Unbinder {
  private StarCustomerFragment target;

  @UiThread
  public StarCustomerFragment_ViewBinding(StarCustomerFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.have_customer, "field 'swipeRefreshLayout'", EhcSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refreshView_star_customer, "field 'recyclerView'", RecyclerView.class);
    target.mNoCustomer = Utils.findRequiredViewAsType(source, R.id.no_customer, "field 'mNoCustomer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarCustomerFragment target = this.target;
    // Checking target first turns a repeated unbind into an IllegalStateException rather than a
    // silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.mNoCustomer = null;
  }
}
