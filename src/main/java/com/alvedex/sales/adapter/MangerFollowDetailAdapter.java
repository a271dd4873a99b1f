/*
 * Shows car orders in a follow-up list for a given user role and opens the order review screen on
 * tap. Rows come from the base adapter's list. onBindViewHolder writes the brand and model, a
 * status label, the sales manager name, the order number, up to three tags and the profit, then
 * addListener attaches a click handler. The role passed to the constructor decides in that handler
 * whether a tap navigates, and it is sent to the next screen in the Bundle.
 */
package com.alvedex.sales.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.order.CarOrderReviewerActivity;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.type.CarOrderStatus;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.NumberHelper;

import java.util.List;

public class MangerFollowDetailAdapter extends EhcRecyclerViewAdapter<CarOrderData> {

    /**
     * This is set once in the constructor and read only when a row is tapped.
     */
    private EhcUserRole role;

    /**
     * A null role fails both comparisons in addListener, so with it taps on rows do nothing.
     */
    public MangerFollowDetailAdapter(BaseActivity context, EhcUserRole role) {
        super(R.layout.item_manger_follow_order, context);
        this.role = role;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ManagerOrderViewHolder(view);
    }

    final public class ManagerOrderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Despite their names, these three views show whatever the first three entries of the
         * order's tag list hold.
         */
        TextView flag_sales_contract;
        TextView flag_purchase_contract;
        TextView flag_pay_apply;
        TextView mTvMangerFollowBrand;
        TextView mTvMangerFollowOrderState;
        TextView mTvMangerFollowSalesName;
        TextView mTvMangerFollowBargainCode;
        TextView mTvProfit;

