/*
 * Binds OtherFormImageActivity's picture layout, picture list and add-image button, and forwards
 * button clicks to onViewClicked. Every lookup is required, so the layout must hold all three IDs
 * with matching classes before the constructor runs. unbind() clears the fields, removes the
 * listener and refuses a second call.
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
import com.alvedex.sales.widget.EhcButton;
import com.alvedex.sales.widget.MyListView;

/**
 * Binds the view fields of OtherFormImageActivity and routes clicks to onViewClicked; unbind()
 * undoes it and may run only once.
 */
public class OtherFormImageActivity_ViewBinding implements Unbinder {
  private OtherFormImageActivity target;

  /**
   * The add-image button, kept so unbind() can clear its listener.
   */
  private View view2131230904;

  @UiThread
  public OtherFormImageActivity_ViewBinding(OtherFormImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherFormImageActivity_ViewBinding(final OtherFormImageActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the field description if the ID is missing or the view is
    // not a LinearLayout.
    target.mLayoutOtherFormPicture = Utils.findRequiredViewAsType(source, R.id.layout_other_form_picture, "field 'mLayoutOtherFormPicture'", LinearLayout.class);
    target.mListViewOtherFormPictureList = Utils.findRequiredViewAsType(source, R.id.list_view_other_form_picture_list, "field 'mListViewOtherFormPictureList'", MyListView.class);
    // Fetched as View first because the same view also receives the listener; castView then checks
    // it is an EhcButton.
    view = Utils.findRequiredView(source, R.id.bn_add_other_form_image, "field 'bnAddImage' and method 'onViewClicked'");
    target.bnAddImage = Utils.castView(view, R.id.bn_add_other_form_image, "field 'bnAddImage'", EhcButton.class);
    view2131230904 = view;
    // DebouncingOnClickListener lets one click through until the main thread has handled it, so
    // rapid taps do not open several handlers.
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
    OtherFormImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutOtherFormPicture = null;
    target.mListViewOtherFormPictureList = null;
    target.bnAddImage = null;

    // The listener holds the activity through target, so it is removed to let the activity go.
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
  }
}
