/*
 * Connects InvoiceChooseAndShowActivity's annotated fields to views found under a root view, and
 * routes add-button clicks to onViewClicked. unbind clears those fields and removes the click
 * listener, and can run once only.
 */
package com.alvedex.sales.activity.transactioncars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.EhcButton;
import com.alvedex.sales.widget.MyListView;

public class InvoiceChooseAndShowActivity_ViewBinding implements Unbinder {
  private InvoiceChooseAndShowActivity target;

  private View bnAddImageView;

  @UiThread
  public InvoiceChooseAndShowActivity_ViewBinding(InvoiceChooseAndShowActivity target) {
    // Uses the window's decor view as root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceChooseAndShowActivity_ViewBinding(final InvoiceChooseAndShowActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.bn_add_invoice_image, "field 'bnAddImage' and method 'onViewClicked'");
    target.bnAddImage = Utils.castView(view, R.id.bn_add_invoice_image, "field 'bnAddImage'", EhcButton.class);
    // The button is kept so unbind can detach its listener after the target's field is cleared.
    bnAddImageView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap opens the
    // picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mListViewInvoiceImageList = Utils.findRequiredViewAsType(source, R.id.list_view_invoice_image_list, "field 'mListViewInvoiceImageList'", MyListView.class);
    target.mLayoutOtherReceiptImageShow = Utils.findRequiredViewAsType(source, R.id.layout_other_receipt_image_show, "field 'mLayoutOtherReceiptImageShow'", LinearLayout.class);
    target.mTvInvoiceTag = Utils.findRequiredViewAsType(source, R.id.tv_invoice_tag, "field 'mTvInvoiceTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceChooseAndShowActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bnAddImage = null;
    target.mListViewInvoiceImageList = null;
    target.mLayoutOtherReceiptImageShow = null;
    target.mTvInvoiceTag = null;

    bnAddImageView.setOnClickListener(null);
    bnAddImageView = null;
  }
}
