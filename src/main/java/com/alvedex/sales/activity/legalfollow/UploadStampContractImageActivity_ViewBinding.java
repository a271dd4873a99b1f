/*
 * Binds UploadStampContractImageActivity's picture layout and picture list to its fields and sends
 * clicks on the upload button to onViewClicked. The button has no field in the activity. It is
 * kept here only so unbind() can later detach its listener. Lookups throw on a missing ID or wrong
 * class, so the constructor must follow setContentView.
 */
package com.alvedex.sales.activity.legalfollow;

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
 * Binds the view fields of UploadStampContractImageActivity and routes clicks to onViewClicked;
 * unbind() undoes it and may run only once.
 */
public class UploadStampContractImageActivity_ViewBinding implements Unbinder {
  private UploadStampContractImageActivity target;

  /**
   * Held only for unbind(); the activity never receives this button.
   */
  private View view2131230906;

  @UiThread
  public UploadStampContractImageActivity_ViewBinding(UploadStampContractImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadStampContractImageActivity_ViewBinding(final UploadStampContractImageActivity target, View source) {
    this.target = target;

    View view;
    target.mMLayoutPurchaseContractPictureShow = Utils.findRequiredViewAsType(source, R.id.layout_upload_stamp_picture_show, "field 'mMLayoutPurchaseContractPictureShow'", LinearLayout.class);
    target.mListViewUploadStampPictureList = Utils.findRequiredViewAsType(source, R.id.list_view_upload_stamp_picture_list, "field 'mListViewUploadStampPictureList'", MyListView.class);
    // The description names just the method, since no field is bound to this view and no cast is
    // needed.
    view = Utils.findRequiredView(source, R.id.bn_upload_stamp_image, "method 'onViewClicked'");
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target, which is why the constructor parameter is final.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadStampContractImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMLayoutPurchaseContractPictureShow = null;
    target.mListViewUploadStampPictureList = null;

    // Without this the button's listener, which captures target, would keep the activity reachable
    // after unbinding.
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
  }
}
