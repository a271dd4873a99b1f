/*
 * Connects SendToEmailActivity to its layout. The constructor looks up five views under a root
 * view, assigns them to the activity's fields, and routes clicks on the cancel and confirm buttons
 * to onViewClicked. unbind undoes all of this, and it can succeed only once.
 */
package com.alvedex.sales.activity.salescontract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;

public class SendToEmailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null means unbind has already run.
   */
  private SendToEmailActivity target;

  /**
   * Both button views are kept only so unbind can detach their click listeners.
   */
  private View view2131231343;

  private View view2131231344;

  @UiThread
  public SendToEmailActivity_ViewBinding(SendToEmailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendToEmailActivity_ViewBinding(final SendToEmailActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted field description if the view is missing or has another
    // type.
    target.mTvEmailAddress = Utils.findRequiredViewAsType(source, R.id.tv_email_address, "field 'mTvEmailAddress'", TextView.class);
    target.mTvJiaFangName = Utils.findRequiredViewAsType(source, R.id.tv_jia_fang_name, "field 'mTvJiaFangName'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_cancel, "field 'mTvBtnCancel' and method 'onViewClicked'");
    target.mTvBtnCancel = Utils.castView(view, R.id.tv_btn_cancel, "field 'mTvBtnCancel'", TextView.class);
    view2131231343 = view;
    // The debouncing listener ignores repeated rapid clicks, so one tap sends one confirm or
    // cancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_yes, "field 'mTvBtnYes' and method 'onViewClicked'");
    target.mTvBtnYes = Utils.castView(view, R.id.tv_btn_yes, "field 'mTvBtnYes'", TextView.class);
    view2131231344 = view;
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
    SendToEmailActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEmailAddress = null;
    target.mTvJiaFangName = null;
    target.mTvOrderNumber = null;
    target.mTvBtnCancel = null;
    target.mTvBtnYes = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    view2131231343.setOnClickListener(null);
    view2131231343 = null;
    view2131231344.setOnClickListener(null);
    view2131231344 = null;
  }
}
