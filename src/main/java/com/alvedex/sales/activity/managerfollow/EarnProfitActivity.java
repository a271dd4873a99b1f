/*
 * Shows the profit budget for one car order. It reads the order number from the launching intent,
 * requests that order's estimate, and fills the screen with income, expense, their difference and
 * a payment label, plus two lists of line items. onCreate installs EarnProfitHandler as the
 * response handler before loadData sends the request. The handler's bindDataForView converts the
 * amounts, which arrive in hundredths, splits the items by ProfitType and gives each non-empty
 * group its own ProfitAdapter.
 */
package com.alvedex.sales.activity.managerfollow;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alvedex.sales.R;
import com.alvedex.sales.adapter.ProfitAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CarOrderEstimateData;
import com.alvedex.sales.net.entity.CarOrderEstimateItem;
import com.alvedex.sales.net.type.ProfitType;
import com.alvedex.sales.utiles.NumberHelper;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description   : 利润预算表
 */

public class EarnProfitActivity extends BaseActivity {

    /**
     * Views bound by id from earn_profit_activity; the handler writes the formatted totals and the
     * payment label into the four TextViews.
     */
    @BindView(R.id.tv_profit_budget_money)
    TextView mTvProfitBudgetMoney;
    @BindView(R.id.tv_profit_is_credit)
    TextView mTvProfitIsCredit;
    @BindView(R.id.tv_income_expect_money)
    TextView mTvIncomeExpectMoney;
    @BindView(R.id.tv_output_expect_money)
    TextView mTvOutputExpectMoney;
    /**
     * Separate list views for income and expense items; each gets an adapter only when its group
     * is non-empty.
     */
    @BindView(R.id.list_view_income)
    MyListView mListViewIncome;
    @BindView(R.id.list_view_expense)
    MyListView mListViewExpense;

    /**
     * Order number from the "ORDER_NUMBER" intent extra; when it is null or empty no request is
     * sent and the screen keeps its layout defaults.
     */
    private String mOrderNumber;

    @Override
    public int getLayoutId() {
        return R.layout.earn_profit_activity;
    }

    @Override
    public String getTitleText() {
        return "利润预算表";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler must be assigned before loadData, because the request receives the current
        // responseHandler reference and its results are delivered to it.
        this.responseHandler = new EarnProfitHandler();
        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        loadData();
    }

    private void loadData() {
        if (!TextUtils.isEmpty(mOrderNumber)) {
            Map<String, String> getCarOrderEstimateMap = new HashMap<>();
            getCarOrderEstimateMap.put("orderNo", mOrderNumber);
            RequestFactory.getCarOrderEstimate(this, responseHandler, getCarOrderEstimateMap);
        }
    }

    /**
     * Builds a fresh ProfitAdapter on every call, replacing any adapter the expense list had
     * before.
     */
    private void setDataToExpenseAdapter(List<CarOrderEstimateItem> expenseList) {
        ProfitAdapter expenseAdapter = new ProfitAdapter(this);
        expenseAdapter.setData(expenseList);
        mListViewExpense.setAdapter(expenseAdapter);
    }

    /**
     * Same as the expense variant, for the income list view.
     */
    private void setDataToIncomeAdapter(List<CarOrderEstimateItem> incomeList) {
        ProfitAdapter incomeAdapter = new ProfitAdapter(this);
        incomeAdapter.setData(incomeList);
        mListViewIncome.setAdapter(incomeAdapter);
    }

    /**
     * Routes the estimate request's result messages by msg.what and ignores any other code; the
     * FAIL branch closes the dialog and shows text only when the payload is a BaseError.
     */
    @SuppressLint("HandlerLeak")
    private class EarnProfitHandler extends ResponseHandler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_CAR_ORDER_ESTIMATE_OK:
                    bindDataForView(msg);
                    break;
                case Constants.GET_CAR_ORDER_ESTIMATE_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(EarnProfitActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Fills the screen from a CarOrderEstimateData payload; a null payload only closes the
         * submitting dialog, and a non-null payload of another type changes nothing.
         */
        private void bindDataForView(Message msg) {
            if (null != msg.obj) {
                if (msg.obj instanceof CarOrderEstimateData) {
                    closeSubmittingDialog();
                    CarOrderEstimateData carOrderEstimateGetData = (CarOrderEstimateData) msg.obj;
                    // Dividing by 100.00, a double, keeps the fraction: 12345 becomes 123.45,
                    // whereas integer division by 100 would give 123.
                    long income = carOrderEstimateGetData.getIncome();
                    Double incomeDouble = Double.valueOf(income / 100.00);
                    String incomeDisplay = NumberHelper.formatF(incomeDouble);
                    mTvIncomeExpectMoney.setText(incomeDisplay);
                    long expense = carOrderEstimateGetData.getExpense();
                    Double expenseDouble = Double.valueOf(expense / 100.00);
                    String expenseDisplay = NumberHelper.formatF(expenseDouble);
                    mTvOutputExpectMoney.setText(expenseDisplay);
                    // A true credit flag shows the loan label, and false shows the full-payment
                    // label.
                    boolean credit = carOrderEstimateGetData.isCredit();
                    if (credit) {
                        mTvProfitIsCredit.setText("贷款");
                    } else {
                        mTvProfitIsCredit.setText("全款");
                    }
                    //利润预算=收入-支出
                    long earnMoney = income - expense;
                    // The difference is taken on the long hundredths before converting, so income
                    // 150000 minus expense 120000 gives 30000, shown from 300.0; a larger expense
                    // gives a negative value.
                    Double earnMoneyDouble = Double.valueOf(earnMoney / 100.00);
                    String earnMoneyDisplay = NumberHelper.formatF(earnMoneyDouble);
                    mTvProfitBudgetMoney.setText(earnMoneyDisplay);
                    List<CarOrderEstimateItem> items = carOrderEstimateGetData.getItems();
                    // With no item list the totals stay on screen, but both list views are left
                    // untouched.
                    if (items == null)
                    {
                        return;
                    }
                    List<CarOrderEstimateItem> incomeList = new ArrayList<>();
                    List<CarOrderEstimateItem> expenseList = new ArrayList<>();
                    //遍历所有收入项目（type==INCOME）添加到一个新的List，将所有支出项目（type==EXPENSE）添加到另一个新的List
                    for (int i = 0; i < items.size(); i++) {
                        CarOrderEstimateItem profitItemRequestData = items.get(i);
                        // Items whose type is neither INCOME nor EXPENSE, including a null type,
                        // go into neither list and are not displayed.
                        ProfitType type = profitItemRequestData.getType();
                        if (type == ProfitType.INCOME) {
                            incomeList.add(profitItemRequestData);
                        } else if (type == ProfitType.EXPENSE) {
                            expenseList.add(profitItemRequestData);
                        }
                    }
                    //设置给收入和支出项目的ListView设置相应的List
                    if (incomeList.size() > 0) {
                        // An empty group gets no new adapter, so its list view keeps whatever it
                        // showed before.
                        setDataToIncomeAdapter(incomeList);
                    }
                    if (expenseList.size() > 0) {
                        setDataToExpenseAdapter(expenseList);
                    }
                }
            } else {
                closeSubmittingDialog();
            }
        }
    }
}
