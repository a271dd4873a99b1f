/*
 * Binds monthly order statistics rows for a manager: each row shows the month key, the new and
 * finished order counts, the income, and income minus expense, with both amounts formatted by
 * NumberHelper.formatFen2WanYuan and a 万 suffix. Binding also installs click handlers. Tapping the
 * new-order block, or the finished-order block when that count is at least one, opens
 * CarOrderListActivity read-only. That list is filtered by order status and by a time range
 * covering the row's month. The role given to the constructor is forwarded to every list this
 * adapter opens.
 */
package com.alvedex.sales.adapter.bi;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.order.CarOrderListActivity;
import com.alvedex.sales.adapter.EhcRecyclerViewAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.entity.CarOrderBiData;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.DateUtils;
import com.alvedex.sales.utiles.NumberHelper;

public class ManagerMonthBiAdapter extends EhcRecyclerViewAdapter<CarOrderBiData> {

    /**
     * Set once in the constructor and sent as TAG_ROLE in both bundles this adapter builds.
     */
    private EhcUserRole role;

    public ManagerMonthBiAdapter(BaseActivity context, EhcUserRole role) {
        super(R.layout.item_manager_month_bi, context);
        this.role = role;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return new ManagerMonthBiViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderIn, int position) {
        // The row is fetched by position from the base adapter before the holder type is checked,
        // so a holder of another type simply gets no binding.
        CarOrderBiData bi = super.getByPosition(position);
        if (holderIn instanceof ManagerMonthBiViewHolder) {
            ManagerMonthBiViewHolder holder = (ManagerMonthBiViewHolder) holderIn;
            holder.tvYearMonth.setText(bi.getKey());
            holder.tvNewOrderCount.setText(bi.getNewOrderCount() + "单");
            holder.tvFinishOrderCount.setText(bi.getFinishOrderCount() + "单");
            holder.tvIncome.setText(NumberHelper.formatFen2WanYuan(bi.getIncome()) + "万");
            // The tvExpense view shows this difference, not the raw expense: income 500000 with
            // expense 300000 gives 200000 before formatting, and a larger expense gives a negative
            // value.
            long profit = bi.getIncome() - bi.getExpense();
            holder.tvExpense.setText(NumberHelper.formatFen2WanYuan(profit) + "万");
            // Listeners are set again on every bind, so a recycled holder's lambdas capture the
            // row now shown and replace those of the row it held before.
            addListener(holder, bi);
        }

    }


    /**
     * The new-order handler builds its bundle inline and always navigates, even for a zero count;
     * finished-order taps go through showFinishOrderList, which checks the count first.
     */
    private void addListener(ManagerMonthBiViewHolder holder, CarOrderBiData bi) {
        holder.llNewOrderCount.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("TAG_ROLE", role);
            bundle.putString("TAG_TITLE", bi.getKey() + " 新增订单");
            bundle.putBoolean("TAG_READONLY", true);
            // The new-order list takes all five statuses and narrows by creation time instead, so
            // every order created in the month is listed whatever its current stage.
            bundle.putString("TAG_STATUS_LIST", "SALE_CONTRACT,PURCHASE,CUS_HANDOVER,SETTLEMENT,FINISH");
            // The range start is the key with "-01 00:00:00" appended, so the key must be a
            // year-month text that a day and time can follow.
            bundle.putString("TAG_CREATE_TIME_START", bi.getKey() + "-01 00:00:00");
            bundle.putString("TAG_CREATE_TIME_END", DateUtils.getMonthEnd(bi.getKey()));
            getActivity().goToWithData(CarOrderListActivity.class, bundle);

        });

        holder.llFinishOrderCount.setOnClickListener(v -> showFinishOrderList(bi));
    }

    private void showFinishOrderList(CarOrderBiData bi) {
        // A count below one returns before any bundle is built, so tapping an empty finished block
        // does nothing.
        if (bi.getFinishOrderCount() < 1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("TAG_ROLE", role);
        bundle.putString("TAG_TITLE", bi.getKey() + " 完结订单");
        bundle.putBoolean("TAG_READONLY", true);
        bundle.putString("TAG_STATUS_LIST", "FINISH");
        // Finished orders are matched on stop time, not creation time, so an order created in an
        // earlier month but finished in this one is counted here.
        bundle.putString("TAG_STOP_TIME_START", bi.getKey() + "-01 00:00:00");
        bundle.putString("TAG_STOP_TIME_END", DateUtils.getMonthEnd(bi.getKey()));
        super.getActivity().goToWithData(CarOrderListActivity.class, bundle);
    }

    /**
     * 月度统计列表viewHolder
     */
    public final class ManagerMonthBiViewHolder extends RecyclerView.ViewHolder {

        TextView tvYearMonth;
        LinearLayout llNewOrderCount;
        TextView tvNewOrderCount;
        LinearLayout llFinishOrderCount;
        TextView tvFinishOrderCount;
        TextView tvIncome;

        /**
         * Despite its name, this view is filled with income minus expense in onBindViewHolder.
         */
        TextView tvExpense;


        public ManagerMonthBiViewHolder(View itemView) {
            super(itemView);
            // 绑定控件
            tvYearMonth = (TextView) itemView.findViewById(R.id.tv_year_month);
            llNewOrderCount = (LinearLayout) itemView.findViewById(R.id.ll_new_order_count);
            tvNewOrderCount = (TextView) itemView.findViewById(R.id.tv_new_order_count);
            llFinishOrderCount = (LinearLayout) itemView.findViewById(R.id.ll_finish_order_count);
            tvFinishOrderCount = (TextView) itemView.findViewById(R.id.tv_finish_order_count);
            tvIncome = (TextView) itemView.findViewById(R.id.tv_income);
            tvExpense = (TextView) itemView.findViewById(R.id.tv_expense);
        }
    }

}
