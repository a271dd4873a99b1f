/*
 * Binds CreditCarOrderActivity's picture layout, picture list and add-image button, and sends
 * button clicks to onViewClicked through a debounced listener. The button is stored both in
 * bnAddImage and in view2131230908; the second copy exists only so unbind() can detach the
 * listener. unbind() fails on a second call and otherwise clears all three fields and the
 * listener.
 */
package com.alvedex.sales.activity.purchasecars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.EhcButton;
import com.alvedex.sales.widget.MyListView;

/**
 * Binds the view fields of CreditCarOrderActivity and routes clicks to onViewClicked; unbind()
 * undoes it and may run only once.
 */
public class CreditCarOrderActivity_ViewBinding implements Unbinder {
  private CreditCarOrderActivity target;

  private View view2131230908;

  @UiThread
  public CreditCarOrderActivity_ViewBinding(CreditCarOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditCarOrderActivity_ViewBinding(final CreditCarOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException quoting the field description if the ID
    // is absent or the view is not of the requested class.
    target.mLayoutCreditCarOrderPictureShow = Utils.findRequiredViewAsType(source, R.id.layout_credit_car_order_picture_show, "field 'mLayoutCreditCarOrderPictureShow'", LinearLayout.class);
    target.mListViewCreditCarOrderPictureList = Utils.findRequiredViewAsType(source, R.id.list_view_credit_car_order_picture_list, "field 'mListViewCreditCarOrderPictureList'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.bn_add_credit_car_order_image, "field 'bnAddImage' and method 'onViewClicked'");
    // castView requires the button in the layout to be an EhcButton; any other class makes this
    // throw.
    target.bnAddImage = Utils.castView(view, R.id.bn_add_credit_car_order_image, "field 'bnAddImage'", EhcButton.class);
    view2131230908 = view;
    // Debounced, so a double tap on the add button calls onViewClicked once.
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
    CreditCarOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutCreditCarOrderPictureShow = null;
    target.mListViewCreditCarOrderPictureList = null;
    target.bnAddImage = null;

    // The listener captures target; removing it keeps the button from holding the activity.
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
  }
}
