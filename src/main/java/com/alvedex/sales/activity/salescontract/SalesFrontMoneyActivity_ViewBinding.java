/*
 * Binds SalesFrontMoneyActivity's picture list and picture layout to fields and forwards clicks on
 * the add-income-image button to onViewClicked. The button is not stored in the activity. This
 * binding keeps it only so unbind() can detach the listener. unbind() throws if the binding was
 * already cleared.
 */
package com.alvedex.sales.activity.salescontract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.MyListView;

/**
 * Binds the view fields of SalesFrontMoneyActivity and routes clicks to onViewClicked; unbind()
 * undoes it and may run only once.
 */
public class SalesFrontMoneyActivity_ViewBinding implements Unbinder {
  private SalesFrontMoneyActivity target;

  /**
   * The add-income-image button; nothing but unbind() reads it.
   */
  private View view2131230905;

  @UiThread
  public SalesFrontMoneyActivity_ViewBinding(SalesFrontMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesFrontMoneyActivity_ViewBinding(final SalesFrontMoneyActivity target, View source) {
    this.target = target;

    View view;
    // The list is looked up before the layout, and either missing ID throws IllegalStateException
    // naming the field.
    target.mListViewFrontMoneyPictureList = Utils.findRequiredViewAsType(source, R.id.list_view_front_money_picture_list, "field 'mListViewFrontMoneyPictureList'", MyListView.class);
    target.mLayoutFrontMoneyPictureShow = Utils.findRequiredViewAsType(source, R.id.layout_front_money_picture_show, "field 'mLayoutFrontMoneyPictureShow'", LinearLayout.class);
    // With no field to fill, only the click method appears in the error description and no cast is
    // done.
    view = Utils.findRequiredView(source, R.id.bn_add_income_image, "method 'onViewClicked'");
    view2131230905 = view;
    // Debounced: repeated taps before the main thread handles the first produce one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesFrontMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListViewFrontMoneyPictureList = null;
    target.mLayoutFrontMoneyPictureShow = null;

    // Detaching the listener ends the button's hold on the captured activity.
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
  }
}
