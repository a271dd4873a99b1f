/*
 * Lists car orders that need follow-up help and opens the sales order screen for the tapped row.
 * Each bind writes the brand and model, a status label, a name, the order number, the formatted
 * creation time and the shop name, then attaches a click listener. The league flag, fixed at
 * construction, decides whether the name column shows the salesperson or the customer. Both the
 * flag and the role are forwarded to CarOrder4SalesActivity.
 */
package com.alvedex.sales.adapter;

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

public class NeedHelpListAdapter extends EhcRecyclerViewAdapter<CarOrderData> {

    private EhcUserRole role;
    /**
     * When true, rows show the sales name instead of the customer name. The same value goes into
     * the Bundle as TAG_IS_LEAGUE.
     */
    private boolean league = false;
    public NeedHelpListAdapter(BaseActivity context, EhcUserRole role,boolean league) {
        super(R.layout.item_need_help_follow_order, context);
        this.role = role;
        this.league = league;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new CarOrderViewHolder(view);
    }

    /**
     * Holds the six text views of item_need_help_follow_order, looked up once when the row view is
     * created.
     */
    final public class CarOrderViewHolder extends RecyclerView.ViewHolder {

        TextView mTvNeedHelpFollowCusName;
        TextView mTvNeedHelpFollowOrderState;
        TextView mTvNeedHelpFollowCarBrandName;
        TextView mTvNeedHelpFollowBargainCode;
        TextView mTvNeedHelpFollowCreateTime;
        TextView mTvNeedHelpFollowShopName;

        public CarOrderViewHolder(View itemView) {
            super(itemView);
            mTvNeedHelpFollowCusName = itemView.findViewById(R.id.tv_need_help_follow_cus_name);
            mTvNeedHelpFollowOrderState = itemView.findViewById(R.id.tv_need_help_follow_order_state);
            mTvNeedHelpFollowCarBrandName = itemView.findViewById(R.id.tv_need_help_follow_car_brand_name);
            mTvNeedHelpFollowBargainCode = itemView.findViewById(R.id.tv_need_help_follow_bargain_code);
            mTvNeedHelpFollowCreateTime = itemView.findViewById(R.id.tv_need_help_follow_create_time);
            mTvNeedHelpFollowShopName = itemView.findViewById(R.id.tv_purchase_shop_name);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // A footer row holds null here; the instanceof check below keeps it from being bound.
        final CarOrderData carOrder = super.getByPosition(position);
        if (holder instanceof CarOrderViewHolder) {
            CarOrderViewHolder viewHolder = (CarOrderViewHolder) holder;
            viewHolder.mTvNeedHelpFollowCarBrandName.setText(carOrder.getCarBrandName() + carOrder.getCarModel());
            CarOrderStatus status = carOrder.getStatus();
            // These are the same status labels as the manager list, checked in a different order.
            // Any other status, including null, gets the fallback label.
            if(CarOrderStatus.INIT == status){
                viewHolder.mTvNeedHelpFollowOrderState.setText("已创建");
            }else if(CarOrderStatus.SALE_CONTRACT == status){
                viewHolder.mTvNeedHelpFollowOrderState.setText("销售合同审核");
            }else if(CarOrderStatus.PURCHASE == status){
                viewHolder.mTvNeedHelpFollowOrderState.setText("采购车辆");
            }else if(CarOrderStatus.CUS_HANDOVER == status){
                viewHolder.mTvNeedHelpFollowOrderState.setText("交车事务");
            }else if(CarOrderStatus.SETTLEMENT == status){
                viewHolder.mTvNeedHelpFollowOrderState.setText("结算");
            }else if(CarOrderStatus.FINISH == status){
                viewHolder.mTvNeedHelpFollowOrderState.setText("完结");
            }else{
                viewHolder.mTvNeedHelpFollowOrderState.setText("其他状态中");
            }
            if(league) {
                viewHolder.mTvNeedHelpFollowCusName.setText(carOrder.getSalesName());
            }else{
                viewHolder.mTvNeedHelpFollowCusName.setText(carOrder.getCusName());
            }
            viewHolder.mTvNeedHelpFollowBargainCode.setText("单号:" + carOrder.getOrderNo());
            // createTime is a long passed to DateUtils.formatDate. Prefixing an empty string makes
            // the result a String for setText.
            long createTime = carOrder.getCreateTime();
            viewHolder.mTvNeedHelpFollowCreateTime.setText("" + DateUtils.formatDate(createTime));
            viewHolder.mTvNeedHelpFollowShopName.setText(carOrder.getShopName());

            addListener(viewHolder, carOrder);
        }
    }

    /**
     * Unlike the manager list, this click navigates for every role. The role is forwarded as
     * TAG_ROLE rather than checked here.
     */
    private void addListener(CarOrderViewHolder holder, final CarOrderData carOrder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String orderNo = carOrder.getOrderNo();
                Bundle bundle = new Bundle();
                bundle.putString("ORDER_NUMBER",orderNo);
                bundle.putBoolean("TAG_IS_LEAGUE",league);
                bundle.putSerializable("TAG_ROLE",role);
                // getActivity resolves to the enclosing adapter's inherited method, so the hosting
                // BaseActivity starts the next screen.
                getActivity().goToWithData(CarOrder4SalesActivity.class,bundle);
            }
        });
    }

}
