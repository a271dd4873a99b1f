/*
 * Looks up eleven views of MainActivity by resource ID, writes them into the activity's fields and
 * attaches a click listener to the user row that calls the activity's onViewClicked. The
 * constructor must run after the activity's content view is set, because every lookup is required
 * and fails otherwise. unbind() reverses both steps, and the private target field also records
 * whether it has already run.
 */
package com.alvedex.sales.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;

/**
 * Binds the view fields of MainActivity and routes clicks to onViewClicked; unbind() undoes it and
 * may run only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); null means the bindings are gone.
   */
  private MainActivity target;

  /**
   * The user row's view, kept so unbind() can remove the listener, which holds a reference to
   * target.
   */
  private View view2131230901;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searching the window's decor view covers every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException quoting the field description when the
    // ID is missing or the view has another class, so a layout change shows up here at once rather
    // than as a null field later.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mLlCusManager = Utils.findRequiredViewAsType(source, R.id.ll_cus_manager, "field 'mLlCusManager'", LinearLayout.class);
    target.llManagerMonthBi = Utils.findRequiredViewAsType(source, R.id.ll_manager_month_bi, "field 'llManagerMonthBi'", LinearLayout.class);
    target.mLlManagerFollow = Utils.findRequiredViewAsType(source, R.id.ll_manager_follow, "field 'mLlManagerFollow'", LinearLayout.class);
    target.mLllLegalFollow = Utils.findRequiredViewAsType(source, R.id.ll_legal_follow, "field 'mLllLegalFollow'", LinearLayout.class);
    target.mLlCarSearch = Utils.findRequiredViewAsType(source, R.id.ll_car_search, "field 'mLlCarSearch'", LinearLayout.class);
    target.llSalesMonthBi = Utils.findRequiredViewAsType(source, R.id.ll_sales_month_bi, "field 'llSalesMonthBi'", LinearLayout.class);
    target.mLlMineCreated = Utils.findRequiredViewAsType(source, R.id.ll_mine_created, "field 'mLlMineCreated'", LinearLayout.class);
    target.mLlNeedHelpFollow = Utils.findRequiredViewAsType(source, R.id.ll_need_help_follow, "field 'mLlNeedHelpFollow'", LinearLayout.class);
    target.mLlLeaguePurchase = Utils.findRequiredViewAsType(source, R.id.ll_league_purchase, "field 'mLlLeaguePurchase'", LinearLayout.class);
    // The row is both a field and a click target, so it is fetched once as a plain View and then
    // cast; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.relative_user, "field 'mRelativeUser' and method 'onViewClicked'");
    target.mRelativeUser = Utils.castView(view, R.id.relative_user, "field 'mRelativeUser'", RelativeLayout.class);
    view2131230901 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap reaches onViewClicked once.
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
    MainActivity target = this.target;
    // A second call finds target null and throws here; setting it null next marks this binding
    // spent before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbinding.
    target.mTvName = null;
    target.mLlCusManager = null;
    target.llManagerMonthBi = null;
    target.mLlManagerFollow = null;
    target.mLllLegalFollow = null;
    target.mLlCarSearch = null;
    target.llSalesMonthBi = null;
    target.mLlMineCreated = null;
    target.mLlNeedHelpFollow = null;
    target.mLlLeaguePurchase = null;
    target.mRelativeUser = null;

    // The anonymous listener captures target, so it is removed too; otherwise the row would keep
    // the activity reachable.
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
  }
}
