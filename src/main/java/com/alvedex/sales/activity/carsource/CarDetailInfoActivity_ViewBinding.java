/*
 * Connects the car detail screen's layout views to fields of CarDetailInfoActivity and routes taps
 * on the error-request row to its onViewClicked method. The constructor fills every field from the
 * view tree. unbind clears those same fields and detaches the click listener, so both methods must
 * name the same views. unbind may run only once per binding, because a second call finds target
 * already null and throws.
 */
package com.alvedex.sales.activity.carsource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.ExpandableTextView;
import com.alvedex.sales.widget.MyListView;

public class CarDetailInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is what marks the
   * bindings as cleared.
   */
  private CarDetailInfoActivity target;

  /**
   * Kept apart from the target's field so unbind can still remove the click listener after the
   * target's fields are nulled.
   */
  private View llErrorRequestView;

  @UiThread
  public CarDetailInfoActivity_ViewBinding(CarDetailInfoActivity target) {
    // Uses the window's decor view as the search root, so a view anywhere in the activity's window
    // can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailInfoActivity_ViewBinding(final CarDetailInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing from source or the view
    // is not of the given class, so a layout that drops one of these ids breaks construction.
    target.mTvCarDetailBrand = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_brand, "field 'mTvCarDetailBrand'", TextView.class);
    target.mTvCarDetailType = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_type, "field 'mTvCarDetailType'", TextView.class);
    target.mTvCarDetailSummary = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_summary, "field 'mTvCarDetailSummary'", TextView.class);
    target.mTvCarDetailVin = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_vin, "field 'mTvCarDetailVin'", TextView.class);
    target.mTvFacePrice = Utils.findRequiredViewAsType(source, R.id.tv_face_price, "field 'mTvFacePrice'", TextView.class);
    target.mYvPurchasePrice = Utils.findRequiredViewAsType(source, R.id.yv_purchase_price, "field 'mYvPurchasePrice'", TextView.class);
    target.mExpandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'mExpandableText'", TextView.class);
    target.mExpandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'mExpandCollapse'", TextView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    target.mTvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'mTvCarColor'", TextView.class);
    target.mLlExpandableTextView = Utils.findRequiredViewAsType(source, R.id.ll_expandable_text_view, "field 'mLlExpandableTextView'", LinearLayout.class);
    target.mExpandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'mExpandTextView'", ExpandableTextView.class);
    // Fetched as a plain View first because the same instance is both cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.ll_error_request, "field 'mLlErrorRequest' and method 'onViewClicked'");
    target.mLlErrorRequest = Utils.castView(view, R.id.ll_error_request, "field 'mLlErrorRequest'", LinearLayout.class);
    llErrorRequestView = view;
    // The debouncing listener drops rapid repeated taps before forwarding the tapped view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMyListViewCarImages = Utils.findRequiredViewAsType(source, R.id.my_list_view_car_images, "field 'mMyListViewCarImages'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure partway through still leaves the binding marked as
    // used.
    this.target = null;

    target.mTvCarDetailBrand = null;
    target.mTvCarDetailType = null;
    target.mTvCarDetailSummary = null;
    target.mTvCarDetailVin = null;
    target.mTvFacePrice = null;
    target.mYvPurchasePrice = null;
    target.mExpandableText = null;
    target.mExpandCollapse = null;
    target.mTvError = null;
    target.mTvCarColor = null;
    target.mLlExpandableTextView = null;
    target.mExpandTextView = null;
    target.mLlErrorRequest = null;
    target.mMyListViewCarImages = null;

    // Removing the listener stops later taps from reaching an activity whose fields are now null.
    llErrorRequestView.setOnClickListener(null);
    llErrorRequestView = null;
  }
}
