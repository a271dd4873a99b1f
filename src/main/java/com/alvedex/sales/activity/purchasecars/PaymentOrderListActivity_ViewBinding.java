/*
 * Binds PaymentOrderListActivity's ListView and its add button, and turns add-button clicks into
 * debounced onViewClicked calls. unbind() reverses the assignments and detaches the listener,
 * throwing if the binding was already cleared.
 */
package com.alvedex.sales.activity.purchasecars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.EhcButton;

/**
 * Binds the view fields of PaymentOrderListActivity and routes clicks to onViewClicked; unbind()
 * undoes it and may run only once.
 */
public class PaymentOrderListActivity_ViewBinding implements Unbinder {
  private PaymentOrderListActivity target;

  /**
   * The add button as a plain View; only unbind() reads it.
   */
  private View view2131230907;

  @UiThread
  public PaymentOrderListActivity_ViewBinding(PaymentOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentOrderListActivity_ViewBinding(final PaymentOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view_item_apply_payment, "field 'mListView'", ListView.class);
    // Looked up once as a View so the same instance serves both the bnAdd field and the listener.
    view = Utils.findRequiredView(source, R.id.bn_add_payment_order, "field 'bnAdd' and method 'onViewClicked'");
    target.bnAdd = Utils.castView(view, R.id.bn_add_payment_order, "field 'bnAdd'", EhcButton.class);
    view2131230907 = view;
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
    PaymentOrderListActivity target = this.target;
    // target doubles as the bound flag: non-null before the first unbind(), null after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.bnAdd = null;

    // Removing the listener drops its captured reference to the activity.
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
  }
}
