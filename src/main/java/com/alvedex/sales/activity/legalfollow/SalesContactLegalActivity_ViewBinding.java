/*
 * Binds the sales-contact legal follow-up screen's widgets to fields on the activity and routes
 * the clicks of five views to one handler. Each view is found by resource id under a source view,
 * checked against its expected type and stored on the target. The activity then reads and updates
 * these widgets directly. The five clickable views are also kept on this binding. unbind() must
 * run once, after the screen is finished with its views: it clears every field and detaches the
 * listeners.
 */
package com.alvedex.sales.activity.legalfollow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.order.CarOrderIncomeTicketView;
import com.alvedex.sales.activity.order.CarOrderInfoView;
import com.alvedex.sales.activity.order.CarOrderProfitSummaryView;
import com.alvedex.sales.widget.MyGridView;

public class SalesContactLegalActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null in unbind(), and that null is what marks the
   * binding as spent.
   */
  private SalesContactLegalActivity target;

  /**
   * The clickable views are held here as well as on the target, because unbind() nulls the
   * target's fields before it detaches the listeners.
   */
  private View mBtnSalesContactFollowYesView;
  private View mBtnCancelBreakView;
  private View mBtnSureBreakView;
  private View mLlSalesContactFollowStatueView;
  private View mUploadStampImageView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups fail.
   */
  @UiThread
  public SalesContactLegalActivity_ViewBinding(SalesContactLegalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view may be any ancestor of the ids below. Every lookup is required: a missing id
   * or a wrong widget type throws an IllegalStateException whose message quotes the field
   * description string.
   */
  @UiThread
  public SalesContactLegalActivity_ViewBinding(final SalesContactLegalActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so that the untyped View can get a listener and be saved
    // after the typed cast.
    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    target.carOrderInfoView = Utils.findRequiredViewAsType(source, R.id.car_order_info, "field 'carOrderInfoView'", CarOrderInfoView.class);
    target.viewProfitSummary = Utils.findRequiredViewAsType(source, R.id.car_order_profit_summary, "field 'viewProfitSummary'", CarOrderProfitSummaryView.class);
    target.mViewIncomeTicket = Utils.findRequiredViewAsType(source, R.id.car_order_income_ticket, "field 'mViewIncomeTicket'", CarOrderIncomeTicketView.class);
    target.mGvSalesContact = Utils.findRequiredViewAsType(source, R.id.gv_sales_contact, "field 'mGvSalesContact'", MyGridView.class);
    target.mTvFollowIndexName = Utils.findRequiredViewAsType(source, R.id.tv_follow_index_name, "field 'mTvFollowIndexName'", TextView.class);
    target.mTvFollowIndex = Utils.findRequiredViewAsType(source, R.id.tv_follow_index, "field 'mTvFollowIndex'", TextView.class);
    target.mTogSalesContactFollowBreak = Utils.findRequiredViewAsType(source, R.id.tog_sales_contact_follow_break, "field 'mTogSalesContactFollowBreak'", ToggleButton.class);
    // The description names both the field and 'onViewClicked', because this view fills a field
    // and also gets a click listener.
    view = Utils.findRequiredView(source, R.id.btn_sales_contact_follow_yes, "field 'mBtnSalesContactFollowYes' and method 'onViewClicked'");
    // The cast is a separate step from the lookup, so the raw view stays in hand for the listener
    // and for the binding field.
    target.mBtnSalesContactFollowYes = Utils.castView(view, R.id.btn_sales_contact_follow_yes, "field 'mBtnSalesContactFollowYes'", Button.class);
    mBtnSalesContactFollowYesView = view;
    // The debouncing listener drops further clicks until it re-enables itself on the main thread,
    // so a rapid double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The follow-yes, cancel-break, sure-break, follow-status and stamp-upload views all call
        // this same method, so the activity can tell them apart only by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.mLlSalesContactFollow = Utils.findRequiredViewAsType(source, R.id.ll_sales_contact_follow, "field 'mLlSalesContactFollow'", LinearLayout.class);
    target.mEtBreakNote = Utils.findRequiredViewAsType(source, R.id.et_break_note, "field 'mEtBreakNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel_break, "field 'mBtnCancelBreak' and method 'onViewClicked'");
    target.mBtnCancelBreak = Utils.castView(view, R.id.btn_cancel_break, "field 'mBtnCancelBreak'", Button.class);
    mBtnCancelBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure_break, "field 'mBtnSureBreak' and method 'onViewClicked'");
    target.mBtnSureBreak = Utils.castView(view, R.id.btn_sure_break, "field 'mBtnSureBreak'", Button.class);
    mBtnSureBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBreakNote = Utils.findRequiredViewAsType(source, R.id.ll_break_note, "field 'mLlBreakNote'", LinearLayout.class);
    target.mLlSalesContact = Utils.findRequiredViewAsType(source, R.id.ll_sales_contact, "field 'mLlSalesContact'", LinearLayout.class);
    target.mGvSalesOtherFormImages = Utils.findRequiredViewAsType(source, R.id.gv_sales_other_form_images, "field 'mGvSalesOtherFormImages'", MyGridView.class);
    target.mLlSalesOtherFormImages = Utils.findRequiredViewAsType(source, R.id.ll_sales_other_form_images, "field 'mLlSalesOtherFormImages'", LinearLayout.class);
    target.mTvSalesContractNote = Utils.findRequiredViewAsType(source, R.id.tv_sales_contract_note, "field 'mTvSalesContractNote'", TextView.class);
    target.mLlSalesContractNote = Utils.findRequiredViewAsType(source, R.id.ll_sales_contract_note, "field 'mLlSalesContractNote'", LinearLayout.class);
    // Unlike the other widgets, this LinearLayout container is itself clickable.
    view = Utils.findRequiredView(source, R.id.ll_sales_contact_follow_statue, "field 'mLlSalesContactFollowStatue' and method 'onViewClicked'");
    target.mLlSalesContactFollowStatue = Utils.castView(view, R.id.ll_sales_contact_follow_statue, "field 'mLlSalesContactFollowStatue'", LinearLayout.class);
    mLlSalesContactFollowStatueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_stamp_image, "field 'mUploadStampImage' and method 'onViewClicked'");
    target.mUploadStampImage = Utils.castView(view, R.id.upload_stamp_image, "field 'mUploadStampImage'", TextView.class);
    mUploadStampImageView = view;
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
    SalesContactLegalActivity target = this.target;
    // A second call fails here instead of dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference first, so the activity can be collected even if a later step
    // throws.
    this.target = null;

    // Nulling the fields keeps the activity from holding the view tree after unbinding. Any code
    // that touches these fields later will get a NullPointerException.
    target.mScrollView = null;
    target.carOrderInfoView = null;
    target.viewProfitSummary = null;
    target.mViewIncomeTicket = null;
    target.mGvSalesContact = null;
    target.mTvFollowIndexName = null;
    target.mTvFollowIndex = null;
    target.mTogSalesContactFollowBreak = null;
    target.mBtnSalesContactFollowYes = null;
    target.mLlSalesContactFollow = null;
    target.mEtBreakNote = null;
    target.mBtnCancelBreak = null;
    target.mBtnSureBreak = null;
    target.mLlBreakNote = null;
    target.mLlSalesContact = null;
    target.mGvSalesOtherFormImages = null;
    target.mLlSalesOtherFormImages = null;
    target.mTvSalesContractNote = null;
    target.mLlSalesContractNote = null;
    target.mLlSalesContactFollowStatue = null;
    target.mUploadStampImage = null;

    // Each anonymous listener captures the target, so removing them breaks the link from the views
    // back to the activity. The binding's own copies are used because the target's fields are
    // already null.
    mBtnSalesContactFollowYesView.setOnClickListener(null);
    mBtnSalesContactFollowYesView = null;
    mBtnCancelBreakView.setOnClickListener(null);
    mBtnCancelBreakView = null;
    mBtnSureBreakView.setOnClickListener(null);
    mBtnSureBreakView = null;
    mLlSalesContactFollowStatueView.setOnClickListener(null);
    mLlSalesContactFollowStatueView = null;
    mUploadStampImageView.setOnClickListener(null);
    mUploadStampImageView = null;
  }
}
