/*
 * Connects the settlement-style contract details screen's views to the fields of a
 * SalesContractDetailsActivity and routes clicks back to it. The constructor looks up each
 * required view by id, stores it in the target's field, and gives the five clickable containers
 * and the cancel button a debouncing listener that calls the target's single onViewClicked. The
 * clickable views are also kept in this object so that unbind can detach their listeners. The
 * activity must be bound before its fields are used, and unbind may run only once, because a
 * second call throws.
 */
package com.alvedex.sales.activity.salescontract;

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

public class SalesContractDetailsActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the activity until unbind, which sets it to null; a null value is how a repeated
	 * unbind is detected.
	 */
	private SalesContractDetailsActivity target;

	/**
	 * This and the next four view fields keep the clickable views whose listeners the constructor
	 * sets, so unbind can remove those listeners without looking the views up again.
	 */
	private View view2131231072;

	private View view2131231073;

	private View view2131231070;

	private View view2131231069;

	private View view2131230775;

	/**
	 * Searches the activity's whole window through its decor view, so every id in the content
	 * layout can be found; the layout must already be set when this runs.
	 */
	@UiThread
	public SalesContractDetailsActivity_ViewBinding(SalesContractDetailsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SalesContractDetailsActivity_ViewBinding(final SalesContractDetailsActivity target, View source) {
		this.target = target;

		View view;
		// Each quoted description is the text the library puts into its error when the id is
		// missing or the view has a different type, so a layout that lacks any of these views
		// fails here rather than later.
		target.carOrderInfoView = Utils.findRequiredViewAsType(source, R.id.car_order_info, "field 'carOrderInfoView'", CarOrderInfoView.class);
		target.viewProfitSummary = Utils.findRequiredViewAsType(source, R.id.car_order_profit_summary, "field 'viewProfitSummary'", CarOrderProfitSummaryView.class);
		target.mTvFirstSalesContractUpdate = Utils.findRequiredViewAsType(source, R.id.tv_first_sales_contract_update, "field 'mTvFirstSalesContractUpdate'", TextView.class);
		// The view is found once as a plain View and then cast, so the same instance receives both
		// the field and the listener, and is saved for unbind.
		view = Utils.findRequiredView(source, R.id.ll_first_sales_contract, "field 'mLlFirstSalesContract' and method 'onViewClicked'");
		target.mLlFirstSalesContract = Utils.castView(view, R.id.ll_first_sales_contract, "field 'mLlFirstSalesContract'", LinearLayout.class);
		view2131231072 = view;
		// The debouncing listener suppresses rapid repeated taps; every listener here forwards to
		// the same onViewClicked, which must tell the sources apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mTvFirstSalesEarnestMoney = Utils.findRequiredViewAsType(source, R.id.tv_first_sales_earnest_money, "field 'mTvFirstSalesEarnestMoney'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_first_sales_earnest, "field 'mLlFirstSalesEarnest' and method 'onViewClicked'");
		target.mLlFirstSalesEarnest = Utils.castView(view, R.id.ll_first_sales_earnest, "field 'mLlFirstSalesEarnest'", LinearLayout.class);
		view2131231073 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The status field is declared and cast as a TextView even though its name uses the Ll
		// prefix of the container fields.
		target.mLlFirstOtherFormStatus = Utils.findRequiredViewAsType(source, R.id.ll_first_other_form_status, "field 'mLlFirstOtherFormStatus'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_first_other_form, "field 'mLlFirstOtherForm' and method 'onViewClicked'");
		target.mLlFirstOtherForm = Utils.castView(view, R.id.ll_first_other_form, "field 'mLlFirstOtherForm'", LinearLayout.class);
		view2131231070 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mTvFirstNoteExplainStatus = Utils.findRequiredViewAsType(source, R.id.tv_first_note_explain_status, "field 'mTvFirstNoteExplainStatus'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_first_note_explain, "field 'mLlFirstNoteExplain' and method 'onViewClicked'");
		target.mLlFirstNoteExplain = Utils.castView(view, R.id.ll_first_note_explain, "field 'mLlFirstNoteExplain'", LinearLayout.class);
		view2131231069 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_cancel_car_order, "field 'mBtnCancelCarOrder' and method 'onViewClicked'");
		target.mBtnCancelCarOrder = Utils.castView(view, R.id.btn_cancel_car_order, "field 'mBtnCancelCarOrder'", Button.class);
		view2131230775 = view;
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
		// Copies the target and clears the field before any other work, so the cleared state is
		// recorded first and a second call hits the exception.
		SalesContractDetailsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.carOrderInfoView = null;
		target.viewProfitSummary = null;
		target.mTvFirstSalesContractUpdate = null;
		target.mLlFirstSalesContract = null;
		target.mTvFirstSalesEarnestMoney = null;
		target.mLlFirstSalesEarnest = null;
		target.mLlFirstOtherFormStatus = null;
		target.mLlFirstOtherForm = null;
		target.mTvFirstNoteExplainStatus = null;
		target.mLlFirstNoteExplain = null;
		target.mBtnCancelCarOrder = null;

		// The anonymous listeners capture the activity, so removing them keeps the views from
		// holding on to it once the bindings are cleared.
		view2131231072.setOnClickListener(null);
		view2131231072 = null;
		view2131231073.setOnClickListener(null);
		view2131231073 = null;
		view2131231070.setOnClickListener(null);
		view2131231070 = null;
		view2131231069.setOnClickListener(null);
		view2131231069 = null;
		view2131230775.setOnClickListener(null);
		view2131230775 = null;
	}
}
