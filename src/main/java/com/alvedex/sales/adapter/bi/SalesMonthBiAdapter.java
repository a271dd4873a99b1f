/*
 * Binds monthly order statistics rows for a salesperson: each row shows the month key, the new and
 * finished order counts, and the sales commission formatted by NumberHelper.formatFen2Yuan.
 * Tapping the new-order block opens the read-only CarOrderListActivity for orders created that
 * month, in any of five statuses. Tapping either the finished-order block or the commission block
 * opens the finished-order list for the month, but only when the finished count is at least one.
 * The role from the constructor is forwarded to each opened list.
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

public class SalesMonthBiAdapter extends EhcRecyclerViewAdapter<CarOrderBiData> {

    /**
     * Passed through unchanged as TAG_ROLE so the opened order list receives the same role this
     * adapter was built with.
     */
    private EhcUserRole role;

    public SalesMonthBiAdapter(BaseActivity context, EhcUserRole role) {
        super(R.layout.item_sales_month_bi, context);
        this.role = role;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return new CarOrderBiViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderIn, int position) {
        // Rows come from the base adapter's data by position.
        CarOrderBiData bi = super.getByPosition(position);
        if (holderIn instanceof CarOrderBiViewHolder) {
            CarOrderBiViewHolder holder = (CarOrderBiViewHolder) holderIn;
            holder.tvYearMonth.setText(bi.getKey());
            holder.tvNewOrderCount.setText(bi.getNewOrderCount() + "单");
            holder.tvFinishOrderCount.setText(bi.getFinishOrderCount() + "单");
            // Unlike the count fields, the commission gets no unit suffix appended.
            holder.tvCommission.setText(NumberHelper.formatFen2Yuan(bi.getSalesCommission()));
            // Rebinding replaces all three listeners, so a recycled holder always opens lists for
            // its current row.
            addListener(holder, bi);
        }

    }


    private void addListener(CarOrderBiViewHolder holder, CarOrderBiData bi) {
        holder.llNewOrderCount.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("TAG_ROLE", role);
            bundle.putString("TAG_TITLE", bi.getKey() + " 新增订单");
            bundle.putBoolean("TAG_READONLY", true);
            bundle.putString("TAG_STATUS_LIST", "SALE_CONTRACT,PURCHASE,CUS_HANDOVER,SETTLEMENT,FINISH");
            // The key must be a year-month text, because "-01 00:00:00" is appended to it to form
            // the first moment of the month.
            bundle.putString("TAG_CREATE_TIME_START", bi.getKey() + "-01 00:00:00");
            // The end of the range comes from DateUtils.getMonthEnd applied to the same key.
            bundle.putString("TAG_CREATE_TIME_END", DateUtils.getMonthEnd(bi.getKey()));
            getActivity().goToWithData(CarOrderListActivity.class, bundle);

        });

        holder.llFinishOrderCount.setOnClickListener(v -> showFinishOrderList(bi));
        // Commission taps share the finished-order handler, so the commission drills down into the
        // month's finished orders and is ignored when there are none.
        holder.llCommission.setOnClickListener(v -> showFinishOrderList(bi));
    }

    private void showFinishOrderList(CarOrderBiData bi) {
        // Guard shared by the finished-order and commission taps: a zero count means no
        // navigation.
        if (bi.getFinishOrderCount() < 1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("TAG_ROLE", role);
        bundle.putString("TAG_TITLE", bi.getKey() + " 完结订单");
        bundle.putBoolean("TAG_READONLY", true);
        bundle.putString("TAG_STATUS_LIST", "FINISH");
        // The stop-time range, not the creation time, selects finished orders of this month.
        bundle.putString("TAG_STOP_TIME_START", bi.getKey() + "-01 00:00:00");
        bundle.putString("TAG_STOP_TIME_END", DateUtils.getMonthEnd(bi.getKey()));
        super.getActivity().goToWithData(CarOrderListActivity.class, bundle);
    }

    /**
     * 月度统计列表viewHolder
     */
    public final class CarOrderBiViewHolder extends RecyclerView.ViewHolder {

        TextView tvYearMonth;
        LinearLayout llNewOrderCount;
        TextView tvNewOrderCount;
        LinearLayout llFinishOrderCount;
        TextView tvFinishOrderCount;
        /**
         * Row container for the commission, made clickable in addListener.
         */
        LinearLayout llCommission;
        TextView tvCommission;


        public CarOrderBiViewHolder(View itemView) {
            super(itemView);
            // 绑定控件
            tvYearMonth = (TextView) itemView.findViewById(R.id.tv_year_month);
            llNewOrderCount = (LinearLayout) itemView.findViewById(R.id.ll_new_order_count);
            tvNewOrderCount = (TextView) itemView.findViewById(R.id.tv_new_order_count);
            llFinishOrderCount = (LinearLayout) itemView.findViewById(R.id.ll_finish_order_count);
            tvFinishOrderCount = (TextView) itemView.findViewById(R.id.tv_finish_order_count);
            llCommission = (LinearLayout) itemView.findViewById(R.id.ll_commission);
            tvCommission = (TextView) itemView.findViewById(R.id.tv_commission);
        }
    }

}
