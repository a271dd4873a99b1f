/*
 * Shows one payment request tied to a car order and lets the assigned manager approve or reject
 * it. onCreate reads the order and the request from the intent extras, fills the fixed fields in
 * initView, then asks the server for the approval stream in loadData. Approve and reject each go
 * through a confirmation dialog and post the stream id, action id and note. Every server reply
 * arrives in the inner handler kept in responseHandler, which either fills the approval history
 * list or shows the result and closes the screen.
 */
package com.alvedex.sales.activity.oa;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvedex.sales.R;
import com.alvedex.sales.adapter.OaStreamStatueAdapter;
import com.alvedex.sales.adapter.SalesFollowAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.entity.MangerFollowApproveData;
import com.alvedex.sales.net.entity.OaPaymentOrderItem;
import com.alvedex.sales.net.entity.OaStreamDataByIdData;
import com.alvedex.sales.net.type.EhcOaStatus;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.DialogUtil;
import com.alvedex.sales.utiles.FormatUtils;
import com.alvedex.sales.utiles.KeyboardUtils;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.NumberHelper;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both intent extras are required: poItem is dereferenced at once in onCreate and carOrder in
 * initView, so a missing extra fails at start.
 */
public class OaPaymentOrderActionActivity extends BaseActivity {
    @BindView(R.id.oa_po_action_orderNo) TextView tvOrderNo;
    @BindView(R.id.oa_po_action_cusName) TextView tvCusName;
    @BindView(R.id.oa_po_action_carModel) TextView tvCarModel;
    @BindView(R.id.oa_po_action_poName) TextView tvPoItemName;
    @BindView(R.id.oa_po_action_applicant) TextView tvApplicantName;
    @BindView(R.id.oa_po_action_amount) TextView tvEstimateAmount;
    @BindView(R.id.oa_po_action_pay_type) TextView tvPayType;
    @BindView(R.id.oa_po_action_payee_name) TextView tvPayeeName;
    @BindView(R.id.oa_po_action_payee_bank_name) TextView tvPayeeBankName;
    @BindView(R.id.oa_po_action_payee_bank_number) TextView tvPayeeBankNumber;
    @BindView(R.id.ll_po_payment_result) LinearLayout llPaymentResult;
    @BindView(R.id.oa_po_amount) TextView tvAmount;
    @BindView(R.id.oa_po_payment_fee) TextView tvPaymentFee;
    @BindView(R.id.oa_po_payment_image_line) LinearLayout llPaymentImageLine;
    @BindView(R.id.gv_po_payment_images) MyGridView gvPaymentImages;
    @BindView(R.id.oa_po_action_note) EditText etActionNote;
    @BindView(R.id.ll_oa_stream_action) LinearLayout llOaStreamAction;
    @BindView(R.id.btn_oa_po_action_reject) Button bnReject;
    @BindView(R.id.btn_oa_po_action_approve) Button bnApprove;
    @BindView(R.id.btn_oa_po_action_cancel) Button bnCancel;
    @BindView(R.id.list_view_stream) ListView mListViewStream;

