/*
 * Shows the profit settlement for one car order. onCreate reads the order number from the intent,
 * and loadData requests the settlement with role "SALES". The reply comes back through
 * ProfitClearingHandler. On success it fills the profit, income, expense and payment-mode texts,
 * then splits the line items into an expense list and an income list. On failure it closes the
 * dialog and shows the server error.
 */
package com.alvedex.sales.activity.settlement;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvedex.sales.R;
import com.alvedex.sales.adapter.ProfitClearAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.ProfitClearData;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.NumberHelper;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆订单利润统计
 */
public class CarOrderProfitActivity extends BaseActivity{

    @BindView(R.id.tv_profit)
    TextView mTvProfit;
    @BindView(R.id.tv_clear_mode)
    TextView mTvClearMode;
    @BindView(R.id.tv_income_clear)
    TextView mTvIncomeClear;
    @BindView(R.id.list_view_income)
    MyListView mMyListView; //收入明细
    @BindView(R.id.list_view_profit)
    ListView mListViewProfit;  //支出明细
    @BindView(R.id.tv_expense)
    TextView mTvExpense;
    private String mOrderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This must be set before loadData, because loadData passes responseHandler to the request
        // and the reply is delivered to it.
        responseHandler = new ProfitClearingHandler();

        // If the extra is absent, mOrderNumber is null and goes into the request map unchanged.
        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        loadData();
    }

    private void loadData() {
        // With no network the method only shows a toast, so the views keep their layout values.
        if (!NetworkUtils.checkNetwork(this)) {
            ToastUtil.show(this, "请检查网络链接是否可用");
            return;
        }
        Map<String, String> profitClearingMap = new HashMap<>();
        profitClearingMap.put("role", "SALES");
        profitClearingMap.put("orderNo", mOrderNumber);
        RequestFactory.getCarOrderProfit(this, responseHandler, profitClearingMap);
    }


    @Override
    public int getLayoutId() {
        return R.layout.car_order_profit_activity;
    }

    @Override
    public String getTitleText() {
        return "利润结算表";
    }

    @SuppressLint("HandlerLeak")
    private class ProfitClearingHandler extends ResponseHandler {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                // A success message whose obj is not a ProfitClearData is ignored and nothing is
                // bound.
                case Constants.GET_CAR_ORDER_PROFIT_OK:
                    if (msg.obj instanceof ProfitClearData) {
                        ProfitClearData profitClearData = (ProfitClearData) msg.obj;
                        bindDataToView(profitClearData);
                    }
                    break;
                case Constants.GET_CAR_ORDER_PROFIT_FAIL:
                    if (msg.obj instanceof BaseError) {
                        // A failure whose obj is not a BaseError leaves the dialog open and shows
                        // nothing.
                        closeSubmittingDialog();
                        ToastUtil.show(CarOrderProfitActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                default:
                    break;
            }
        }

        private void bindDataToView(ProfitClearData profitClearData) {
            // The dialog is closed before the null check, so even an empty result dismisses it.
            closeSubmittingDialog();
            if (profitClearData == null) {
                return;
            }
            // Amounts arrive as whole hundredths and are divided by 100 for display. For example,
            // income 1234567 and expense 234500 give profit 1000067, which is shown as
            // NumberHelper.formatF(10000.67).
            long income = profitClearData.getIncome();
            long expense = profitClearData.getExpense();
            long profit = income - expense;
            Double profitAmount = (double) profit / 100;
            mTvProfit.setText("" + NumberHelper.formatF(profitAmount));

            Double aDoubleIncome = (double) income / 100;
            mTvIncomeClear.setText("" + NumberHelper.formatF(aDoubleIncome));

            Double expenseAmount = (double) expense / 100;
            mTvExpense.setText("" + NumberHelper.formatF(expenseAmount));

            boolean credit = profitClearData.isCredit();
            if (credit) {
                mTvClearMode.setText("贷款");
            } else {
                mTvClearMode.setText("全款");
            }

            List<ProfitClearData.ProfitItemsBean> profitItems = profitClearData.getProfitItems();
            List<ProfitClearData.ProfitItemsBean> profitItemsExpense = new ArrayList<>();
            List<ProfitClearData.ProfitItemsBean> profitItemsIncome = new ArrayList<>();
            // A null item list leaves both lists empty, so both adapters are still set and show no
            // rows. Items whose type is neither "EXPENSE" nor "INCOME" (null included, since
            // equals is called on the literal) appear in neither list.
            if (profitClearData.getProfitItems() != null) {
                for (int i = 0; i < profitItems.size(); i++) {
                    if ("EXPENSE".equals(profitItems.get(i).getType())) {
                        profitItemsExpense.add(profitItems.get(i));
                    } else if ("INCOME".equals(profitItems.get(i).getType())) {
                        profitItemsIncome.add(profitItems.get(i));
                    }
                }
            }

            // Each reply builds fresh adapters, which replace whatever both lists showed before.
            ProfitClearAdapter adapter = new ProfitClearAdapter(CarOrderProfitActivity.this, profitItemsExpense);
            mListViewProfit.setAdapter(adapter);

            ProfitClearAdapter adapter1 = new ProfitClearAdapter(CarOrderProfitActivity.this, profitItemsIncome);
            mMyListView.setAdapter(adapter1);
        }
    }
}
