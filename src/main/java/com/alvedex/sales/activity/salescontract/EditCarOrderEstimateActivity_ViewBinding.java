/*
 * Connects twenty views of EditCarOrderEstimateActivity to its fields by id and disconnects them
 * again under the Unbinder contract. Each lookup goes through Utils.findRequiredViewAsType, which
 * fails at bind time when a view is missing or has another class, with the field name in the
 * message. unbind may run once per binding: it drops the target reference first, then nulls every
 * field, so a second call throws.
 */
package com.alvedex.sales.activity.salescontract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.CurrencyEditText;

public class EditCarOrderEstimateActivity_ViewBinding implements Unbinder {

	private EditCarOrderEstimateActivity target;

	@UiThread
	public EditCarOrderEstimateActivity_ViewBinding(EditCarOrderEstimateActivity target) {
		// Searches the whole window, so the layout must already be inflated into it or the
		// required lookups below throw.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public EditCarOrderEstimateActivity_ViewBinding(EditCarOrderEstimateActivity target, View source) {
		// The stored target is the only state; unbind reads it to know which fields to clear and
		// whether it already ran.
		this.target = target;

		target.llCarOrderEstimate = Utils.findRequiredViewAsType(source, R.id.ll_car_order_estimate, "field 'llCarOrderEstimate'", LinearLayout.class);
		target.llEstimateList = Utils.findRequiredViewAsType(source, R.id.ll_estimate_list, "field 'llEstimateList'", LinearLayout.class);
		target.mTvProfitBudgetMoney = Utils.findRequiredViewAsType(source, R.id.tv_profit_budget_money, "field 'mTvProfitBudgetMoney'", TextView.class);
		// Bound as TextView, so the view at this id may be any TextView subclass such as a Button.
		target.mBtnProfitBudget = Utils.findRequiredViewAsType(source, R.id.btn_profit_budget, "field 'mBtnProfitBudget'", TextView.class);
		// The two payment radio buttons and their group are looked up separately, so all three ids
		// must be present in the layout even though the buttons sit inside the group.
		target.mResultButtonLoans = Utils.findRequiredViewAsType(source, R.id.result_button_loans, "field 'mResultButtonLoans'", RadioButton.class);
		target.mResultButtonFullPayment = Utils.findRequiredViewAsType(source, R.id.result_button_full_payment, "field 'mResultButtonFullPayment'", RadioButton.class);
		target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
		target.mTvIncomeExpectMoney = Utils.findRequiredViewAsType(source, R.id.tv_income_expect_money, "field 'mTvIncomeExpectMoney'", TextView.class);
		// The layout must declare the app's CurrencyEditText, or a subclass, at this and each
		// following money id, otherwise the type check fails when binding.
		target.mEditSalesTotalMoney = Utils.findRequiredViewAsType(source, R.id.edit_sales_total_money, "field 'mEditSalesTotalMoney'", CurrencyEditText.class);
		target.mEditSalesInsuranceBackMoney = Utils.findRequiredViewAsType(source, R.id.edit_sales_insurance_back_money, "field 'mEditSalesInsuranceBackMoney'", CurrencyEditText.class);
		target.mTvOutputExpectMoney = Utils.findRequiredViewAsType(source, R.id.tv_output_expect_money, "field 'mTvOutputExpectMoney'", TextView.class);
		target.mEditOutputExpectBuyCarsMoney = Utils.findRequiredViewAsType(source, R.id.edit_output_expect_buy_cars_money, "field 'mEditOutputExpectBuyCarsMoney'", CurrencyEditText.class);
		target.mEditOutputExpectTransportMoney = Utils.findRequiredViewAsType(source, R.id.edit_output_expect_transport_money, "field 'mEditOutputExpectTransportMoney'", CurrencyEditText.class);
		target.mEditOutputExpectInsuranceMoney = Utils.findRequiredViewAsType(source, R.id.edit_output_expect_insurance_money, "field 'mEditOutputExpectInsuranceMoney'", CurrencyEditText.class);
		target.mEditOutputExpectLicenseMoney = Utils.findRequiredViewAsType(source, R.id.edit_output_expect_license_money, "field 'mEditOutputExpectLicenseMoney'", CurrencyEditText.class);
		target.mEditOutputExpectPurchaseTaxMoney = Utils.findRequiredViewAsType(source, R.id.edit_output_expect_purchase_tax_money, "field 'mEditOutputExpectPurchaseTaxMoney'", CurrencyEditText.class);
		target.mEditOutputExpectVehicleLicenseMoney = Utils.findRequiredViewAsType(source, R.id.edit_output_expect_vehicle_license_money, "field 'mEditOutputExpectVehicleLicenseMoney'", CurrencyEditText.class);
		target.mEditOutputExpectTaxationMoney = Utils.findRequiredViewAsType(source, R.id.edit_output_expect_taxation_money, "field 'mEditOutputExpectTaxationMoney'", CurrencyEditText.class);
		target.mEditOutputExpectOtherMoney = Utils.findRequiredViewAsType(source, R.id.edit_output_expect_other_money, "field 'mEditOutputExpectOtherMoney'", CurrencyEditText.class);
		target.mEditOutputExpectQualityMoney = Utils.findRequiredViewAsType(source, R.id.edit_output_expect_quality_money, "field 'mEditOutputExpectQualityMoney'", CurrencyEditText.class);
	}

	/**
	 * Any subclass overriding unbind must call this version so the fields are still cleared.
	 */
	@Override
	@CallSuper
	public void unbind() {
		EditCarOrderEstimateActivity target = this.target;
		// A null target means unbind already ran on this binding.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Every bound field is nulled so the activity no longer refers to its views; reading any
		// of them after unbind yields null.
		target.llCarOrderEstimate = null;
		target.llEstimateList = null;
		target.mTvProfitBudgetMoney = null;
		target.mBtnProfitBudget = null;
		target.mResultButtonLoans = null;
		target.mResultButtonFullPayment = null;
		target.mRadioGroup = null;
		target.mTvIncomeExpectMoney = null;
		target.mEditSalesTotalMoney = null;
		target.mEditSalesInsuranceBackMoney = null;
		target.mTvOutputExpectMoney = null;
		target.mEditOutputExpectBuyCarsMoney = null;
		target.mEditOutputExpectTransportMoney = null;
		target.mEditOutputExpectInsuranceMoney = null;
		target.mEditOutputExpectLicenseMoney = null;
		target.mEditOutputExpectPurchaseTaxMoney = null;
		target.mEditOutputExpectVehicleLicenseMoney = null;
		target.mEditOutputExpectTaxationMoney = null;
		target.mEditOutputExpectOtherMoney = null;
		target.mEditOutputExpectQualityMoney = null;
	}
}
