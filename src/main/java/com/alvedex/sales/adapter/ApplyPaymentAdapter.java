/*
 * Shows a list of payment applications for one car order and lets the user open, edit, delete or
 * withdraw each one. setData swaps in the rows and the car order that the detail screen receives,
 * and setRole stores the role copied into edit requests. getView builds every row from scratch and
 * picks the status texts and which action buttons are visible from the item's OA status. The edit
 * button opens the edit screen with a serialized request. The delete/withdraw button confirms in a
 * dialog and posts a network request whose reply reaches the inner handler, which reports success
 * through DeletePaymentItemCallBackUtils.
 */
package com.alvedex.sales.adapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.oa.OaPaymentOrderActionActivity;
import com.alvedex.sales.activity.purchasecars.EditApplyForPaymentActivity;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.ApplyForPaymentData;
import com.alvedex.sales.net.entity.ApplyPaymentRequestData;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.type.EhcOaStatus;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.DialogUtil;
import com.alvedex.sales.utiles.NumberHelper;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.utiles.inter.DeletePaymentItemCallBackUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyPaymentAdapter extends BaseAdapter {
    private BaseActivity mContext;
    private LayoutInflater mInflater;
    /**
     * Backing list of rows. setData stores the caller's list reference without copying it, so
     * later changes to that list show up after notifyData.
     */
    private List<ApplyForPaymentData> mCurrentWorkProduct;
    /**
     * Overwritten on every getView call, so it only ever holds the most recently built row.
     */
    public ViewHolder holder = null;
    private CarOrderData carOrder;
    private EhcUserRole role;
    /**
     * Created together with the adapter. A no-argument Handler binds to the creating thread's
     * Looper, so the adapter must be built on a thread that has one, such as the main thread.
     */
    private ApplyPaymentAdapterHandler mHandler = new ApplyPaymentAdapterHandler();

    public ApplyPaymentAdapter(BaseActivity context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mCurrentWorkProduct = new ArrayList<>();
    }

    /**
     * A null list clears the current list in place. If that list is one a caller passed in
     * earlier, the caller's list is emptied too. carOrder is stored as given, even when null, and
     * is later placed in every row-tap bundle.
     */
    public void setData(List<ApplyForPaymentData> data, CarOrderData carOrder) {
        if (data != null) {
            mCurrentWorkProduct = data;
        } else {
            mCurrentWorkProduct.clear();
        }
        this.carOrder = carOrder;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list. The role is read only when an edit button is clicked, so it only
     * has to be set before that click.
     */
    public void setRole(EhcUserRole role) {
        this.role = role;
    }

    /**
     * For callers that changed the list passed to setData and need the rows redrawn.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCurrentWorkProduct.size();
    }

    @Override
    public Object getItem(int position) {
        return mCurrentWorkProduct.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated on every call, so no listener or
        // visibility setting can leak from one item into another.
        holder = new ViewHolder();
        convertView = mInflater.inflate(R.layout.item_apply_payment, null);
        holder.mTvTypeName = (TextView) convertView.findViewById(R.id.tv_apply_payment_type_name);
        holder.mEstimateAmount = (TextView) convertView.findViewById(R.id.tv_payment_estimate_amount);
        holder.mApplicantName = (TextView) convertView.findViewById(R.id.tv_applicant_name);
        holder.mLlApplyPaymentStatue = (LinearLayout) convertView.findViewById(R.id.ll_apply_payment_statue);
        holder.mTvStatus = (TextView) convertView.findViewById(R.id.tv_apply_payment_status);
        holder.mTvStatusName = (TextView) convertView.findViewById(R.id.tv_apply_payment_status_name);
        holder.mTvRejectNote = (TextView) convertView.findViewById(R.id.tv_apply_payment_reject_note);
        holder.mLlRejectEdit = (LinearLayout) convertView.findViewById(R.id.ll_reject_edit);
        holder.mLlRejectDelete = (LinearLayout) convertView.findViewById(R.id.ll_reject_delete);
        holder.mTvActionButtonTitle = (TextView) convertView.findViewById(R.id.tv_action_button_title);
        /**
         * 支付
         */
        final ApplyForPaymentData paymentOrderItem = (ApplyForPaymentData) mCurrentWorkProduct.get(position);
        holder.mTvTypeName.setText(mCurrentWorkProduct.get(position).getName());
        long estimateAmount = mCurrentWorkProduct.get(position).getEstimateAmount();
        holder.mEstimateAmount.setText(NumberHelper.intToStringMoneyDisplay(estimateAmount));
        String str = "申请人: " + paymentOrderItem.getApplicantName();
        holder.mApplicantName.setText(str);
        final EhcOaStatus oaStreamStatus = mCurrentWorkProduct.get(position).getOaStreamStatus();
        String oaRejectNote = mCurrentWorkProduct.get(position).getOaRejectNote();
        String oaOperatorTitle = mCurrentWorkProduct.get(position).getOaOperatorTitle();
        // INIT and REJECT show both edit and delete, labelled 删除. APPROVED hides both. Every other
        // status, including null, hides edit and shows the second button labelled 撤回.
        if (EhcOaStatus.INIT == oaStreamStatus) {
            holder.mTvStatusName.setText("未提交");
            holder.mTvStatus.setText("");
            holder.mLlRejectEdit.setVisibility(View.VISIBLE);
            holder.mLlRejectDelete.setVisibility(View.VISIBLE);
            holder.mTvActionButtonTitle.setText("删除");
            // The reject note row appears only when the note is non-empty, even for unsubmitted
            // (INIT) items.
            if (TextUtils.isEmpty(oaRejectNote)) {
                holder.mTvRejectNote.setVisibility(View.GONE);
                holder.mTvRejectNote.setText("");
            } else {
                holder.mTvRejectNote.setVisibility(View.VISIBLE);
                holder.mTvRejectNote.setText(oaRejectNote);
            }
        } else if (EhcOaStatus.REJECT == oaStreamStatus) {
            // Java string concatenation turns a null operator title into the text "null".
            holder.mTvStatusName.setText(oaOperatorTitle + "打回");
            holder.mTvStatus.setText("审核未通过");
            holder.mLlRejectEdit.setVisibility(View.VISIBLE);
            holder.mLlRejectDelete.setVisibility(View.VISIBLE);
            holder.mTvActionButtonTitle.setText("删除");
            if (TextUtils.isEmpty(oaRejectNote)) {
                holder.mTvRejectNote.setVisibility(View.GONE);
                holder.mTvRejectNote.setText("");
            } else {
                holder.mTvRejectNote.setVisibility(View.VISIBLE);
                holder.mTvRejectNote.setText(oaRejectNote);
            }
        } else if (EhcOaStatus.APPROVED == oaStreamStatus) {
            long amount = mCurrentWorkProduct.get(position).getAmount();
            long accountantId = mCurrentWorkProduct.get(position).getAccountantId();
            // Counts as paid only when both values are positive. For example, amount 5000 with
            // accountantId 0 shows 等待打款.
            if (amount > 0 && accountantId > 0) {
                holder.mTvStatus.setText("已打款");
                holder.mTvStatusName.setText("");
                holder.mLlRejectEdit.setVisibility(View.GONE);
                holder.mLlRejectDelete.setVisibility(View.GONE);
                holder.mTvRejectNote.setVisibility(View.GONE);
                holder.mTvRejectNote.setText("");
            } else {
                holder.mTvStatus.setText("等待打款");
                holder.mTvStatusName.setText("");
                holder.mLlRejectEdit.setVisibility(View.GONE);
                holder.mLlRejectDelete.setVisibility(View.GONE);
                holder.mTvRejectNote.setVisibility(View.GONE);
                holder.mTvRejectNote.setText("");
            }
        } else {
            // Reached for WAITING and for any status not matched above, including null.
            holder.mTvStatusName.setText(oaOperatorTitle + "审核");
            holder.mTvStatus.setText("审核中");
            holder.mLlRejectEdit.setVisibility(View.GONE);
            holder.mLlRejectDelete.setVisibility(View.VISIBLE);
            holder.mTvActionButtonTitle.setText("撤回");
            holder.mTvRejectNote.setVisibility(View.GONE);
            holder.mTvRejectNote.setText("");
        }

        // Attached on every row, but the button is visible only for INIT and REJECT.
        holder.mLlRejectEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up by position when the click happens, not when the row was
                // built.
                ApplyPaymentRequestData bundleRequestData = new ApplyPaymentRequestData();
                bundleRequestData.setApplicantId(mCurrentWorkProduct.get(position).getApplicantId());
                bundleRequestData.setEstimateAmount(mCurrentWorkProduct.get(position).getEstimateAmount());
                long estimateAmount = mCurrentWorkProduct.get(position).getEstimateAmount();
                // Divides by 100 for the display string. For example, 123456 becomes 1234.56
                // before formatB formats it.
                double money2Wan = Double.valueOf(estimateAmount) / 100;
                bundleRequestData.setEstimateAmountDisPlay(NumberHelper.formatB(money2Wan));
                bundleRequestData.setName(mCurrentWorkProduct.get(position).getName());
                bundleRequestData.setNote(mCurrentWorkProduct.get(position).getNote());
                bundleRequestData.setOrderNo(mCurrentWorkProduct.get(position).getOrderNo());
                bundleRequestData.setPayType(mCurrentWorkProduct.get(position).getPayType());
                bundleRequestData.setPayeeAccountNo(mCurrentWorkProduct.get(position).getPayeeAccountNo());
                bundleRequestData.setPayeeBankName(mCurrentWorkProduct.get(position).getPayeeBankName());
                bundleRequestData.setPayeeName(mCurrentWorkProduct.get(position).getPayeeName());
                bundleRequestData.setPoId(mCurrentWorkProduct.get(position).getPoId());
                // Null if setRole was never called.
                bundleRequestData.setApplicantRole(role);
                Bundle bundle = new Bundle();
                bundle.putSerializable("APPLY_PAYMENT_REQUEST_DATA", bundleRequestData);
                mContext.goToWithData(EditApplyForPaymentActivity.class, bundle);
            }
        });

        // The action follows the status captured when the row was built. INIT/REJECT cancels the
        // payment order by poId, and WAITING revokes the OA stream. Other statuses that still show
        // this button do nothing on click.
        holder.mLlRejectDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oaStreamStatus == EhcOaStatus.INIT || oaStreamStatus == EhcOaStatus.REJECT) {
                    DialogUtil.showConfirmDialog(mContext,
                            "确认删除吗?",
                            "您是否要删除当前付款申请?",
                            new DialogUtil.DialogClickListener<String>() {
                        @Override
                        public void onClickOk(String success) {
                            Map<String, Object> cancelMap = new HashMap<>();
                            // The id is sent as a string by concatenating it with an empty string.
                            cancelMap.put("poId", mCurrentWorkProduct.get(position).getPoId() + "");
                            // The reply arrives on mHandler as a POST_CANCEL_PAYMENT_ORDER result.
                            RequestFactory.postCancelPaymentOrder(mContext, mHandler, cancelMap);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                } else if (oaStreamStatus == EhcOaStatus.WAITING) {
                    DialogUtil.showConfirmDialog(mContext,
                            "确认撤回吗?",
                            "您是否要撤回当前付款申请?",
                            new DialogUtil.DialogClickListener<String>() {
                        @Override
                        public void onClickOk(String success) {
                            Map<String, Object> params = new HashMap<>();
                            // The OA stream id, not poId, identifies what to revoke.
                            params.put("oaStreamId", mCurrentWorkProduct.get(position).getOaStreamId() + "");
                            RequestFactory.revokeOaStream(mContext, mHandler, params);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                }
            }
        });

        // Tapping anywhere else on the row opens the action screen with the car order and this
        // row's item.
        convertView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("TAG_CAR_ORDER", carOrder);
            bundle.putSerializable("OA_PAYMENT_ORDER_ITEM", paymentOrderItem);
            mContext.goToWithData(OaPaymentOrderActionActivity.class, bundle);
        });
        return convertView;
    }


    /**
     * Caches one row's views. A new instance is made per getView call.
     */
    public final class ViewHolder {
        private TextView mTvTypeName;
        private LinearLayout mLlApplyPaymentStatue;
        private TextView mEstimateAmount;
        private TextView mApplicantName;
        private TextView mTvStatus;
        private TextView mTvStatusName;
        private TextView mTvRejectNote;
        private LinearLayout mLlRejectEdit;
        private LinearLayout mLlRejectDelete;
        private TextView mTvActionButtonTitle;
    }

    /**
     * Handles replies to both the cancel request and the revoke request, since both were posted
     * with mHandler.
     */
    @SuppressLint("HandlerLeak")
    private class ApplyPaymentAdapterHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Both failure codes share handling. The dialog is closed and the toast shown only
                // when obj is a BaseError. Otherwise nothing happens.
                case Constants.POST_REVOKE_OA_STREAM_FAIL:
                case Constants.POST_CANCEL_PAYMENT_ORDER_FAIL:
                    if (msg.obj instanceof BaseError) {
                        mContext.closeSubmittingDialog();
                        ToastUtil.show(mContext, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_CANCEL_PAYMENT_ORDER_OK:
                case Constants.POST_REVOKE_OA_STREAM_OK:
                    // arg1 carries the response status, and only 0 is treated as success. Even
                    // then the adapter's own list is not changed here.
                    int status = msg.arg1;
                    if (status == 0) {
                        // getInstance is called and its result discarded. The notification itself
                        // goes through the static purchaseCarMethod with true.
                        DeletePaymentItemCallBackUtils.getInstance();
                        DeletePaymentItemCallBackUtils.purchaseCarMethod(true);
                        mContext.closeSubmittingDialog();
                    }
                // The success cases fall through to here, which only breaks.
                default:
                    break;
            }
        }
    }
}
