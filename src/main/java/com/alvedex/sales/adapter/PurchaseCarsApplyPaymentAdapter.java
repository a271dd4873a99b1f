/*
 * Lists payment applications for one car order, showing each item's name, estimated amount,
 * applicant and approval state, and opens the payment action screen when a row is tapped. setData
 * swaps in the items and the order together and refreshes. getView then works out the status text
 * and whether the approve/reject action area shows, from the item's status string, its flow status
 * and whether the logged-in user is the flow's current operator. A private Handler reacts to
 * approve or reject results by closing the submitting dialog and then either showing the error or
 * running dealView.
 */
package com.alvedex.sales.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewHolder;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.oa.OaPaymentOrderActionActivity;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.entity.ApplyForPaymentData;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.entity.MangerFollowApproveData;
import com.alvedex.sales.net.type.EhcOaStatus;
import com.alvedex.sales.utiles.NumberHelper;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.utiles.inter.PurchaseCarCallBackUtils;

import java.util.ArrayList;
import java.util.List;

public class PurchaseCarsApplyPaymentAdapter extends BaseAdapter {
    private List<ApplyForPaymentData> mPoItemListBeans;
    /**
     * Created with the no-argument Handler constructor, so its messages are handled on the thread
     * whose Looper was current when the adapter was built.
     */
    private AdapterHandler mAdapterHandler = new AdapterHandler();
    private BaseActivity mContext;
    private LayoutInflater mInflater;
    private CarOrderData carOrder;
    /**
     * Both fields are reassigned on every getView call, so they only ever describe the most
     * recently bound row.
     */
    private BGAAdapterViewHolder currentHolder;
    private BGAViewHolderHelper viewHolderHelper;
    private String mBreakNote;

    public PurchaseCarsApplyPaymentAdapter(BaseActivity context) {
        mInflater = LayoutInflater.from(context);
        mPoItemListBeans = new ArrayList<>();
        mContext = context;
    }

    /**
     * 刷新数据
     */
    public void setData(List<ApplyForPaymentData> mPoItemListBeans, CarOrderData carOrder) {
        // A non-null list replaces the held one by reference. A null list instead empties whatever
        // list is held now, which may be the caller's list from an earlier call, and the row count
        // drops to zero. carOrder is replaced either way, and it is the order every row's click
        // passes on.
        if (mPoItemListBeans != null) {
            this.mPoItemListBeans = mPoItemListBeans;
        } else {
            this.mPoItemListBeans.clear();
        }
        this.carOrder = carOrder;
        notifyDataSetChanged();

    }