    /**
     * Copied from the request item in onCreate; a value of zero or below makes loadData skip the
     * history fetch, and both ids must be positive before approve or reject sends anything.
     */
    private long oaStreamId;
    private long oaActionId;
    /**
     * Holds the header values and, once its status is STOP, the payment result; the history list
     * built in the handler also reads it.
     */
    private OaPaymentOrderItem poItem;
    private CarOrderData carOrder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_oa_payment_order_action;
    }

    @Override
    public String getTitleText() {
        return "付款申请";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are cast without checks, so a missing extra gives null here and fails on the
        // first use, and a wrongly typed one throws ClassCastException.
        carOrder = (CarOrderData) getIntent().getSerializableExtra("TAG_CAR_ORDER");
        poItem = (OaPaymentOrderItem) getIntent().getSerializableExtra("OA_PAYMENT_ORDER_ITEM");
        oaStreamId = poItem.getOaStreamId();
        oaActionId = poItem.getOaActionId();
        // The handler must be set before loadData, since every request in this screen reports back
        // through it.
        responseHandler = new OaPaymentOrderItemHandler();
        // initView reads the bound views, so it runs after super.onCreate; loadData only starts
        // the request, and the history list is filled later when the reply arrives.
        initView();
        loadData();
        addListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        tvOrderNo.setText(carOrder.getOrderNo());
        tvCusName.setText(carOrder.getCusName());
        // Brand and model are joined by a space; string concatenation turns a null part into the
        // text null.
        tvCarModel.setText(carOrder.getCarBrandName() + " " + carOrder.getCarModel());

        tvPoItemName.setText(poItem.getName());
        tvApplicantName.setText(poItem.getApplicantName());
        tvEstimateAmount.setText(NumberHelper.intToStringMoneyDisplay(poItem.getEstimateAmount()));
        // Only the codes TRANSFER and MONTHLY get a display label; any other value is shown as it
        // arrives.
        String payType;
        if (TextUtils.equals(poItem.getPayType(), "TRANSFER")) {
            payType= "现结";
        } else if (TextUtils.equals(poItem.getPayType(), "MONTHLY")) {
            payType = "月结";
        } else {
            payType = poItem.getPayType();
        }
        tvPayType.setText(payType);
        tvPayeeName.setText(poItem.getPayeeName());
        tvPayeeBankName.setText(poItem.getPayeeBankName());
        tvPayeeBankNumber.setText(FormatUtils.formatNumber(poItem.getPayeeAccountNo(), "#### #### #### #### #### ####"));
        // 只对自己的权限有效
        // 1. OaStreamStatus为WAITING
        // 2. OaOperatorRole为MANAGER && OaOperatorId == 当前登录用户的ID
        if (EhcOaStatus.WAITING == poItem.getOaStreamStatus() && EhcUserRole.MANAGER == poItem.getOaOperatorRole()
                && poItem.getOaOperatorId() == mPrefManager.getEuId()) {
            // The note field and the action buttons are shown or hidden together, because reject
            // reads its reason from that field.
            etActionNote.setVisibility(View.VISIBLE);
            llOaStreamAction.setVisibility(View.VISIBLE);
        } else {
            llOaStreamAction.setVisibility(View.GONE);
            etActionNote.setVisibility(View.GONE);
        }
        // Only a STOP request shows the paid amount, fee and receipt images, both amounts
        // formatted by formatFen2Yuan; any other status hides the whole result block and the image
        // row.
        if (TextUtils.equals(poItem.getStatus(), "STOP")) {
            llPaymentResult.setVisibility(View.VISIBLE);
            tvAmount.setText(NumberHelper.formatFen2Yuan(poItem.getAmount()));
            tvPaymentFee.setText(NumberHelper.formatFen2Yuan(poItem.getPaymentFee()));
            // With no images, null or empty, the image row is hidden instead of showing an empty
            // grid.
            if (poItem.getImages() == null || poItem.getImages().isEmpty()) {
                llPaymentImageLine.setVisibility(View.GONE);
            } else {
                SalesFollowAdapter adapter = new SalesFollowAdapter(this, poItem.getImages());
                gvPaymentImages.setAdapter(adapter);
            }
        } else {
            llPaymentResult.setVisibility(View.GONE);
            llPaymentImageLine.setVisibility(View.GONE);
        }
    }

    /**
     * Without a network only a toast is shown and the history list stays empty, with no retry;
     * with a stream id of zero or less nothing is requested at all.
     */
    private void loadData() {
        if (!NetworkUtils.checkNetwork(this)) {
            ToastUtil.show(this, "请检查网络链接是否可用");
            return;
        }
        if (oaStreamId > 0) {
            Map<String, String> streamIdMap = new HashMap<>();
            streamIdMap.put("streamId", oaStreamId + "");
            RequestFactory.getOaStreamById(this, responseHandler, streamIdMap);
        }
    }

    private void addListener() {
        // Cancel only acts like the back key; no request is sent.
        bnReject.setOnClickListener(v -> showRejectDialog(v));
        bnApprove.setOnClickListener(v -> showApproveDialog(v));
        bnCancel.setOnClickListener(v -> onBackPressed());
    }

    private void showRejectDialog(View v) {
        KeyboardUtils.hideKeyboard(etActionNote);
        // The note is read once, before the dialog opens, so the text sent is what the field held
        // when the button was pressed.
        String note = etActionNote.getText().toString();
        // A reason is required to reject; approve accepts an empty note.
        if (TextUtils.isEmpty(note)) {
            ToastUtil.show(this, "请在备注栏输入拒回的原因");
            return;
        }
        DialogUtil.showConfirmDialog(this, "", "是否确认拒回?", new DialogUtil.DialogClickListener<String>() {
            @Override
            public void onClickOk(String oaStreamData) {
                doRejectAction(note);
            }

            @Override
            public void onClickCancel() {

            }
        });
    }

    private void doRejectAction(String note) {
        if (NetworkUtils.checkNetwork(this)) {
            // If either id is not positive the method returns without any message, so the press
            // has no visible effect.
            if (oaStreamId > 0 && oaActionId > 0) {
                // Ids go in as longs, so this map holds Object values, unlike the String map used
                // for the history fetch.
                Map<String, Object> params = new HashMap<>();
                params.put("streamId", oaStreamId);
                params.put("oaActionId", oaActionId);
                params.put("note", note);
                RequestFactory.postRejectOaStream(this, responseHandler, params);
            }
        } else {
            ToastUtil.show(this, "请检查网络连接");
        }
    }

    private void showApproveDialog(View v) {
        KeyboardUtils.hideKeyboard(etActionNote);
        String note = etActionNote.getText().toString();
        DialogUtil.showConfirmDialog(this, "", "是否确认批准?", new DialogUtil.DialogClickListener<String>() {
            @Override
            public void onClickOk(String oaStreamData) {
                doApproveAction(note);
            }

            @Override
            public void onClickCancel() {

            }
        });
    }

    private void doApproveAction(String note) {
        if (NetworkUtils.checkNetwork(this)) {
            if (oaStreamId > 0 && oaActionId > 0) {
                Map<String, Object> params = new HashMap<>();
                params.put("streamId", oaStreamId);
                params.put("oaActionId", oaActionId);
                params.put("note", note);
                RequestFactory.postApproveOaStream(this, responseHandler, params);
            }
        } else {
            ToastUtil.show(this, "请检查网络连接");
        }
    }

    @SuppressLint("HandlerLeak")
    private class OaPaymentOrderItemHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each case acts only when msg.obj has the expected type; otherwise the message is
                // ignored and any submitting dialog stays open.
                case Constants.GET_OA_STREAM_BY_ID_OK:
                    if (msg.obj instanceof OaStreamDataByIdData) {
                        closeSubmittingDialog();
                        OaStreamDataByIdData streamDataByIdData = (OaStreamDataByIdData) msg.obj;
                        bingDataToListView(streamDataByIdData);
                    }
                    break;
                case Constants.GET_OA_STREAM_BY_ID_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(OaPaymentOrderActionActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                // Success of either action shows a toast and closes the screen with finish; a
                // failure keeps the screen open with the server's error text.
                case Constants.POST_REJECT_OA_STREAM_OK:
                    if (msg.obj instanceof MangerFollowApproveData) {
                        closeSubmittingDialog();
                        ToastUtil.show(OaPaymentOrderActionActivity.this, "已拒回");
                        finish();
                    }
                    break;
                case Constants.POST_REJECT_OA_STREAM_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(OaPaymentOrderActionActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_APPROVE_OA_STREAM_OK:
                    if (msg.obj instanceof MangerFollowApproveData) {
                        closeSubmittingDialog();
                        ToastUtil.show(OaPaymentOrderActionActivity.this, "操作成功");
                        finish();
                    }
                    break;
                case Constants.POST_APPROVE_OA_STREAM_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(OaPaymentOrderActionActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
            }
        }

        /**
         * Builds the rows for OaStreamStatueAdapter: an added applicant row first, then the
         * server's actions in their given order, then an added cashier row last. The applicant row
         * reads INIT while the stream is INIT and APPROVED for any other stream status. A null
         * reply leaves the list as it was.
         */
        private void bingDataToListView(OaStreamDataByIdData streamDataByIdData) {
            if (streamDataByIdData != null) {
                List<OaStreamDataByIdData.ActionListBean> actionList = new ArrayList<>();
                // 取出申请人 转换成 OaStreamStatueAdapter 适配的数据类型
                OaStreamDataByIdData.ActionListBean applicant = new OaStreamDataByIdData.ActionListBean();
                applicant.setOperatorName(poItem.getApplicantName());
                applicant.setType(EhcUserRole.SALES);
                if (streamDataByIdData.getStatus() == EhcOaStatus.INIT) {
                    applicant.setStatus(EhcOaStatus.INIT);
                } else {
                    applicant.setStatus(EhcOaStatus.APPROVED);
                }
                applicant.setNote(poItem.getNote());
                actionList.add(applicant);
                actionList.addAll(streamDataByIdData.getActionList());
                // 添加出纳打款 转换成 OaStreamStatueAdapter 适配的数据类型
                OaStreamDataByIdData.ActionListBean accountant = new OaStreamDataByIdData.ActionListBean();
                accountant.setOperatorName("出纳打款");
                // The cashier row gets a note only for a STOP request. Example: estimate 10000,
                // amount 9800, fee 50 gives the actual payment 9800 followed by the fee 50, each
                // through intToStringMoneyDisplay; equal amounts and a zero fee leave the note
                // empty.
                if (TextUtils.equals(poItem.getStatus(), "STOP")) {
                    String note = "";
                    if (poItem.getAmount() != poItem.getEstimateAmount()) {
                        note += "实际打款 " + NumberHelper.intToStringMoneyDisplay(poItem.getAmount()) + " 元. ";
                    }
                    if (poItem.getPaymentFee() > 0) {
                        note += "手续费 " + NumberHelper.intToStringMoneyDisplay(poItem.getPaymentFee()) + " 元";
                    }
                    accountant.setNote(note);
                }
                actionList.add(accountant);
                OaStreamStatueAdapter oaStreamStatueAdapter = new OaStreamStatueAdapter(OaPaymentOrderActionActivity.this, actionList);
                // Each reply replaces the adapter, so the list is rebuilt from scratch rather than
                // appended to.
                mListViewStream.setAdapter(oaStreamStatueAdapter);
            }
        }
    }
}
