/*
 * Wires the views of the transaction-cars follow screen into the activity's fields and later
 * releases them. The constructor looks up sixteen views by resource id under a root view, casts
 * each one to its field's type and stores it directly in a package-visible field of the activity.
 * unbind() nulls the same sixteen fields and drops the activity reference. A binder is meant to be
 * built once and unbound at most once, and the activity must not use these fields after unbinding.
 */
package com.alvedex.sales.activity.managerfollow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.order.CarOrderInfoView;
import com.alvedex.sales.activity.order.CarOrderProfitSummaryView;
import com.alvedex.sales.widget.MyGridView;
import com.alvedex.sales.widget.MyListView;

public class TransactionCarsFollowActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs. Afterwards it is null, which unbind checks to
     * detect a second call.
     */
    private TransactionCarsFollowActivity target;

    @UiThread
    public TransactionCarsFollowActivity_ViewBinding(TransactionCarsFollowActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set. Otherwise the first required lookup below finds nothing and throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransactionCarsFollowActivity_ViewBinding(TransactionCarsFollowActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another class makes ButterKnife
        // throw, and the quoted field name goes into the message. Fields assigned before the
        // failing line stay set on the target.
        target.carOrderInfoView = Utils.findRequiredViewAsType(source, R.id.car_order_info, "field 'carOrderInfoView'", CarOrderInfoView.class);
        target.mGvTransactionCarsSalesMoney = Utils.findRequiredViewAsType(source, R.id.gv_transaction_cars_sales_money, "field 'mGvTransactionCarsSalesMoney'", MyGridView.class);
        target.mLlTransactionCarsSalesMoney = Utils.findRequiredViewAsType(source, R.id.ll_transaction_cars_sales_money, "field 'mLlTransactionCarsSalesMoney'", LinearLayout.class);
        target.viewProfitSummary = Utils.findRequiredViewAsType(source, R.id.car_order_profit_summary, "field 'viewProfitSummary'", CarOrderProfitSummaryView.class);
        target.mLvRequestPayment = Utils.findRequiredViewAsType(source, R.id.lv_request_payment, "field 'mLvRequestPayment'", MyListView.class);
        target.mLlPurchaseCarsRequestPayment = Utils.findRequiredViewAsType(source, R.id.ll_purchase_cars_request_payment, "field 'mLlPurchaseCarsRequestPayment'", LinearLayout.class);
        target.mTvTransactionCarsVin = Utils.findRequiredViewAsType(source, R.id.tv_transaction_cars_vin, "field 'mTvTransactionCarsVin'", TextView.class);
        target.mLlTransactionCarsVin = Utils.findRequiredViewAsType(source, R.id.ll_transaction_cars_vin, "field 'mLlTransactionCarsVin'", LinearLayout.class);
        target.mGvTransactionCarsOtherInvoice = Utils.findRequiredViewAsType(source, R.id.gv_transaction_cars_other_invoice, "field 'mGvTransactionCarsOtherInvoice'", MyGridView.class);
        target.mLlTransactionCarsOtherInvoice = Utils.findRequiredViewAsType(source, R.id.ll_transaction_cars_other_invoice, "field 'mLlTransactionCarsOtherInvoice'", LinearLayout.class);
        target.mGvTransactionCarsOtherPayment = Utils.findRequiredViewAsType(source, R.id.gv_transaction_cars_other_payment, "field 'mGvTransactionCarsOtherPayment'", MyGridView.class);
        target.mLlTransactionCarsOtherPayment = Utils.findRequiredViewAsType(source, R.id.ll_transaction_cars_other_payment, "field 'mLlTransactionCarsOtherPayment'", LinearLayout.class);
        target.mLlTransactionOtherFormImages = Utils.findRequiredViewAsType(source, R.id.ll_transaction_other_form_images, "field 'mLlTransactionOtherFormImages'", LinearLayout.class);
        target.mGvTransactionOtherFormImages = Utils.findRequiredViewAsType(source, R.id.gv_transaction_other_form_images, "field 'mGvTransactionOtherFormImages'", MyGridView.class);
        target.mTvTransactionContractNote = Utils.findRequiredViewAsType(source, R.id.tv_transaction_contract_note, "field 'mTvTransactionContractNote'", TextView.class);
        target.mLlTransactionContractNote = Utils.findRequiredViewAsType(source, R.id.ll_transaction_contract_note, "field 'mLlTransactionContractNote'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the reference to a local so the instance field can be cleared first while the
        // fields below are still reachable.
        TransactionCarsFollowActivity target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears exactly the fields assigned in the constructor, so the activity keeps no view
        // references after unbinding.
        target.carOrderInfoView = null;
        target.mGvTransactionCarsSalesMoney = null;
        target.mLlTransactionCarsSalesMoney = null;
        target.viewProfitSummary = null;
        target.mLvRequestPayment = null;
        target.mLlPurchaseCarsRequestPayment = null;
        target.mTvTransactionCarsVin = null;
        target.mLlTransactionCarsVin = null;
        target.mGvTransactionCarsOtherInvoice = null;
        target.mLlTransactionCarsOtherInvoice = null;
        target.mGvTransactionCarsOtherPayment = null;
        target.mLlTransactionCarsOtherPayment = null;
        target.mLlTransactionOtherFormImages = null;
        target.mGvTransactionOtherFormImages = null;
        target.mTvTransactionContractNote = null;
        target.mLlTransactionContractNote = null;
    }
}
