/*
 * Wires the settlement detail screen's views into its activity. The constructor looks up each
 * required view under the given root, casts it to its field type and stores it on the target. It
 * attaches a debouncing click listener to seven of them, and every listener forwards to the
 * activity's single onViewClicked handler, which has to tell them apart by view id. Each clickable
 * view is also kept in a field of this binder so unbind can detach its listener later. unbind
 * clears the target's view fields and these references, and may run only once per binding.
 */
package com.alvedex.sales.activity.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.order.CarOrderInfoView;
import com.alvedex.sales.activity.order.CarOrderProfitSummaryView;

public class SettlementDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; the constructor sets it and unbind clears it, so null here marks a
   * binding that has already been cleared.
   */
  private SettlementDetailActivity target;

  /**
   * Each of these seven fields holds one view that received a click listener, kept so unbind can
   * remove it; the views in the last two fields are stored only here and have no field on the
   * activity.
   */
  private View view2131231139;

  private View view2131231138;

  private View view2131231135;

  private View view2131231134;

  private View view2131231072;

  private View view2131231159;

  private View view2131231107;

  @UiThread
  public SettlementDetailActivity_ViewBinding(SettlementDetailActivity target) {
    // Searches the window's decor view, so the whole content hierarchy is covered; the activity's
    // layout must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementDetailActivity_ViewBinding(final SettlementDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an exception naming the quoted field when the id is
    // missing or the view has another class, so a layout mismatch fails here at bind time rather
    // than as a later null pointer.
    target.carOrderInfoView = Utils.findRequiredViewAsType(source, R.id.car_order_info, "field 'carOrderInfoView'", CarOrderInfoView.class);
    target.viewProfitSummary = Utils.findRequiredViewAsType(source, R.id.car_order_profit_summary, "field 'viewProfitSummary'", CarOrderProfitSummaryView.class);
    target.mTvSettlementInvoiceStatue = Utils.findRequiredViewAsType(source, R.id.tv_settlement_invoice_statue, "field 'mTvSettlementInvoiceStatue'", TextView.class);
    // For a view that is both a field and a click target, the raw view is fetched once, cast for
    // the field, then kept for unbind; the description names both uses so a lookup error points at
    // either.
    view = Utils.findRequiredView(source, R.id.ll_settlement_sales_contract, "field 'mLlSettlementSalesContract' and method 'onViewClicked'");
    target.mLlSettlementSalesContract = Utils.castView(view, R.id.ll_settlement_sales_contract, "field 'mLlSettlementSalesContract'", LinearLayout.class);
    view2131231139 = view;
    // DebouncingOnClickListener suppresses a second click delivered in quick succession, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSettlementOtherReceptionStatus = Utils.findRequiredViewAsType(source, R.id.tv_settlement_other_reception_status, "field 'mTvSettlementOtherReceptionStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_settlement_other_reception_images, "field 'mLlSettlementOtherReceptionImages' and method 'onViewClicked'");
    target.mLlSettlementOtherReceptionImages = Utils.castView(view, R.id.ll_settlement_other_reception_images, "field 'mLlSettlementOtherReceptionImages'", LinearLayout.class);
    view2131231138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlSettlementOtherFormStatus = Utils.findRequiredViewAsType(source, R.id.ll_settlement_other_form_status, "field 'mLlSettlementOtherFormStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_settlement_other_form, "field 'mLlSettlementOtherForm' and method 'onViewClicked'");
    target.mLlSettlementOtherForm = Utils.castView(view, R.id.ll_settlement_other_form, "field 'mLlSettlementOtherForm'", LinearLayout.class);
    view2131231135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSettlementNoteExplainStatus = Utils.findRequiredViewAsType(source, R.id.tv_settlement_note_explain_status, "field 'mTvSettlementNoteExplainStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_settlement_note_explain, "field 'mLlSettlementNoteExplain' and method 'onViewClicked'");
    target.mLlSettlementNoteExplain = Utils.castView(view, R.id.ll_settlement_note_explain, "field 'mLlSettlementNoteExplain'", LinearLayout.class);
    view2131231134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_first_sales_contract, "field 'mLlFirstSalesContract' and method 'onViewClicked'");
    target.mLlFirstSalesContract = Utils.castView(view, R.id.ll_first_sales_contract, "field 'mLlFirstSalesContract'", LinearLayout.class);
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the next are looked up only for their click handlers; nothing on the activity
    // holds them.
    view = Utils.findRequiredView(source, R.id.ll_transaction_sales_last_image, "method 'onViewClicked'");
    view2131231159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_purchase_sales_contract, "method 'onViewClicked'");
    view2131231107 = view;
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
    SettlementDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so the binding counts as released from this
    // point on.
    this.target = null;

    target.carOrderInfoView = null;
    target.viewProfitSummary = null;
    target.mTvSettlementInvoiceStatue = null;
    target.mLlSettlementSalesContract = null;
    target.mTvSettlementOtherReceptionStatus = null;
    target.mLlSettlementOtherReceptionImages = null;
    target.mLlSettlementOtherFormStatus = null;
    target.mLlSettlementOtherForm = null;
    target.mTvSettlementNoteExplainStatus = null;
    target.mLlSettlementNoteExplain = null;
    target.mLlFirstSalesContract = null;

    // The anonymous listeners capture the activity, so each is detached before its view reference
    // is dropped; the views no longer hold the activity through them.
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
    view2131231135.setOnClickListener(null);
    view2131231135 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231159.setOnClickListener(null);
    view2131231159 = null;
    view2131231107.setOnClickListener(null);
    view2131231107 = null;
  }
}
