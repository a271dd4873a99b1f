/*
 * Wires the views of CarOrder4SalesActivity's layout to its fields and routes clicks on ten rows
 * to the activity's single onViewClicked method, then undoes all of it in unbind. The constructor
 * looks up each view by resource id under a root view, casts it to the field's type and stores it
 * on the target. Clickable rows also get a debouncing listener and are kept in this object's own
 * fields so unbind can detach them later. unbind may run only once; after it the activity's view
 * fields are null and no row calls back into the activity.
 */
package com.alvedex.sales.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;

public class CarOrder4SalesActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private CarOrder4SalesActivity target;

  /**
   * This and the nine fields below hold clickable rows only so unbind can remove their listeners;
   * each holds the view found for one row id, in the order the rows are bound below.
   */
  private View view2131231071;

  private View view2131231100;

  private View view2131231094;

  private View view2131231054;

  private View view2131231131;

  private View view2131231105;

  private View view2131231093;

  private View view2131231113;

  private View view2131231090;

  private View view2131231086;

  /**
   * Binds against the window's decor view, so every id must be somewhere in the activity's view
   * hierarchy; call it after the layout is set, or the required lookups below fail.
   */
  @UiThread
  public CarOrder4SalesActivity_ViewBinding(CarOrder4SalesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is absent from source, or its view is of the wrong class, the required-view lookups
   * throw IllegalStateException quoting the field or method text given, so the layout and the
   * activity's field types must stay in step.
   */
  @UiThread
  public CarOrder4SalesActivity_ViewBinding(final CarOrder4SalesActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable row: the row is fetched once, cast for its
    // activity field if it has one, remembered for unbind, then given its listener.
    View view;
    target.carOrderInfoView = Utils.findRequiredViewAsType(source, R.id.car_order_info, "field 'carOrderInfoView'", CarOrderInfoView.class);
    target.viewProfitSummary = Utils.findRequiredViewAsType(source, R.id.car_order_profit_summary, "field 'viewProfitSummary'", CarOrderProfitSummaryView.class);
    view = Utils.findRequiredView(source, R.id.ll_income_order, "field 'llIncomeOrder' and method 'onViewClicked'");
    target.llIncomeOrder = Utils.castView(view, R.id.ll_income_order, "field 'llIncomeOrder'", LinearLayout.class);
    view2131231071 = view;
    // A debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap runs onViewClicked once; the clicked row is passed on so the
    // activity can tell rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncomeOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_income_order_status, "field 'tvIncomeOrderStatus'", TextView.class);
    target.tvSaleContractStatus = Utils.findRequiredViewAsType(source, R.id.tv_sale_contract_status, "field 'tvSaleContractStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_purchase_contract, "field 'llPurchaseContract' and method 'onViewClicked'");
    target.llPurchaseContract = Utils.castView(view, R.id.ll_purchase_contract, "field 'llPurchaseContract'", LinearLayout.class);
    view2131231100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPurchaseContractStatus = Utils.findRequiredViewAsType(source, R.id.tv_purchase_contract_status, "field 'tvPurchaseContractStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_payment_order, "field 'llPaymentOrder' and method 'onViewClicked'");
    target.llPaymentOrder = Utils.castView(view, R.id.ll_payment_order, "field 'llPaymentOrder'", LinearLayout.class);
    view2131231094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPaymentOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_payment_order_status, "field 'tvPaymentOrderStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_credit, "field 'llCredit' and method 'onViewClicked'");
    target.llCredit = Utils.castView(view, R.id.ll_credit, "field 'llCredit'", LinearLayout.class);
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCreditStatus = Utils.findRequiredViewAsType(source, R.id.tv_credit_status, "field 'tvCreditStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vin, "field 'llVin' and method 'onViewClicked'");
    target.llVin = Utils.castView(view, R.id.ll_vin, "field 'llVin'", LinearLayout.class);
    view2131231131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVinStatus = Utils.findRequiredViewAsType(source, R.id.tv_vin_status, "field 'tvVinStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_receipt, "field 'llReceipt' and method 'onViewClicked'");
    target.llReceipt = Utils.castView(view, R.id.ll_receipt, "field 'llReceipt'", LinearLayout.class);
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReceiptStatus = Utils.findRequiredViewAsType(source, R.id.tv_receipt_status, "field 'tvReceiptStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_other_receipt, "field 'llOtherReceipt' and method 'onViewClicked'");
    target.llOtherReceipt = Utils.castView(view, R.id.ll_other_receipt, "field 'llOtherReceipt'", LinearLayout.class);
    view2131231093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOtherReceiptStatus = Utils.findRequiredViewAsType(source, R.id.tv_other_receipt_status, "field 'tvOtherReceiptStatus'", TextView.class);
    target.tvOtherFormStatus = Utils.findRequiredViewAsType(source, R.id.tv_other_form_status, "field 'tvOtherFormStatus'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note_status, "field 'tvNote'", TextView.class);
    // The bottom button is bound only as a field; its click behaviour comes from its own bindData,
    // not from this constructor.
    target.bnBottomButton = Utils.findRequiredViewAsType(source, R.id.bn_bottom_button, "field 'bnBottomButton'", CarOrderBottomButton.class);
    // These three rows have no field on the activity; they are looked up only to attach a listener
    // and afterwards are reachable only through this object.
    view = Utils.findRequiredView(source, R.id.ll_sale_contract, "method 'onViewClicked'");
    view2131231113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other_form, "method 'onViewClicked'");
    view2131231090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_note, "method 'onViewClicked'");
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super, or the fields and listeners below stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarOrder4SalesActivity target = this.target;
    // Reading and clearing target first makes a second call fail at once instead of working on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding; any activity code
    // that reads them afterwards gets null.
    target.carOrderInfoView = null;
    target.viewProfitSummary = null;
    target.llIncomeOrder = null;
    target.tvIncomeOrderStatus = null;
    target.tvSaleContractStatus = null;
    target.llPurchaseContract = null;
    target.tvPurchaseContractStatus = null;
    target.llPaymentOrder = null;
    target.tvPaymentOrderStatus = null;
    target.llCredit = null;
    target.tvCreditStatus = null;
    target.llVin = null;
    target.tvVinStatus = null;
    target.llReceipt = null;
    target.tvReceiptStatus = null;
    target.llOtherReceipt = null;
    target.tvOtherReceiptStatus = null;
    target.tvOtherFormStatus = null;
    target.tvNote = null;
    target.bnBottomButton = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the activity reachable from its view.
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131231090.setOnClickListener(null);
    view2131231090 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
  }
}
