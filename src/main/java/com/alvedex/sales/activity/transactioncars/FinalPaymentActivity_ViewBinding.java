/*
 * Binds FinalPaymentActivity's four view fields from its layout and forwards debounced clicks on
 * the add-image button to onViewClicked; unbind, allowed once, clears those fields and detaches
 * that listener.
 */
package com.alvedex.sales.activity.transactioncars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.MyListView;

public class FinalPaymentActivity_ViewBinding implements Unbinder {
  private FinalPaymentActivity target;

  /**
   * Holds the add-image button only so unbind can remove its click listener.
   */
  private View view2131230761;

  @UiThread
  public FinalPaymentActivity_ViewBinding(FinalPaymentActivity target) {
    // Looks up views under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinalPaymentActivity_ViewBinding(final FinalPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.mTvUiShow = Utils.findRequiredViewAsType(source, R.id.tv_ui_show, "field 'mTvUiShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bn_add_income_image, "field 'mTvAddFrontMoneyPicture' and method 'onViewClicked'");
    target.mTvAddFrontMoneyPicture = Utils.castView(view, R.id.bn_add_income_image, "field 'mTvAddFrontMoneyPicture'", Button.class);
    view2131230761 = view;
    // Debounced, so a quick double tap on the button opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mListViewFrontMoneyPictureList = Utils.findRequiredViewAsType(source, R.id.list_view_front_money_picture_list, "field 'mListViewFrontMoneyPictureList'", MyListView.class);
    target.mLayoutFrontMoneyPictureShow = Utils.findRequiredViewAsType(source, R.id.layout_front_money_picture_show, "field 'mLayoutFrontMoneyPictureShow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinalPaymentActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUiShow = null;
    target.mTvAddFrontMoneyPicture = null;
    target.mListViewFrontMoneyPictureList = null;
    target.mLayoutFrontMoneyPictureShow = null;

    // Detaching the listener drops the button's hold on the activity, which the listener captures.
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
