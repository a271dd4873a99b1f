/*
 * Binds the activity's list and swipe-layout fields to views from its layout, and clears them
 * again on unbind.
 */
package com.alvedex.sales.activity.purchasecars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.EhcSwipeRefreshLayout;

public class UserPayeeBankActivity_ViewBinding implements Unbinder {
    private UserPayeeBankActivity target;

    @UiThread
    public UserPayeeBankActivity_ViewBinding(UserPayeeBankActivity target) {
        // When only the activity is given, views are looked up in the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserPayeeBankActivity_ViewBinding(UserPayeeBankActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is absent or the
        // view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_list_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.esrl_payee_list, "field 'swipeRefreshLayout'", EhcSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserPayeeBankActivity target = this.target;
        // A second unbind is rejected with an exception rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
