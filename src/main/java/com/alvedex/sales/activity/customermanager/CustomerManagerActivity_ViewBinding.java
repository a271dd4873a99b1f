/*
 * Connects CustomerManagerActivity's tab layout and pager fields to the views with matching ids
 * and clears them on unbind. The single-argument constructor searches the window's decor view;
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind nulls the
 * target first, so a second call throws "Bindings already cleared."
 */
package com.alvedex.sales.activity.customermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;

public class CustomerManagerActivity_ViewBinding implements Unbinder {
  private CustomerManagerActivity target;

  @UiThread
  public CustomerManagerActivity_ViewBinding(CustomerManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerManagerActivity_ViewBinding(CustomerManagerActivity target, View source) {
    this.target = target;

    target.mTlCustomerManager =
        Utils.findRequiredViewAsType(source, R.id.tl_customer_manager, "field 'mTlCustomerManager'", TabLayout.class);
    target.mVpCustomerManager =
        Utils.findRequiredViewAsType(source, R.id.vp_customer_manager, "field 'mVpCustomerManager'",
            ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlCustomerManager = null;
    target.mVpCustomerManager = null;
  }
}