    /**
     * Redraws the rows after the held list was changed in place, without replacing the list or the
     * order.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPoItemListBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return mPoItemListBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // The helper is given convertView, the parent and the row layout, and returns the holder
        // whose view this method returns at the end.
        BGAAdapterViewHolder viewHolder = BGAAdapterViewHolder.dequeueReusableAdapterViewHolder(convertView, viewGroup, R.layout.purchase_car_payment_apply_item);
        final ApplyForPaymentData poItem = mPoItemListBeans.get(position);
        currentHolder = viewHolder;
        viewHolderHelper = currentHolder.getViewHolderHelper();
        viewHolderHelper.setText(R.id.purchase_car_payment_apply_name, poItem.getName());

        long estimateAmount = poItem.getEstimateAmount();
        // The estimate is shown through intToStringMoneyDisplay rather than formatFen2Yuan.
        viewHolderHelper.setText(R.id.purchase_car_payment_apply_fee, NumberHelper
                .intToStringMoneyDisplay(estimateAmount));
        String oaOperatorName = poItem.getOaOperatorName();
        EhcOaStatus oaStreamStatus = poItem.getOaStreamStatus();
        poItem.getOaOperatorRole();
        String oaOperatorTitle = poItem.getOaOperatorTitle();
        String applicantName = poItem.getApplicantName();
        viewHolderHelper.setText(R.id.tv_sub_applicant_name, "申请人: " + applicantName);
        // The operator title is the default text. STOP and APPROVED overwrite it and INIT clears
        // it, while WAITING, REJECT and CANCEL keep it.
        viewHolderHelper.setText(R.id.purchase_car_payment_apply_index_name, oaOperatorTitle);
        // Only the WAITING branch can set this to true. The block after the chain sets the action
        // area's visibility from this flag alone, so it has the last word over the GONE calls
        // inside the branches.
        boolean doAction = false;

        // The item status "STOP" is checked before any flow status and wins over it. For example,
        // an item with STOP and flow status WAITING shows "已打款", an empty status and no action
        // area.
        if (TextUtils.equals(poItem.getStatus(), "STOP")) {
            viewHolderHelper.setText(R.id.purchase_car_payment_apply_index_name, "已打款");
            viewHolderHelper.setVisibility(R.id.purchase_car_payment_apply_index_oa_action, View.GONE);
            viewHolderHelper.setText(R.id.purchase_car_payment_apply_index_status, "");
        } else if(EhcOaStatus.INIT== oaStreamStatus){
            viewHolderHelper.setText(R.id.purchase_car_payment_apply_index_status, "未提交审核");
            viewHolderHelper.setVisibility(R.id.purchase_car_payment_apply_index_oa_action, View.GONE);
            viewHolderHelper.setText(R.id.purchase_car_payment_apply_index_name, "");

        }
        else if (EhcOaStatus.WAITING == oaStreamStatus) {

            viewHolderHelper.setText(R.id.purchase_car_payment_apply_index_status, "审核中");
            // The action area appears only when the flow's current operator name equals the
            // logged-in user name from the activity's preference manager. With operator "A", user
            // "A" sees it and user "B" does not.
            if (oaOperatorName.equals(mContext.mPrefManager.getUserName())) {
                doAction = true;
            }


        }
        else if (EhcOaStatus.APPROVED == oaStreamStatus) {
            viewHolderHelper.setText(R.id.purchase_car_payment_apply_index_name, "");
            viewHolderHelper.setText(R.id.purchase_car_payment_apply_index_status, "等待打款");
            viewHolderHelper.setVisibility(R.id.purchase_car_payment_apply_index_oa_action, View.GONE);

        } else if (EhcOaStatus.REJECT == oaStreamStatus) {
            viewHolderHelper.setText(R.id.purchase_car_payment_apply_index_status, "已拒绝");
            viewHolderHelper.setVisibility(R.id.purchase_car_payment_apply_index_oa_action, View.GONE);
        } else if (EhcOaStatus.CANCEL == oaStreamStatus) {
            viewHolderHelper.setText(R.id.purchase_car_payment_apply_index_status, "已取消");
            viewHolderHelper.setTextColor(R.id.purchase_car_payment_apply_index_status, mContext.getResources().getColor(R.color.black));
            viewHolderHelper.setVisibility(R.id.purchase_car_payment_apply_index_oa_action, View.GONE);

        }


        if (doAction) {
            viewHolderHelper.setVisibility(R.id.purchase_car_payment_apply_index_oa_action, View.VISIBLE);
        } else {
            viewHolderHelper.setVisibility(R.id.purchase_car_payment_apply_index_oa_action, View.GONE);
        }

        // The listener is set again on every bind, so a reused row opens the item it now shows.
        // The bundle carries the order from setData and the tapped item under these two keys.
        viewHolderHelper.getView(R.id.ll_po_item).setOnClickListener(v -> {
            Bundle b = new Bundle();
            b.putSerializable("TAG_CAR_ORDER", carOrder);
            b.putSerializable("OA_PAYMENT_ORDER_ITEM", poItem);
            mContext.goToWithData(OaPaymentOrderActionActivity.class, b);

        });
        View view = currentHolder.getConvertView();

        return view;
    }

    /**
     * A null result is ignored; otherwise purchaseCarMethod(true) is called on
     * PurchaseCarCallBackUtils.
     */
    private void dealView(MangerFollowApproveData managerFollowApproveData) {
        if (managerFollowApproveData == null)
            return;
        PurchaseCarCallBackUtils.getInstance();
        PurchaseCarCallBackUtils.purchaseCarMethod(true);

    }

    private class AdapterHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Approve and reject results are treated the same way. On success the submitting
            // dialog closes and dealView runs; on failure the dialog closes and the BaseError text
            // is shown as a toast. A message whose obj has any other type is ignored and leaves
            // the dialog open.
            switch (msg.what) {
                case Constants.POST_APPROVE_OA_STREAM_OK:
                    if (msg.obj instanceof MangerFollowApproveData) {
                        mContext.closeSubmittingDialog();
                        MangerFollowApproveData data = (MangerFollowApproveData) msg.obj;
                        dealView(data);
                    }
                    break;

                case Constants.POST_REJECT_OA_STREAM_OK:
                    if (msg.obj instanceof MangerFollowApproveData) {
                        mContext.closeSubmittingDialog();
                        MangerFollowApproveData data = (MangerFollowApproveData) msg.obj;
                        dealView(data);
                    }
                    break;
                case Constants.POST_APPROVE_OA_STREAM_FAIL:
                    if (msg.obj instanceof BaseError) {
                        mContext.closeSubmittingDialog();
                        ToastUtil.show(mContext, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_REJECT_OA_STREAM_FAIL:
                    if (msg.obj instanceof BaseError) {
                        mContext.closeSubmittingDialog();
                        ToastUtil.show(mContext, ((BaseError) msg.obj).getError());
                    }
                    break;
            }
        }
    }
}
