/*
 * Binds car orders from the shared recycler adapter base into rows showing customer, status label,
 * car, creation date, order number and profit, and opens the order detail screen for the tapped
 * row. The base class supplies the item layout, the activity and the lookup by position. This
 * class creates its own holder type, maps each status to fixed text and colours the profit by its
 * sign. The role given to the constructor is not used for display and is only passed on with each
 * click.
 */
package com.alvedex.sales.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.order.CarOrder4SalesActivity;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.type.CarOrderStatus;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.DateUtils;
import com.alvedex.sales.utiles.NumberHelper;

public class SalesCarOrderAdapter extends EhcRecyclerViewAdapter<CarOrderData> {
    private EhcUserRole role;

    public SalesCarOrderAdapter(BaseActivity activity, EhcUserRole role) {
        super(R.layout.item_mine_create_order, activity);
        this.role = role;
    }

    /**
     * Wrapping the view in CarOrderViewHolder is what lets onBindViewHolder recognise the holder;
     * a holder of any other type is left unbound there.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new CarOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CarOrderData carOrder = super.getByPosition(position);
        if (holder instanceof CarOrderViewHolder) {
            CarOrderViewHolder carOrderHolder = (CarOrderViewHolder) holder;
            carOrderHolder.mTvCusName.setText(carOrder.getCusName());
            //订单状态

            CarOrderStatus status = carOrder.getStatus();
            // Each known status maps to one fixed label, and any other value, null included, falls
            // through to "其他状态".
            if (CarOrderStatus.INIT == status) {
                carOrderHolder.mTvCusState.setText("已创建");
            } else if (CarOrderStatus.PURCHASE == status) {
                carOrderHolder.mTvCusState.setText("采购车辆");
            } else if (CarOrderStatus.SALE_CONTRACT == status) {
                carOrderHolder.mTvCusState.setText("销售合同审核");

            } else if (CarOrderStatus.CUS_HANDOVER == status) {
                carOrderHolder.mTvCusState.setText("交车事务");

            } else if (CarOrderStatus.SETTLEMENT == status) {
                carOrderHolder.mTvCusState.setText("结算");
            } else if (CarOrderStatus.FINISH == status) {
                carOrderHolder.mTvCusState.setText("完结");
            } else {
                carOrderHolder.mTvCusState.setText("其他状态");
            }

            // Brand name and model are joined with no separator, so brand "X" and model "Y5" show
            // as "XY5".
            carOrderHolder.mTvCusCarBrand.setText(carOrder.getCarBrandName() + carOrder.getCarModel());
            long createTime = carOrder.getCreateTime();
            String createTimeDis = DateUtils.formatDate(createTime);
            carOrderHolder.mTvCusOrderTime.setText(createTimeDis);
            carOrderHolder.mTvCusBargainCode.setText(carOrder.getOrderNo());

            // Profit is income minus expense as longs. For example, income 500000 and expense
            // 520000 give -20000, which is shown in the green text colour; zero or positive profit
            // is shown in gray.
            long profit = carOrder.getIncome() - carOrder.getExpense();
            carOrderHolder.mProfit.setText(NumberHelper.formatFen2Yuan(profit));
            if (profit < 0) {
                carOrderHolder.mProfit.setTextColor(super.getActivity().getResources().getColor(R.color.green_text_color));
            } else {
                carOrderHolder.mProfit.setTextColor(Color.GRAY);
            }

            // The listener is set again on every bind, so a recycled row opens the order it
            // currently shows.
            addListener(carOrderHolder, carOrder);
        }
    }

    private void addListener(CarOrderViewHolder holder, CarOrderData carOrder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // The detail screen receives the order number and the role that was passed to this
                // adapter's constructor.
                b.putString("ORDER_NUMBER", carOrder.getOrderNo());
                b.putSerializable("TAG_ROLE", role);
                getActivity().goToWithData(CarOrder4SalesActivity.class, b);
            }
        });
    }

    public final class CarOrderViewHolder extends RecyclerView.ViewHolder {
        TextView mTvCusName;
        TextView mTvCusState;
        TextView mTvCusCarBrand;
        TextView mTvCusOrderTime;
        TextView mTvCusBargainCode;
        TextView mProfit;

        /**
         * Each view is looked up once, when the holder is created, so a bind only sets text and
         * colour.
         */
        public CarOrderViewHolder(View itemView) {
            super(itemView);
            mTvCusName = itemView.findViewById(R.id.tv_cus_name);
            mTvCusState = itemView.findViewById(R.id.tv_cus_state);
            mTvCusCarBrand = itemView.findViewById(R.id.tv_cus_car_brand);
            mTvCusOrderTime = itemView.findViewById(R.id.tv_cus_order_time);
            mTvCusBargainCode = itemView.findViewById(R.id.tv_cus_bargain_code);
            mProfit = itemView.findViewById(R.id.tv_order_item_profit);
        }
    }
}