        public ManagerOrderViewHolder(View itemView) {
            super(itemView);
            mTvMangerFollowBrand = itemView.findViewById(R.id.tv_manger_follow_brand);
            mTvMangerFollowOrderState = itemView.findViewById(R.id.tv_manger_follow_order_state);
            mTvMangerFollowSalesName = itemView.findViewById(R.id.tv_manger_follow_sales_name);
            mTvMangerFollowBargainCode = itemView.findViewById(R.id.tv_manger_follow_bargain_code);
            flag_sales_contract = itemView.findViewById(R.id.flag_sales_contract);
            flag_purchase_contract = itemView.findViewById(R.id.flag_purchase_contract);
            flag_pay_apply = itemView.findViewById(R.id.flag_pay_apply);
            mTvProfit = itemView.findViewById(R.id.tv_order_item_profit);
        }
    }

    /**
     * Footer rows carry a null order and a footer holder. The instanceof check skips them, so
     * carOrder is only dereferenced for normal rows.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CarOrderData carOrder = super.getByPosition(position);
        if (holder instanceof ManagerOrderViewHolder) {
            ManagerOrderViewHolder carOrderHolder = (ManagerOrderViewHolder) holder;

            // Brand and model are joined with no separator.
            carOrderHolder.mTvMangerFollowBrand.setText(carOrder.getCarBrandName() + carOrder.getCarModel());
            // Each known status maps to a fixed label. Any other value, including a null status,
            // falls through to the generic label at the end.
            CarOrderStatus status = carOrder.getStatus();
            if (CarOrderStatus.INIT == status) {
                carOrderHolder.mTvMangerFollowOrderState.setText("已创建");
            } else if (CarOrderStatus.PURCHASE == status) {
                carOrderHolder.mTvMangerFollowOrderState.setText("采购车辆");
            } else if (CarOrderStatus.SALE_CONTRACT == status) {
                carOrderHolder.mTvMangerFollowOrderState.setText("销售合同审核");
            } else if (CarOrderStatus.CUS_HANDOVER == status) {
                carOrderHolder.mTvMangerFollowOrderState.setText("交车事务");
            } else if (CarOrderStatus.SETTLEMENT == status) {
                carOrderHolder.mTvMangerFollowOrderState.setText("结算");
            } else if (CarOrderStatus.FINISH == status) {
                carOrderHolder.mTvMangerFollowOrderState.setText("完结");
            } else {
                carOrderHolder.mTvMangerFollowOrderState.setText("其他状态");
            }

            carOrderHolder.mTvMangerFollowSalesName.setText("销售经理: " + carOrder.getSalesName());
            carOrderHolder.mTvMangerFollowBargainCode.setText("单号:" + carOrder.getOrderNo());
            // Tags fill three fixed slots in list order. Unused slots are hidden and cleared so a
            // recycled row keeps no older tags. For example, with two tags the first two slots
            // show them and the third is hidden. A fourth or later tag is never shown.
            final List<String> tagList = carOrder.getTagList();
            if (tagList == null || tagList.isEmpty()) {
                carOrderHolder.flag_sales_contract.setVisibility(View.GONE);
                carOrderHolder.flag_purchase_contract.setVisibility(View.GONE);
                carOrderHolder.flag_pay_apply.setVisibility(View.GONE);
            } else if (tagList.size() == 1) {
                carOrderHolder.flag_sales_contract.setVisibility(View.VISIBLE);
                carOrderHolder.flag_purchase_contract.setVisibility(View.GONE);
                carOrderHolder.flag_pay_apply.setVisibility(View.GONE);
                carOrderHolder.flag_sales_contract.setText(tagList.get(0).trim() + "");
                carOrderHolder.flag_purchase_contract.setText("");
                carOrderHolder.flag_pay_apply.setText("");
            } else if (tagList.size() == 2) {
                carOrderHolder.flag_sales_contract.setVisibility(View.VISIBLE);
                carOrderHolder.flag_purchase_contract.setVisibility(View.VISIBLE);
                carOrderHolder.flag_pay_apply.setVisibility(View.GONE);
                carOrderHolder.flag_sales_contract.setText(tagList.get(0).trim() + "");
                carOrderHolder.flag_purchase_contract.setText(tagList.get(1).trim() + "");
                carOrderHolder.flag_pay_apply.setText("");
            } else if (tagList.size() > 2) {
                carOrderHolder.flag_sales_contract.setVisibility(View.VISIBLE);
                carOrderHolder.flag_purchase_contract.setVisibility(View.VISIBLE);
                carOrderHolder.flag_pay_apply.setVisibility(View.VISIBLE);
                carOrderHolder.flag_sales_contract.setText(tagList.get(0).trim() + "");
                carOrderHolder.flag_purchase_contract.setText(tagList.get(1).trim() + "");
                carOrderHolder.flag_pay_apply.setText(tagList.get(2).trim() + "");
            }
            // Income and expense are amounts in fen, and formatFen2Yuan renders their difference
            // in yuan. For example, income 150000 and expense 160000 give -10000, shown in
            // green_text_color. Zero or positive profit is shown in gray.
            long profit = carOrder.getIncome() - carOrder.getExpense();
            carOrderHolder.mTvProfit.setText(NumberHelper.formatFen2Yuan(profit));
            if (profit < 0) {
                carOrderHolder.mTvProfit.setTextColor(super.getActivity().getResources().getColor(R.color.green_text_color));
            } else {
                carOrderHolder.mTvProfit.setTextColor(Color.GRAY);
            }

            // Rebinding replaces the listener so a click uses the order now at this position.
            addListener(carOrderHolder, carOrder);
        }
    }

    /**
     * The click builds a Bundle with ORDER_NUMBER and TAG_ROLE, but only the LEGAL and MANAGER
     * roles open CarOrderReviewerActivity. For any other role the tap does nothing.
     */
    private void addListener(ManagerOrderViewHolder holder, final CarOrderData carOrder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("ORDER_NUMBER", carOrder.getOrderNo());
                bundle.putSerializable("TAG_ROLE", role);
                carOrder.getStatus();
                if (role == EhcUserRole.LEGAL || role == EhcUserRole.MANAGER) {
                    MangerFollowDetailAdapter.super.getActivity().goToWithData(CarOrderReviewerActivity.class, bundle);
                }
            }
        });
    }

}
