/*
 * Binds the views of a PurchaseCarsOrderDetailsActivity layout to that activity's fields with
 * ButterKnife and sends clicks on eight views to its onViewClicked method. The constructor looks
 * up each view by resource id under a root view and writes it into the target's field. For each
 * clickable row it also keeps its own reference, so unbind can later detach that listener. unbind
 * may run only once; it clears the target's fields and the listeners, and after that the binding
 * cannot be reused.
 */
package com.alvedex.sales.activity.purchasecars;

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
import com.alvedex.sales.activity.order.CarOrderInfoView;
import com.alvedex.sales.activity.order.CarOrderProfitSummaryView;

public class PurchaseCarsOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is also how a
     * second unbind call knows the bindings were already cleared.
     */
    private PurchaseCarsOrderDetailsActivity target;

    /**
     * Each view that gets a click listener is held here so unbind can remove that listener. One of
     * them, the ll_sale_receipt row, is stored in no target field, so these fields are the only
     * way to reach it.
     */
    private View view2131231107;
    private View view2131231106;
    private View view2131231101;
    private View view2131231108;
    private View view2131231103;
    private View view2131231102;
    private View view2131231072;
    private View view2131231119;

    @UiThread
    public PurchaseCarsOrderDetailsActivity_ViewBinding(PurchaseCarsOrderDetailsActivity target) {
        // Uses the window's decor view as the search root, so a view anywhere in the activity's
        // window can be found. The content view must already be set, or the required lookups below
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseCarsOrderDetailsActivity_ViewBinding(final PurchaseCarsOrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is not found under source
        // or the view is not of the given class. The quoted text only names the field in that
        // error message.
        target.carOrderInfoView = Utils.findRequiredViewAsType(source, R.id.car_order_info, "field 'carOrderInfoView'", CarOrderInfoView.class);
        target.viewProfitSummary = Utils.findRequiredViewAsType(source, R.id.car_order_profit_summary,"field 'viewProfitSummary'", CarOrderProfitSummaryView.class);
        target.tvSaleReceipt = Utils.findRequiredViewAsType(source, R.id.tv_sale_receipt, "field 'tvSaleReceipt'", TextView.class);
        target.mTvPurchaseContractUpdate = Utils.findRequiredViewAsType(source, R.id.tv_purchase_contract_update, "field 'mTvPurchaseContractUpdate'", TextView.class);
        // The row is looked up once as a plain View, then cast for the field and kept for the
        // listener. The field and the click handler therefore share the same instance.
        view = Utils.findRequiredView(source, R.id.ll_purchase_sales_contract, "field 'mLlPurchaseSalesContract' and method 'onViewClicked'");
        target.mLlPurchaseSalesContract = Utils.castView(view, R.id.ll_purchase_sales_contract, "field 'mLlPurchaseSalesContract'", LinearLayout.class);
        view2131231107 = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
        // step it posts to the main thread has run. A quick double tap therefore reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound row passes the clicked view to this same handler, which has to tell
                // the rows apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.mTvPurchasePaymentRequest = Utils.findRequiredViewAsType(source, R.id.tv_purchase_payment_request, "field 'mTvPurchasePaymentRequest'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_purchase_payment_request, "field 'mLlPurchasePaymentRequest' and method 'onViewClicked'");
        target.mLlPurchasePaymentRequest = Utils.castView(view, R.id.ll_purchase_payment_request, "field 'mLlPurchasePaymentRequest'", LinearLayout.class);
        view2131231106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPurchaseCreditStatue = Utils.findRequiredViewAsType(source, R.id.tv_purchase_credit_statue, "field 'mTvPurchaseCreditStatue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_purchase_credit, "field 'mLlPurchaseCredit' and method 'onViewClicked'");
        target.mLlPurchaseCredit = Utils.castView(view, R.id.ll_purchase_credit, "field 'mLlPurchaseCredit'", LinearLayout.class);
        view2131231101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPurchaseVinStatue = Utils.findRequiredViewAsType(source, R.id.tv_purchase_vin_statue, "field 'mTvPurchaseVinStatue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_purchase_vin, "field 'mLlPurchaseVin' and method 'onViewClicked'");
        target.mLlPurchaseVin = Utils.castView(view, R.id.ll_purchase_vin, "field 'mLlPurchaseVin'", LinearLayout.class);
        view2131231108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a TextView, as the field's type requires, so the view with this id must be a
        // TextView in the layout or binding throws.
        target.mLlPurchaseOtherFormStatus = Utils.findRequiredViewAsType(source, R.id.ll_purchase_other_form_status, "field 'mLlPurchaseOtherFormStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_purchase_other_form, "field 'mLlPurchaseOtherForm' and method 'onViewClicked'");
        target.mLlPurchaseOtherForm = Utils.castView(view, R.id.ll_purchase_other_form, "field 'mLlPurchaseOtherForm'", LinearLayout.class);
        view2131231103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPurchaseNoteExplainStatus = Utils.findRequiredViewAsType(source, R.id.tv_purchase_note_explain_status, "field 'mTvPurchaseNoteExplainStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_purchase_note_explain, "field 'mLlPurchaseNoteExplain' and method 'onViewClicked'");
        target.mLlPurchaseNoteExplain = Utils.castView(view, R.id.ll_purchase_note_explain, "field 'mLlPurchaseNoteExplain'", LinearLayout.class);
        view2131231102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit button gets only a field assignment; this binding attaches no click listener
        // to it.
        target.mBtnPurchaseSubmit = Utils.findRequiredViewAsType(source, R.id.btn_purchase_submit, "field 'mBtnPurchaseSubmit'", Button.class);
        view = Utils.findRequiredView(source, R.id.ll_first_sales_contract, "field 'mLlFirstSalesContract' and method 'onViewClicked'");
        target.mLlFirstSalesContract = Utils.castView(view, R.id.ll_first_sales_contract, "field 'mLlFirstSalesContract'", LinearLayout.class);
        view2131231072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This row only gets a listener and is assigned to no target field, so view2131231119 is
        // the only reference unbind can use to detach it.
        view = Utils.findRequiredView(source, R.id.ll_sale_receipt, "method 'onViewClicked'");
        view2131231119 = view;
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
        // Reads the target into a local before clearing the field. A second call then sees null
        // and throws, instead of clearing the fields twice.
        PurchaseCarsOrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer holds its views after unbinding. Any
        // later use of these fields in the activity gets null.
        target.carOrderInfoView = null;
        target.viewProfitSummary = null;
        target.tvSaleReceipt = null;
        target.mTvPurchaseContractUpdate = null;
        target.mLlPurchaseSalesContract = null;
        target.mTvPurchasePaymentRequest = null;
        target.mLlPurchasePaymentRequest = null;
        target.mTvPurchaseCreditStatue = null;
        target.mLlPurchaseCredit = null;
        target.mTvPurchaseVinStatue = null;
        target.mLlPurchaseVin = null;
        target.mLlPurchaseOtherFormStatus = null;
        target.mLlPurchaseOtherForm = null;
        target.mTvPurchaseNoteExplainStatus = null;

        target.mLlPurchaseNoteExplain = null;
        target.mBtnPurchaseSubmit = null;
        target.mLlFirstSalesContract = null;

        // Each anonymous listener captures target. Removing the listeners stops the views from
        // keeping the activity reachable after unbind.
        view2131231107.setOnClickListener(null);
        view2131231107 = null;
        view2131231106.setOnClickListener(null);
        view2131231106 = null;
        view2131231101.setOnClickListener(null);
        view2131231101 = null;
        view2131231108.setOnClickListener(null);
        view2131231108 = null;
        view2131231103.setOnClickListener(null);
        view2131231103 = null;
        view2131231102.setOnClickListener(null);
        view2131231102 = null;
        view2131231072.setOnClickListener(null);
        view2131231072 = null;
        view2131231119.setOnClickListener(null);
        view2131231119 = null;
    }
}
