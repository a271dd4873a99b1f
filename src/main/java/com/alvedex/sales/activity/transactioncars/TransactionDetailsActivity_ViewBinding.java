/*
 * Binds a TransactionDetailsActivity to the views of its layout. The constructor looks up each
 * required view under a root view and stores it in the activity's fields. Nine container views
 * also get a debouncing click listener, and all of these forward to the activity's single
 * onViewClicked method. Those nine views are kept in private fields so that unbind can detach
 * their listeners. Binding must finish before the activity reads these fields, and unbind may run
 * only once; afterwards the activity's bound fields are null.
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
import com.alvedex.sales.activity.order.CarOrderInfoView;
import com.alvedex.sales.activity.order.CarOrderProfitSummaryView;

public class TransactionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null means the bindings were already cleared.
   */
  private TransactionDetailsActivity target;

  /**
   * Keeps this clickable view so unbind can remove its listener; each view field below does the
   * same for one other clickable view.
   */
  private View view2131231159;

  private View view2131231158;

  private View view2131231160;

  private View view2131231153;

  private View view2131231157;

  private View view2131231156;

  private View view2131231154;

  private View view2131231072;

  private View view2131231107;

  /**
   * Uses the window's decor view as the root, so lookups search the whole window; the content view
   * must already be set or the required lookups fail.
   */
  @UiThread
  public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the view is absent or has the wrong type, and the quoted
   * description names the field or method in that error. A single missing view therefore aborts
   * binding before later fields are set.
   */
  @UiThread
  public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view so the untyped view can get a listener after it is cast into
    // the field.
    View view;
    target.carOrderInfoView = Utils.findRequiredViewAsType(source, R.id.car_order_info, "field 'carOrderInfoView'", CarOrderInfoView.class);
    target.viewProfitSummary = Utils.findRequiredViewAsType(source, R.id.car_order_profit_summary, "field 'viewProfitSummary'", CarOrderProfitSummaryView.class);
    target.mTvTransactionSalesLastImage = Utils.findRequiredViewAsType(source, R.id.tv_transaction_sales_last_image, "field 'mTvTransactionSalesLastImage'", TextView.class);
    // Looked up untyped first because the same view serves two purposes: castView checks the type
    // for the field, and the raw view receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_transaction_sales_last_image, "field 'mLlTransactionSalesLastImage' and method 'onViewClicked'");
    target.mLlTransactionSalesLastImage = Utils.castView(view, R.id.ll_transaction_sales_last_image, "field 'mLlTransactionSalesLastImage'", LinearLayout.class);
    view2131231159 = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so rapid taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view through, so onViewClicked has to tell the
        // containers apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.mTvTransactionPaymentRequest = Utils.findRequiredViewAsType(source, R.id.tv_transaction_payment_request, "field 'mTvTransactionPaymentRequest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_transaction_payment_request, "field 'mLlTransactionPaymentRequest' and method 'onViewClicked'");
    target.mLlTransactionPaymentRequest = Utils.castView(view, R.id.ll_transaction_payment_request, "field 'mLlTransactionPaymentRequest'", LinearLayout.class);
    view2131231158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTransactionVinStatue = Utils.findRequiredViewAsType(source, R.id.tv_transaction_vin_statue, "field 'mTvTransactionVinStatue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_transaction_vin_statue, "field 'mLlTransactionVinStatue' and method 'onViewClicked'");
    target.mLlTransactionVinStatue = Utils.castView(view, R.id.ll_transaction_vin_statue, "field 'mLlTransactionVinStatue'", LinearLayout.class);
    view2131231160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTransactionInvoiceStatue = Utils.findRequiredViewAsType(source, R.id.tv_transaction_invoice_statue, "field 'mTvTransactionInvoiceStatue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_transaction_invoice_statue, "field 'mLlTransactionInvoiceStatue' and method 'onViewClicked'");
    target.mLlTransactionInvoiceStatue = Utils.castView(view, R.id.ll_transaction_invoice_statue, "field 'mLlTransactionInvoiceStatue'", LinearLayout.class);
    view2131231153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTransactionOtherPzImage = Utils.findRequiredViewAsType(source, R.id.tv_transaction_other_pz_image, "field 'mTvTransactionOtherPzImage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_transaction_other_pz_image, "field 'mLlTransactionOtherPzImage' and method 'onViewClicked'");
    target.mLlTransactionOtherPzImage = Utils.castView(view, R.id.ll_transaction_other_pz_image, "field 'mLlTransactionOtherPzImage'", LinearLayout.class);
    view2131231157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTransactionOtherFormStatus = Utils.findRequiredViewAsType(source, R.id.tv_transaction_other_form_status, "field 'mTvTransactionOtherFormStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_transaction_other_form_status, "field 'mLlTransactionOtherFormStatus' and method 'onViewClicked'");
    target.mLlTransactionOtherFormStatus = Utils.castView(view, R.id.ll_transaction_other_form_status, "field 'mLlTransactionOtherFormStatus'", LinearLayout.class);
    view2131231156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTransactionNoteExplainStatus = Utils.findRequiredViewAsType(source, R.id.tv_transaction_note_explain_status, "field 'mTvTransactionNoteExplainStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_transaction_note_explain_status, "field 'mLlTransactionNoteExplainStatus' and method 'onViewClicked'");
    target.mLlTransactionNoteExplainStatus = Utils.castView(view, R.id.ll_transaction_note_explain_status, "field 'mLlTransactionNoteExplainStatus'", LinearLayout.class);
    view2131231154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is bound to a field but gets no listener here, so its clicks must be wired
    // elsewhere.
    target.mBtnTransactionSubmit = Utils.findRequiredViewAsType(source, R.id.btn_transaction_submit, "field 'mBtnTransactionSubmit'", Button.class);
    view = Utils.findRequiredView(source, R.id.ll_first_sales_contract, "field 'mLlFirstSalesContract' and method 'onViewClicked'");
    target.mLlFirstSalesContract = Utils.castView(view, R.id.ll_first_sales_contract, "field 'mLlFirstSalesContract'", LinearLayout.class);
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This container gets only a listener and is not stored in the activity; it is therefore
    // absent from the field-clearing list in unbind but still has its listener removed.
    view = Utils.findRequiredView(source, R.id.ll_purchase_sales_contract, "method 'onViewClicked'");
    view2131231107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's view references and detaches every listener set in the constructor.
   * Subclasses that override it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    TransactionDetailsActivity target = this.target;
    // Because target is nulled below, a second call reaches this check and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference first makes any later call fail the null check above, even
    // if a step below throws.
    this.target = null;

    // Only fields assigned in the constructor are cleared; any use of them after unbind sees null.
    target.carOrderInfoView = null;
    target.viewProfitSummary = null;
    target.mTvTransactionSalesLastImage = null;
    target.mLlTransactionSalesLastImage = null;
    target.mTvTransactionPaymentRequest = null;
    target.mLlTransactionPaymentRequest = null;
    target.mTvTransactionVinStatue = null;
    target.mLlTransactionVinStatue = null;
    target.mTvTransactionInvoiceStatue = null;
    target.mLlTransactionInvoiceStatue = null;
    target.mTvTransactionOtherPzImage = null;
    target.mLlTransactionOtherPzImage = null;
    target.mTvTransactionOtherFormStatus = null;
    target.mLlTransactionOtherFormStatus = null;
    target.mTvTransactionNoteExplainStatus = null;
    target.mLlTransactionNoteExplainStatus = null;
    target.mBtnTransactionSubmit = null;
    target.mLlFirstSalesContract = null;

    // Each listener's anonymous class holds the activity, so removing the listeners stops the
    // views from keeping the activity reachable. Nulling the view field afterwards releases the
    // view itself.
    view2131231159.setOnClickListener(null);
    view2131231159 = null;
    view2131231158.setOnClickListener(null);
    view2131231158 = null;
    view2131231160.setOnClickListener(null);
    view2131231160 = null;
    view2131231153.setOnClickListener(null);
    view2131231153 = null;
    view2131231157.setOnClickListener(null);
    view2131231157 = null;
    view2131231156.setOnClickListener(null);
    view2131231156 = null;
    view2131231154.setOnClickListener(null);
    view2131231154 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    // Removed even though this view has no activity field, because its listener still refers to
    // the activity.
    view2131231107.setOnClickListener(null);
    view2131231107 = null;
  }
}
