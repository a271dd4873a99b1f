/*
 * Binds OtherReceiptImageActivity's image list and add-image button and sends button clicks to
 * onViewClicked through a debounced listener. Lookups throw on a missing ID or wrong class, so the
 * content view must be set first. unbind() nulls both fields and the listener and refuses to run
 * twice.
 */
package com.alvedex.sales.activity.transactioncars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.EhcButton;
import com.alvedex.sales.widget.MyListView;

/**
 * Binds the view fields of OtherReceiptImageActivity and routes clicks to onViewClicked; unbind()
 * undoes it and may run only once.
 */
public class OtherReceiptImageActivity_ViewBinding implements Unbinder {
  private OtherReceiptImageActivity target;

  /**
   * The add-image button again, kept so unbind() can clear its listener.
   */
  private View view2131230909;

  @UiThread
  public OtherReceiptImageActivity_ViewBinding(OtherReceiptImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherReceiptImageActivity_ViewBinding(final OtherReceiptImageActivity target, View source) {
    this.target = target;

    View view;
    target.mListViewOtherReceiptImageList = Utils.findRequiredViewAsType(source, R.id.list_view_other_receipt_image_list, "field 'mListViewOtherReceiptImageList'", MyListView.class);
    // One lookup feeds both the bnAddImage field and the listener; castView requires an EhcButton.
    view = Utils.findRequiredView(source, R.id.bn_add_other_receipt_image, "field 'bnAddImage' and method 'onViewClicked'");
    target.bnAddImage = Utils.castView(view, R.id.bn_add_other_receipt_image, "field 'bnAddImage'", EhcButton.class);
    view2131230909 = view;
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
    OtherReceiptImageActivity target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListViewOtherReceiptImageList = null;
    target.bnAddImage = null;

    // The captured target would otherwise stay reachable from the button.
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
  }
}
