/*
 * Shows an order's estimated and actual income, expense and profit inside a LinearLayout built
 * from one layout resource, and turns two of its rows into links to other screens. The caller sets
 * the role, then calls updateData with an order. The role picks the placeholder text when the
 * order has no estimate and, for SALES, which screen the estimate row opens. Each click handler
 * casts the view's Context to BaseActivity and passes the order number under "ORDER_NUMBER", so
 * the view has to sit inside a BaseActivity.
 */
package com.alvedex.sales.activity.order;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.managerfollow.EarnProfitActivity;
import com.alvedex.sales.activity.salescontract.EditCarOrderEstimateActivity;
import com.alvedex.sales.activity.settlement.CarOrderProfitActivity;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.type.CarOrderStatus;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.NumberHelper;

public class CarOrderProfitSummaryView extends LinearLayout {

    /**
     * Read only by updateData and null until setRole is called; a null role takes the same
     * branches as any role other than SALES.
     */
    private EhcUserRole role;

    public CarOrderProfitSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_car_order_profit_summary, this, true);
    }

    public EhcUserRole getRole() {
        return role;
    }

    public void setRole(EhcUserRole role) {
        this.role = role;
    }

    public void updateData(final CarOrderData carOrder) {
        // Assigned on both SALES branches before the lambda captures it, so it stays effectively
        // final; it is left unassigned and unused for other roles.
        Class targetView;

        CarOrderData.EstimateBean estimate = carOrder.getEstimate();
        if (estimate != null) {
            TextView tvEstimateIncome = (TextView) super.findViewById(R.id.car_order_estimate_income);
            tvEstimateIncome.setText(NumberHelper.intToStringMoneyDisplay(estimate.getIncome()));

            TextView tvEstimateExpense = (TextView) super.findViewById(R.id.car_order_estimate_expense);
            tvEstimateExpense.setText(NumberHelper.intToStringMoneyDisplay(estimate.getExpense()));

            TextView tvEstimateProfit = (TextView) super.findViewById(R.id.car_order_estimate_profit);
            // Profit is income minus expense held as a long, and only a strictly positive result
            // is red. For example, income 5000 and expense 3000 give 2000, shown red, while 3000
            // and 5000 give -2000, and a result of 0 also takes the green colour.
            long estimateProfit = estimate.getIncome() - estimate.getExpense();
            tvEstimateProfit.setText(NumberHelper.intToStringMoneyDisplay(estimateProfit));
            if (estimateProfit > 0) {
                tvEstimateProfit.setTextColor(Color.RED);
            } else {
                tvEstimateProfit.setTextColor(getResources().getColor(R.color.green_text_color));
            }

            LinearLayout llEstimate = (LinearLayout) super.findViewById(R.id.car_order_estimate_layout);
            // This is the default target for the estimate row; for SALES the listener is replaced
            // below by one that picks the screen by order status.
            llEstimate.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("ORDER_NUMBER", carOrder.getOrderNo());
                ((BaseActivity) getContext()).goToWithData(EarnProfitActivity.class, bundle);
            });

            TextView tvShowEstimateDetail = (TextView) super.findViewById(R.id.car_order_show_estimate_detail);
            tvShowEstimateDetail.setText("查看详情 >");

        } else {
            TextView tvShowEstimateDetail = (TextView) super.findViewById(R.id.car_order_show_estimate_detail);
            if (role == EhcUserRole.SALES) {
                tvShowEstimateDetail.setText("未上传 >");
            } else {
                tvShowEstimateDetail.setText("预算表未提交 ..@_@|||||.. ");
            }
            tvShowEstimateDetail.setTextColor(getResources().getColor(R.color.text_red));
        }

        // A SALES user reaches EarnProfitActivity only once the order is in SETTLEMENT or FINISH;
        // before that, the row opens the estimate editor. This block runs whether or not an
        // estimate exists, so for SALES the row is clickable even while it shows the not-uploaded
        // text.
        if (role == EhcUserRole.SALES) {

            if (carOrder.getStatus() == CarOrderStatus.SETTLEMENT ||
                    carOrder.getStatus() == CarOrderStatus.FINISH) {
                targetView = EarnProfitActivity.class;
            } else {
                targetView =EditCarOrderEstimateActivity.class;
            }

            LinearLayout llEstimate = (LinearLayout) super.findViewById(R.id.car_order_estimate_layout);
            llEstimate.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("ORDER_NUMBER", carOrder.getOrderNo());
                ((BaseActivity) getContext()).goToWithData(targetView, bundle);
            });
        }

        TextView tvIncome = (TextView) super.findViewById(R.id.car_order_income);
        tvIncome.setText(NumberHelper.intToStringMoneyDisplay(carOrder.getIncome()));

        TextView tvExpense = (TextView) super.findViewById(R.id.car_order_expense);
        tvExpense.setText(NumberHelper.intToStringMoneyDisplay(carOrder.getExpense()));

        TextView tvProfit = (TextView) super.findViewById(R.id.car_order_profit);
        // Actual figures come from the order itself, not from its estimate, and follow the same
        // sign-to-colour rule as the estimate profit.
        long profit = carOrder.getIncome() - carOrder.getExpense();
        tvProfit.setText(NumberHelper.intToStringMoneyDisplay(profit));
        if (profit > 0) {
            tvProfit.setTextColor(Color.RED);
        } else {
            tvProfit.setTextColor(getResources().getColor(R.color.green_text_color));
        }

        LinearLayout llProfit = (LinearLayout) super.findViewById(R.id.car_order_profit_layout);
        // Wired for every role and estimate state to open the settlement profit screen for this
        // order number.
        llProfit.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_NUMBER", carOrder.getOrderNo());
            ((BaseActivity) getContext()).goToWithData(CarOrderProfitActivity.class, bundle);
        });
    }
}
