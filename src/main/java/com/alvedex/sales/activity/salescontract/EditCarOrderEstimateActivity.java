/*
 * Loads the profit estimate for one car order, shows it in editable currency fields, recalculates
 * the totals as the user types, and posts the estimate back. onCreate installs ProfitBudgetHandler
 * as responseHandler and then requests the estimate for the ORDER_NUMBER extra. The handler copies
 * the server's totals into requestData and matches each returned item by its Chinese label into
 * mItemJson and the matching field. Text watchers convert typed yuan into fen in mItemJson and
 * recompute income, expense and profit into requestData. The submit button sends requestData plus
 * the items rebuilt by getEstimateItems, and a successful save closes the screen.
 */
package com.alvedex.sales.activity.salescontract;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CarOrderEstimateData;
import com.alvedex.sales.net.entity.CarOrderEstimateItem;
import com.alvedex.sales.net.entity.ProfitToolData;
import com.alvedex.sales.net.type.ProfitType;
import com.alvedex.sales.utiles.NumberHelper;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.CurrencyEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BaseActivity supplies the responseHandler field and closeSubmittingDialog used here, and takes
 * its layout and title from getLayoutId and getTitleText.
 */
public class EditCarOrderEstimateActivity extends BaseActivity {

    @BindView(R.id.tv_income_expect_money)
    TextView mTvIncomeExpectMoney;
    @BindView(R.id.tv_output_expect_money)
    TextView mTvOutputExpectMoney;
    @BindView(R.id.tv_profit_budget_money)
    TextView mTvProfitBudgetMoney;
    @BindView(R.id.ll_car_order_estimate)
    LinearLayout llCarOrderEstimate;
    @BindView(R.id.ll_estimate_list)
    LinearLayout llEstimateList;

    @BindView(R.id.edit_sales_total_money)
    CurrencyEditText mEditSalesTotalMoney;
    @BindView(R.id.edit_sales_insurance_back_money)
    CurrencyEditText mEditSalesInsuranceBackMoney;
    @BindView(R.id.edit_output_expect_buy_cars_money)
    CurrencyEditText mEditOutputExpectBuyCarsMoney;
    @BindView(R.id.edit_output_expect_transport_money)
    CurrencyEditText mEditOutputExpectTransportMoney;
    @BindView(R.id.edit_output_expect_insurance_money)
    CurrencyEditText mEditOutputExpectInsuranceMoney;
    @BindView(R.id.edit_output_expect_license_money)
    CurrencyEditText mEditOutputExpectLicenseMoney;
    @BindView(R.id.edit_output_expect_purchase_tax_money)
    CurrencyEditText mEditOutputExpectPurchaseTaxMoney;
    @BindView(R.id.edit_output_expect_vehicle_license_money)
    CurrencyEditText mEditOutputExpectVehicleLicenseMoney;
    @BindView(R.id.edit_output_expect_other_money)
    CurrencyEditText mEditOutputExpectOtherMoney;
    @BindView(R.id.edit_output_expect_taxation_money)
    CurrencyEditText mEditOutputExpectTaxationMoney;
    @BindView(R.id.edit_output_expect_quality_money)
    CurrencyEditText mEditOutputExpectQualityMoney;

