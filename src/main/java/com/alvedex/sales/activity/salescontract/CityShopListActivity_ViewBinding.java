/*
 * Binds and unbinds CityShopListActivity's ListView field: the one-argument constructor searches
 * the window's decor view, findRequiredViewAsType fails when the id is absent or the view has
 * another type, and unbind clears the field only once.
 */
package com.alvedex.sales.activity.salescontract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;

public class CityShopListActivity_ViewBinding implements Unbinder {

	private CityShopListActivity target;

	@UiThread
	public CityShopListActivity_ViewBinding(CityShopListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CityShopListActivity_ViewBinding(CityShopListActivity target, View source) {
		this.target = target;

		target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view_shop_list, "field 'mListView'", ListView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CityShopListActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target first makes any second unbind call throw.
		this.target = null;

		target.mListView = null;
	}
}
