/*
 * Binds OaContractActionActivity's note field and its three button handlers to views in the
 * layout, and undoes both on unbind. Each button gets a DebouncingOnClickListener that passes the
 * clicked view to onClickReject, onClickApprove or onClickCancel on the activity. The buttons are
 * kept in fields so that unbind can detach those listeners.
 */
package com.alvedex.sales.activity.oa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;

public class OaContractActionActivity_ViewBinding implements Unbinder {
  private OaContractActionActivity target;

  /**
   * Button references held so that unbind can remove their listeners.
   */
  private View view2131230790;

  private View view2131230788;

  private View view2131230789;

  @UiThread
  public OaContractActionActivity_ViewBinding(OaContractActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OaContractActionActivity_ViewBinding(final OaContractActionActivity target, View source) {
    this.target = target;

    View view;
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.oa_action_note, "field 'mTvNote'", TextView.class);
    // findRequiredView throws if the button id is missing; the quoted method name appears in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_oa_action_reject, "method 'onClickReject'");
    view2131230790 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap opens one
    // confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReject(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_oa_action_approve, "method 'onClickApprove'");
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApprove(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_oa_action_cancel, "method 'onClickCancel'");
    view2131230789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OaContractActionActivity target = this.target;
    // Fails on a second unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNote = null;

    // Removing each listener releases the anonymous listener's hold on the captured target
    // activity.
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
  }
}
