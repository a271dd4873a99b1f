/*
 * Binds CarSearchByKeyWordsActivity's keyword search screen views: the constructor looks up the
 * list, its refresh wrapper, the keyword input and the empty-result panel by resource id and
 * assigns them into the activity's fields, and unbind() nulls them again so the views are no
 * longer referenced after teardown.
 */
package com.alvedex.sales.activity.carsource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.EhcSwipeRefreshLayout;

public class CarSearchByKeyWordsActivity_ViewBinding implements Unbinder {
  private CarSearchByKeyWordsActivity target;

  @UiThread
  public CarSearchByKeyWordsActivity_ViewBinding(CarSearchByKeyWordsActivity target) {
    // With no root view given, lookups start from the window's decor view, so they cover the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSearchByKeyWordsActivity_ViewBinding(CarSearchByKeyWordsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has the wrong class, so
    // a layout change breaks construction rather than leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.re_fresh_list_view_car_search, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ll_re_fresh_list_view_car_search, "field 'swipeRefreshLayout'", EhcSwipeRefreshLayout.class);
    target.mEditCarSearchKeyWords = Utils.findRequiredViewAsType(source, R.id.edit_car_search_key_words, "field 'mEditCarSearchKeyWords'", EditText.class);
    target.mLlNoCarSearch = Utils.findRequiredViewAsType(source, R.id.ll_no_car_search, "field 'mLlNoCarSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSearchByKeyWordsActivity target = this.target;
    // Clearing target first makes a second unbind() call throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.mEditCarSearchKeyWords = null;
    target.mLlNoCarSearch = null;
  }
}