    @BindView(R.id.result_button_loans)
    RadioButton mResultButtonLoans;
    @BindView(R.id.result_button_full_payment)
    RadioButton mResultButtonFullPayment;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.btn_profit_budget)
    TextView mBtnProfitBudget;

    /**
     * Read once from the intent in onCreate and sent as orderNo in both the load request and the
     * save request.
     */
    private String mOrderNumber;
    /**
     * Holds the totals in fen and the credit flag that the submit click sends. It is written by
     * the loaded data, the update methods and the radio group.
     */
    private CarOrderEstimateData requestData = new CarOrderEstimateData();  // 本地输入的额数据
    /**
     * Per-item amounts in fen, filled from loaded items and from every text watcher. The update
     * methods sum these amounts, and getEstimateItems reads them back when building the request.
     */
    private ProfitToolData mItemJson = new ProfitToolData();
    /**
     * A buffer that getEstimateItems reuses: it clears the list and refills it on every submit.
     */
    private List<CarOrderEstimateItem> mProfitItemRequestData = new ArrayList<>();

    /**
     * Stays -1 until the radio group reports a selection, then becomes 1 for loans or 2 for full
     * payment. isCanSubmit only checks whether the value is negative.
     */
    private int isClickCredit = -1;

    /**
     * Dispatches network results on msg.what: a loaded estimate, a failed load, a saved estimate,
     * or a failed save.
     */
    @SuppressLint("HandlerLeak")
    private class ProfitBudgetHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_CAR_ORDER_ESTIMATE_OK: {
                    bindDataForView(msg);
                    break;
                }
                case Constants.GET_CAR_ORDER_ESTIMATE_FAIL: {
                    // The dialog is closed and the error text shown only when obj is a BaseError.
                    // Any other payload falls through with no visible change.
                    if (msg.obj instanceof com.alvedex.sales.net.BaseError) {
                        // 监听失败后关闭加载框
                        closeSubmittingDialog();
                        ToastUtil.show(EditCarOrderEstimateActivity.this, ((com.alvedex.sales.net.BaseError) msg.obj).getError());
                    }
                    break;
                }
                case Constants.POST_CAR_ORDER_ESTIMATE_OK: {
                    // arg1 carries the save status. Only 0 closes the dialog and finishes the
                    // activity, and any other status leaves the screen open.
                    int status = msg.arg1;
                    switch (status) {
                        case 0: {
                            // 保存成功后关闭页面
                            closeSubmittingDialog();
                            finish();
                        }
                        break;
                    }
                    break;
                }
                case Constants.POST_CAR_ORDER_ESTIMATE_FAIL: {
                    if (msg.obj instanceof BaseError) {
                        // 监听失败后关闭加载框
                        closeSubmittingDialog();
                        ToastUtil.show(EditCarOrderEstimateActivity.this, ((com.alvedex.sales.net.BaseError) msg.obj).getError());
                    }
                    break;
                }
            }
        }

        /**
         * A null payload only closes the dialog. A payload of any other type than
         * CarOrderEstimateData is ignored, with the dialog left as it is.
         */
        private void bindDataForView(Message msg) {
            if(msg.obj == null ){
                closeSubmittingDialog();
                return;
            }
            if (msg.obj instanceof CarOrderEstimateData) {
                // 数据回来后关闭加载框
                closeSubmittingDialog();
                CarOrderEstimateData carOrderEstimateGetData = (CarOrderEstimateData) msg.obj;

                // 应收款
                long income = carOrderEstimateGetData.getIncome();
                // The server amounts are in fen, so dividing by 100.0 gives yuan for display, e.g.
                // 12345678 fen shows as 123456.78. The raw fen value is kept in requestData.
                Double incomeYuan = income / 100.0;
                mTvIncomeExpectMoney.setText(NumberHelper.formatB(incomeYuan));
                requestData.setIncome(income);
                // 应付款
                long expense = carOrderEstimateGetData.getExpense();
                Double expenseYuan = expense / 100.0;
                mTvOutputExpectMoney.setText(NumberHelper.formatB(expenseYuan));
                requestData.setExpense(expense);
                // 预期收益
                long profitBudgetMoney = income - expense;
                Double profitBudgetMoneyYuan = profitBudgetMoney / 100.0;
                mTvProfitBudgetMoney.setText(NumberHelper.formatB(profitBudgetMoneyYuan));
                // 是否贷款
                boolean credit = carOrderEstimateGetData.isCredit();
                // check() notifies the group's listener when the selection changes, so once
                // addListener has run it also sets isClickCredit and re-evaluates the submit
                // button.
                if (credit) {
                    mRadioGroup.check(R.id.result_button_loans);
                } else {
                    mRadioGroup.check(R.id.result_button_full_payment);
                }
                requestData.setCredit(credit);

                // 具体项
                List<CarOrderEstimateItem> itmes = carOrderEstimateGetData.getItems();
                // A missing item list still leaves the totals and the credit choice applied, with
                // only the per-item fields left untouched.
                if(itmes == null) {
                    return;
                }
                // Items are matched by their exact label. Unknown labels are skipped, and if a
                // label repeats, the later amount overwrites the earlier one in both mItemJson and
                // the field. These are the same eleven labels that getEstimateItems sends.
                for (int i = 0; i < itmes.size(); i++) {
                    CarOrderEstimateItem profitItemRequestData = itmes.get(i);
                    String name = profitItemRequestData.getName();
                    if ("销售总金额".equals(name)) {
                        mItemJson.setSalesTotalMoney(profitItemRequestData.getAmount());
                        mEditSalesTotalMoney.setFenValue(profitItemRequestData.getAmount());
                    } else if ("采购车辆金额".equals(name)) {
                        mItemJson.setBuyCarsMoney(profitItemRequestData.getAmount());
                        mEditOutputExpectBuyCarsMoney.setFenValue(profitItemRequestData.getAmount());
                    } else if ("物流费用".equals(name)) {
                        mItemJson.setTransportMoney(profitItemRequestData.getAmount());
                        mEditOutputExpectTransportMoney.setFenValue(profitItemRequestData.getAmount());
                    } else if ("保险费用".equals(name)) {
                        mItemJson.setInsuranceMoney(profitItemRequestData.getAmount());
                        mEditOutputExpectInsuranceMoney.setFenValue(profitItemRequestData.getAmount());
                    } else if ("临牌费用".equals(name)) {
                        mItemJson.setLicenseMoney(profitItemRequestData.getAmount());
                        mEditOutputExpectLicenseMoney.setFenValue(profitItemRequestData.getAmount());
                    } else if ("购置税费用".equals(name)) {
                        mItemJson.setPurchaseTaxMoney(profitItemRequestData.getAmount());
                        mEditOutputExpectPurchaseTaxMoney.setFenValue(profitItemRequestData.getAmount());
                    } else if ("上牌费用".equals(name)) {
                        mItemJson.setVehicleLicenseMoney(profitItemRequestData.getAmount());
                        mEditOutputExpectVehicleLicenseMoney.setFenValue(profitItemRequestData.getAmount());
                    } else if ("其他费用".equals(name)) {
                        mItemJson.setOtherExpectMoney(profitItemRequestData.getAmount());
                        mEditOutputExpectOtherMoney.setFenValue(profitItemRequestData.getAmount());
                    } else if ("税费".equals(name)) {
                        mItemJson.setTaxationExpectMoney(profitItemRequestData.getAmount());
                        mEditOutputExpectTaxationMoney.setFenValue(profitItemRequestData.getAmount());
                    } else if ("保险返佣".equals(name)) {
                        mItemJson.setInsuranceExpectMoney(profitItemRequestData.getAmount());
                        mEditSalesInsuranceBackMoney.setFenValue(profitItemRequestData.getAmount());
                    } else if ("质保费用".equals(name)) {
                        mItemJson.setQualityMoney(profitItemRequestData.getAmount());
                        mEditOutputExpectQualityMoney.setFenValue(profitItemRequestData.getAmount());
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before any listener is attached. responseHandler is set before
        // loadData because the request reports back to it.
        ButterKnife.bind(this);
        responseHandler = new ProfitBudgetHandler();

        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        // Listeners are attached after the request is issued, so they are already in place for
        // anything the response handler changes on the views.
        loadData();
        addListener();
        addOnFocusChangeListener();
    }

    private void loadData() {
        // With no order number, nothing is requested and every field keeps its empty default.
        if (!TextUtils.isEmpty(mOrderNumber)) {
            Map<String, String> getCarOrderEstimateMap = new HashMap<>();
            getCarOrderEstimateMap.put("orderNo", mOrderNumber);
            RequestFactory.getCarOrderEstimate(this, responseHandler, getCarOrderEstimateMap);
        }
    }



    private void addListener() {

        // 布局获得焦点时隐藏软键盘
        final EditCarOrderEstimateActivity activity = this;
        // Focus moving to either container (i.e. away from a field) hides the soft keyboard.
        llCarOrderEstimate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) activity
                            .getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        llEstimateList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) activity
                            .getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });

        // 贷款1 还是 全款2
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is read from the group instead of from checkedId. Each branch
                // records the choice in requestData and isClickCredit, then refreshes the button
                // state.
                int id = mRadioGroup.getCheckedRadioButtonId();
                if (id == R.id.result_button_loans) {
                    requestData.setCredit(true);
                    isClickCredit = 1;
                    isCanSubmit();
                } else if (id == R.id.result_button_full_payment) {
                    requestData.setCredit(false);
                    isClickCredit = 2;
                    isCanSubmit();
                }
            }
        });

        // 销售总金额变化
        mEditSalesTotalMoney.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typed yuan become whole fen: "12.5" parses to 12.5, times 100 is 1250.0, which
                // rounds to 1250. Unparseable text falls back to 0. Income-side fields then
                // refresh income and profit.
                Double d = NumberHelper.toDouble(s.toString(), 0d) * 100;
                mItemJson.setSalesTotalMoney(Math.round(d));
                upDateIncomeMoneyAndEarn();
            }

            public void afterTextChanged(Editable s) {

            }
        });

        // 保险返佣
        mEditSalesInsuranceBackMoney.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Double d = NumberHelper.toDouble(s.toString(), 0d) * 100;
                mItemJson.setInsuranceExpectMoney(Math.round(d));
                upDateIncomeMoneyAndEarn();
            }

            public void afterTextChanged(Editable s) {

            }
        });

        // 采购车辆金额
        mEditOutputExpectBuyCarsMoney.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This and the following expense-side watchers each store their own item in fen,
                // then re-sum all nine expense items through upDateOutputMoneyAndEarn.
                Double d = NumberHelper.toDouble(s.toString(), 0d) * 100;
                mItemJson.setBuyCarsMoney(Math.round(d));
                upDateOutputMoneyAndEarn();
            }

            public void afterTextChanged(Editable s) {

            }
        });

        //  物流费用 运输费
        mEditOutputExpectTransportMoney.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Double d = NumberHelper.toDouble(s.toString(), 0d) * 100;
                mItemJson.setTransportMoney(Math.round(d));
                upDateOutputMoneyAndEarn();
            }

            public void afterTextChanged(Editable s) {

            }
        });


        // 保险费用 计划保险费用
        mEditOutputExpectInsuranceMoney.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Double d = NumberHelper.toDouble(s.toString(), 0d) * 100;
                mItemJson.setInsuranceMoney(Math.round(d));
                upDateOutputMoneyAndEarn();
            }

            public void afterTextChanged(Editable s) {

            }
        });

        // 临牌费用
        mEditOutputExpectLicenseMoney.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Double d = NumberHelper.toDouble(s.toString(), 0d) * 100;
                mItemJson.setLicenseMoney(Math.round(d));
                upDateOutputMoneyAndEarn();
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // 购置税费用
        mEditOutputExpectPurchaseTaxMoney.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Double d = NumberHelper.toDouble(s.toString(), 0d) * 100;
                mItemJson.setPurchaseTaxMoney(Math.round(d));
                upDateOutputMoneyAndEarn();
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // 上牌费用
        mEditOutputExpectVehicleLicenseMoney.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Double d = NumberHelper.toDouble(s.toString(), 0d) * 100;
                mItemJson.setVehicleLicenseMoney(Math.round(d));
                upDateOutputMoneyAndEarn();
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // 税费
        mEditOutputExpectTaxationMoney.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Double d = NumberHelper.toDouble(s.toString(), 0d) * 100;
                mItemJson.setTaxationExpectMoney(Math.round(d));
                upDateOutputMoneyAndEarn();
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // 质保费用
        mEditOutputExpectQualityMoney.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Double d = NumberHelper.toDouble(s.toString(), 0d) * 100;
                mItemJson.setQualityMoney(Math.round(d));
                upDateOutputMoneyAndEarn();
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // 其他费用
        mEditOutputExpectOtherMoney.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Double d = NumberHelper.toDouble(s.toString(), 0d) * 100;
                mItemJson.setOtherExpectMoney(Math.round(d));
                upDateOutputMoneyAndEarn();
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // 提交
        mBtnProfitBudget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard is checked again at click time, so a submit is sent only when a
                // payment type is chosen and both the sales total and the vehicle purchase amount
                // are positive.
                boolean canSubmit = isCanSubmit();
                if(canSubmit){
                    Map<String, Object> requestMap = new HashMap<>();
                    requestMap.put("orderNo", mOrderNumber);
                    // The flag and totals go into the map as strings, while the item list goes in
                    // as a list object for RequestFactory to serialise.
                    requestMap.put("credit", requestData.isCredit() + "");
                    requestMap.put("income", requestData.getIncome() + "");
                    requestMap.put("expense", requestData.getExpense() + "");
                    requestMap.put("items", getEstimateItems());
                    RequestFactory.postCarOrderEstimate(EditCarOrderEstimateActivity.this, responseHandler, requestMap);
                }
            }
        });
    }

    /**
     * Resets the button to its disabled look first, then restores the enabled look only if every
     * check passes. This is why every edit and radio change calls it: the button always reflects
     * the current values.
     */
    private boolean isCanSubmit() {
        mBtnProfitBudget.setClickable(false);
        mBtnProfitBudget.setBackgroundResource(R.drawable.selector_dialog_btn_pressornot);
        mBtnProfitBudget.setTextColor(Color.BLACK);

        // Checks run in order: a payment type must be chosen, then the sales total must be above
        // zero, then the purchase amount must be above zero. The first failure returns false with
        // the button left disabled.
        if (isClickCredit < 0) {
            return false;
        }
        if (mItemJson.getSalesTotalMoney() <= 0) {
            return false;
        }
        if (mItemJson.getBuyCarsMoney() <= 0) {
            return false;
        }
        // Only reached when all three checks pass; the true result is what lets the click handler
        // submit.
        mBtnProfitBudget.setClickable(true);
        mBtnProfitBudget.setBackgroundResource(R.drawable.dialog_btn_clickable);
        mBtnProfitBudget.setTextColor(Color.parseColor("#ffa31f"));
        return true;
    }

    private void addOnFocusChangeListener() {
    }



    @Override
    public int getLayoutId() {
        return R.layout.edit_car_order_estimate_activity;
    }

    @Override
    public String getTitleText() {
        return "利润预算表";
    }


    /**
     * Income is the sales total plus the insurance rebate, e.g. 10000000 + 50000 = 10050000 fen,
     * shown as 100500.0 in yuan. The result is stored in requestData before the profit is worked
     * out from it.
     */
    private void upDateIncomeMoneyAndEarn() {
        // 获取应收款
        long salesTotalMoney = mItemJson.getSalesTotalMoney();
        long insuranceExpectMoney = mItemJson.getInsuranceExpectMoney();
        long incomeExpectMoney = salesTotalMoney + insuranceExpectMoney;
        Double incomeExpectMoneyYuan = (double) incomeExpectMoney / 100;
        mTvIncomeExpectMoney.setText(NumberHelper.formatF(incomeExpectMoneyYuan));
        requestData.setIncome(incomeExpectMoney);
        // 获取预期收益
        long expense = requestData.getExpense();
        long income = requestData.getIncome();
        long profitBudgetMoney = income - expense;
        Double profitBudgetMoneyYuan = (double) profitBudgetMoney / 100;
        mTvProfitBudgetMoney.setText(NumberHelper.formatF(profitBudgetMoneyYuan));
        isCanSubmit();
    }

    private void upDateOutputMoneyAndEarn() {
        // 获取应付款
        long buyCarsMoney = mItemJson.getBuyCarsMoney();
        long transportMoney = mItemJson.getTransportMoney();
        long insuranceMoney = mItemJson.getInsuranceMoney();
        long licenseMoney = mItemJson.getLicenseMoney();
        long purchaseTaxMoney = mItemJson.getPurchaseTaxMoney();
        long vehicleLicenseMoney = mItemJson.getVehicleLicenseMoney();
        long qualityMoney = mItemJson.getQualityMoney();
        long taxationExpectMoney = mItemJson.getTaxationExpectMoney();
        long otherExpectMoney = mItemJson.getOtherExpectMoney();
        long outputExpectMoney = buyCarsMoney + transportMoney + insuranceMoney + licenseMoney + purchaseTaxMoney + vehicleLicenseMoney + otherExpectMoney + taxationExpectMoney + qualityMoney;
        mTvOutputExpectMoney.setText(NumberHelper.formatFen2Yuan(outputExpectMoney));
        requestData.setExpense(outputExpectMoney);
        // 获取预期收益
        long income = requestData.getIncome();
        long expense = requestData.getExpense();
        long profitBudgetMoney = income - expense;
        // Profit reuses the income already in requestData. For example, an income of 10050000
        // minus an expense of 9030000 gives 1020000 fen, and the value is formatted straight from
        // fen.
        mTvProfitBudgetMoney.setText(NumberHelper.formatFen2Yuan(profitBudgetMoney));
        isCanSubmit();
    }

    /**
     * 提交 ，获取本地录入API请求体需要的数据
     */
    private List<CarOrderEstimateItem> getEstimateItems() {
        // Rebuilds the list in a fixed order: two INCOME items (the sales total and the rebate) at
        // indices 0 and 1, then nine EXPENSE items at indices 2 to 10. The labels match those
        // bindDataForView recognises, so a saved estimate loads back into the same fields. The
        // same list instance is returned every time.
        mProfitItemRequestData.clear();
        mProfitItemRequestData.add(0, new CarOrderEstimateItem("销售总金额", mItemJson.getSalesTotalMoney(), ProfitType.INCOME));
        mProfitItemRequestData.add(1, new CarOrderEstimateItem("保险返佣", mItemJson.getInsuranceExpectMoney(), ProfitType.INCOME));
        mProfitItemRequestData.add(2, new CarOrderEstimateItem("采购车辆金额", mItemJson.getBuyCarsMoney(), ProfitType.EXPENSE));
        mProfitItemRequestData.add(3, new CarOrderEstimateItem("物流费用", mItemJson.getTransportMoney(), ProfitType.EXPENSE));
        mProfitItemRequestData.add(4, new CarOrderEstimateItem("保险费用", mItemJson.getInsuranceMoney(), ProfitType.EXPENSE));
        mProfitItemRequestData.add(5, new CarOrderEstimateItem("临牌费用", mItemJson.getLicenseMoney(), ProfitType.EXPENSE));
        mProfitItemRequestData.add(6, new CarOrderEstimateItem("购置税费用", mItemJson.getPurchaseTaxMoney(), ProfitType.EXPENSE));
        mProfitItemRequestData.add(7, new CarOrderEstimateItem("上牌费用", mItemJson.getVehicleLicenseMoney(), ProfitType.EXPENSE));
        mProfitItemRequestData.add(8, new CarOrderEstimateItem("质保费用", mItemJson.getQualityMoney(), ProfitType.EXPENSE));
        mProfitItemRequestData.add(9, new CarOrderEstimateItem("税费", mItemJson.getTaxationExpectMoney(), ProfitType.EXPENSE));
        mProfitItemRequestData.add(10, new CarOrderEstimateItem("其他费用", mItemJson.getOtherExpectMoney(), ProfitType.EXPENSE));
        return mProfitItemRequestData;
    }
}
