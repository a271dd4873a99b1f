/*
 * Shows a sales contract's approval workflow to a manager and lets the manager who is the current
 * operator approve or reject it. onResume requests the order details, and the inner response
 * handler fills the order info, profit summary, income ticket, contract images, other form images
 * and note. While binding, it also stores the stream id and action id that the approve and reject
 * requests later send. Both actions go through a confirmation dialog, and on success the handler
 * unchecks the reject toggle and reloads the details so the screen shows the new status. Pressing
 * back reopens the manager order list for this order.
 */
package com.alvedex.sales.activity.managerfollow;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.order.CarOrderIncomeTicketView;
import com.alvedex.sales.activity.order.CarOrderInfoView;
import com.alvedex.sales.activity.order.CarOrderProfitSummaryView;
import com.alvedex.sales.activity.purchasecars.AuditStatusActivity;
import com.alvedex.sales.adapter.SalesFollowAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.entity.CarOrderImageInfo;
import com.alvedex.sales.net.entity.ImageInfo;
import com.alvedex.sales.net.entity.MangerFollowApproveData;
import com.alvedex.sales.net.entity.OaContractData;
import com.alvedex.sales.net.type.EhcOaStatus;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.DialogUtil;
import com.alvedex.sales.utiles.KeyboardUtils;
import com.alvedex.sales.utiles.ListUtils;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.BaseAppManager;
import com.alvedex.sales.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SalesContactFollowActivity extends BaseActivity {

    /**
     * Status label, set in bindSalesContactImages from the contract's stream status.
     */
    @BindView(R.id.tv_follow_index)
    TextView mTvFollowIndex;

    @BindView(R.id.car_order_info)
    CarOrderInfoView carOrderInfoView;

    @BindView(R.id.tv_follow_index_name)
    TextView mTvFollowIndexName;


    @BindView(R.id.gv_sales_other_form_images)
    MyGridView mGvSalesOtherFormImages;

    @BindView(R.id.ll_sales_other_form_images)
    LinearLayout mLlSalesOtherFormImages;

    @BindView(R.id.gv_sales_contact)
    MyGridView mGvSalesContact;

    @BindView(R.id.ll_sales_contact)
    LinearLayout mLlSalesContact;

    @BindView(R.id.car_order_profit_summary)
    CarOrderProfitSummaryView viewProfitSummary;

    @BindView(R.id.tv_sales_contract_note)
    TextView mTvSalesContractNote;

    @BindView(R.id.ll_sales_contract_note)
    LinearLayout mLlSalesContractNote;

    @BindView(R.id.car_order_income_ticket)
    CarOrderIncomeTicketView mViewIncomeTicket;

    /**
     * Tapping this row opens AuditStatusActivity, but only once a stream id is known.
     */
    @BindView(R.id.ll_sales_contact_follow_statue)
    LinearLayout mLlSalesContactFollowStatue;

    /**
     * Checking this toggle reveals the reject note panel; the cancel button and dealView both
     * uncheck it.
     */
    @BindView(R.id.tog_sales_contact_follow_break)
    ToggleButton mTogSalesContactFollowBreak;

    @BindView(R.id.btn_sales_contact_follow_yes)
    Button mBtnSalesContactFollowYes;

    /**
     * Approve and reject controls, shown only while the stream is WAITING and the logged-in user
     * is its manager operator.
     */
    @BindView(R.id.ll_sales_contact_follow)
    LinearLayout mLlSalesContactFollow;

    @BindView(R.id.et_break_note)
    EditText mEtBreakNote;

    @BindView(R.id.btn_sure_break)
    Button mBtnSureBreak;

    @BindView(R.id.btn_cancel_break)
    Button mBtnCancelBreak;

    /**
     * Panel for the reject note and its confirm and cancel buttons, shown and hidden by the toggle
     * listener.
     */
    @BindView(R.id.ll_break_note)
    LinearLayout mLlBreakNote;

    @BindView(R.id.scrollview)
    ScrollView mScrollView;


    /**
     * Read from the "ORDER_NUMBER" extra; loadData needs it, and onBackPressed hands it back to
     * the order list.
     */
    private String mOrderNumber;
    /**
     * String form of the contract's stream id, set only when the details include a sale contract;
     * while it is empty, approve, reject and the status tap send nothing.
     */
    private String mOaStreamId;
    /**
     * May be null; the approve and reject requests include it only when it is positive.
     */
    private Long oaActionId;
    //驳回理由
    private String mBreakNote;

    /**
     * The request is not sent here but in onResume, so the details reload every time the screen
     * returns to the foreground, for example after AuditStatusActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before loadData runs in onResume, because the requests deliver their
        // results to this handler.
        responseHandler = new SalesContactFollowHandler();
        // The three summary views stay hidden until the bind methods fill them and make them
        // visible.
        carOrderInfoView.setVisibility(View.GONE);
        viewProfitSummary.setVisibility(View.GONE);
        mViewIncomeTicket.setVisibility(View.GONE);
        // If the extra is missing this is null, and loadData shows a toast instead of requesting.
        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        addListener();


    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Sends the order details request with the manager role and this order number; the result
     * comes back to the handler as GET_CAR_ORDER_DETAILS_OK or GET_CAR_ORDER_DETAILS_FAIL.
     * dealView calls it again after each approve or reject.
     */
    private void loadData() {

        // With no network, or with an empty order number, only a toast is shown and nothing is
        // requested.
        if(NetworkUtils.checkNetwork(this)){
            if (!TextUtils.isEmpty(mOrderNumber)) {
                Map<String, String> getCarOrderDetailsMap = new HashMap<>();

                getCarOrderDetailsMap.put("role", EhcUserRole.MANAGER.getValue());
                getCarOrderDetailsMap.put("orderNo", mOrderNumber);

                RequestFactory.getCarOrderDetails(this
                        , responseHandler, getCarOrderDetailsMap);
            }else{
                ToastUtil.show(this, "订单号为空");
            }
        }else{
            ToastUtil.show(this, "请检查网络连接");
        }

    }

    private void addListener() {

        mTogSalesContactFollowBreak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking shows the note panel, opens the keyboard on the note field and scrolls
                // down by a fixed offset; unchecking hides both the panel and the keyboard.
                if (isChecked) {
                    mLlBreakNote.setVisibility(View.VISIBLE);
                    KeyboardUtils.showKeyboard(mEtBreakNote);
                    mScrollView.scrollBy(0, mLlSalesContactFollow.getScrollY() + 900);
                }else{
                    mLlBreakNote.setVisibility(View.GONE);
                    KeyboardUtils.hideKeyboard(mEtBreakNote);
                }
            }
        });

        mEtBreakNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps mBreakNote equal to the field's latest text, so the reject request sends
                // whatever is typed now; if nothing was ever typed it stays null.
                mBreakNote = s.toString();
            }
        });
    }

    @OnClick({R.id.ll_sales_contact_follow_statue, R.id.btn_sales_contact_follow_yes,R.id.btn_sure_break,R.id.btn_cancel_break})
    public void onViewClicked(View view) {
        // Dispatches the four bound click targets.
        switch (view.getId()) {
            case R.id.ll_sales_contact_follow_statue:
                if (!TextUtils.isEmpty(mOaStreamId)) {
                    Bundle bundle = new Bundle();
                    // Parses the stored string id back to a long for the extra.
                    bundle.putLong("OA_STREAM_ID", Long.valueOf(mOaStreamId));
                    goToWithData(AuditStatusActivity.class, bundle);
                }
                break;
            case R.id.btn_sales_contact_follow_yes:
                // The approval request is sent only after the user confirms in the dialog;
                // cancelling does nothing.
                DialogUtil.showConfirmDialog(this, "", "是否确认审核通过?", new DialogUtil.DialogClickListener<String>() {
                    @Override
                    public void onClickOk(String data) {
                        btnSalesContactFollowYes();
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
                break;
            case R.id.btn_sure_break:
                // The reject request is likewise sent only after confirmation.
                DialogUtil.showConfirmDialog(this, "", "您选择了打回,将回到发起人,确认打回吗?", new DialogUtil.DialogClickListener<String>() {

                    @Override
                    public void onClickOk(String data) {
                        btnSalesContactFollowReject();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                break;
            case R.id.btn_cancel_break:
                // Unchecking fires the toggle listener, which hides the note panel and the
                // keyboard.
                mTogSalesContactFollowBreak.setChecked(false);
                break;
            default:
                break;
        }
    }

    /**
     * Posts an approval for the stored stream; with no stream id it returns silently, and its
     * result arrives as POST_APPROVE_OA_STREAM_OK or POST_APPROVE_OA_STREAM_FAIL.
     */
    private void btnSalesContactFollowYes() {
        if(NetworkUtils.checkNetwork(this)) {
            if (!TextUtils.isEmpty(mOaStreamId)) {
                Map<String, Object> postApproveOaStreamMap = new HashMap<>();
                postApproveOaStreamMap.put("streamId", mOaStreamId);
                // The action id is sent as a string only when positive: 42 becomes "42", while
                // null or 0 leaves the key out.
                if (null != oaActionId && oaActionId > 0) {
                    postApproveOaStreamMap.put("oaActionId", Long.toString(oaActionId));
                }
                RequestFactory.postApproveOaStream(this, responseHandler
                        , postApproveOaStreamMap);
            }
        }else{
            ToastUtil.show(this, "请检查网络连接");
        }
    }

    /**
     * 打回
     */
    private void btnSalesContactFollowReject() {
        // Builds the same parameters as the approval and adds the note, then posts a rejection
        // whose result arrives as POST_REJECT_OA_STREAM_OK or POST_REJECT_OA_STREAM_FAIL.
        if(NetworkUtils.checkNetwork(this)) {
            if (!TextUtils.isEmpty(mOaStreamId)) {
                Map<String, Object> postApproveOaStreamMap = new HashMap<>();
                postApproveOaStreamMap.put("streamId", mOaStreamId);
                if (null != oaActionId && oaActionId > 0) {
                    postApproveOaStreamMap.put("oaActionId", Long.toString(oaActionId));
                }
                // The note is added whatever its value, including null when nothing was typed.
                postApproveOaStreamMap.put("note", mBreakNote);
                RequestFactory.postRejectOaStream(this, responseHandler
                        , postApproveOaStreamMap);
            }
        }else{
            ToastUtil.show(this, "请检查网络连接");
        }
    }


    @Override
    public void onBackPressed() {
        // Any open order list is finished first, then a new one is started with this order number,
        // so only one copy sits in the back stack.
        BaseAppManager.finishActivity(CarOrderList4ManagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_NUMBER", mOrderNumber);
        goToWithData(CarOrderList4ManagerActivity.class, bundle);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sales_contact_followactivity;
    }

    @Override
    public String getTitleText() {
        return "工作流详情";
    }

    /**
     * Receives every network result for this screen on the main thread and updates views of the
     * enclosing activity.
     */
    @SuppressLint("HandlerLeak")
    private class SalesContactFollowHandler extends ResponseHandler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // order details request failed
                case Constants.GET_CAR_ORDER_DETAILS_FAIL:
                    // Only a BaseError payload closes the dialog and shows its message; any other
                    // payload is ignored.
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(SalesContactFollowActivity.this, ((BaseError) msg.obj).getError());
                        return;
                    }
                    break;

                // order details loaded
                case Constants.GET_CAR_ORDER_DETAILS_OK:
                    if (msg.obj instanceof CarOrderData) {
                        bindDataToView(msg);
                    }
                    break;
                // Approval and rejection successes are handled the same way, through dealView.
                case Constants.POST_APPROVE_OA_STREAM_OK:
                    if (msg.obj instanceof MangerFollowApproveData) {
                        closeSubmittingDialog();
                        MangerFollowApproveData data = (MangerFollowApproveData) msg.obj;
                        dealView(data);
                    }
                    break;
                case Constants.POST_APPROVE_OA_STREAM_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(SalesContactFollowActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_REJECT_OA_STREAM_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(SalesContactFollowActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_REJECT_OA_STREAM_OK:
                    if (msg.obj instanceof MangerFollowApproveData) {
                        closeSubmittingDialog();
                        MangerFollowApproveData data = (MangerFollowApproveData) msg.obj;
                        dealView(data);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * A null result changes nothing. Otherwise it unchecks the toggle, which hides the note
         * panel, and reloads the details so the status text and control visibility follow the
         * stream's new state.
         */
        private void dealView(MangerFollowApproveData data) {
            if(data == null){
                return;
            }

            mTogSalesContactFollowBreak.setChecked(false);
            loadData();

        }

        /**
         * Binds every section of the screen from one CarOrderData; a null payload only shows a
         * toast and leaves the views as they were.
         */
        private void bindDataToView(final Message msg) {
            closeSubmittingDialog();
            CarOrderData orderDetailsData = (CarOrderData) msg.obj;
            if (orderDetailsData == null) {
                ToastUtil.show(SalesContactFollowActivity.this, "暂无数据");
                return;
            }
            bindCusView(orderDetailsData);
            bindProfitView(orderDetailsData);
            bindSalesContactImages(orderDetailsData);
            bindSalesBargainImages(orderDetailsData);
            bindOtherFormImages(orderDetailsData);

            String note = orderDetailsData.getNote();

            // The note section is hidden for a null or empty note and shown with the text
            // otherwise.
            if(TextUtils.isEmpty(note)){
                mLlSalesContractNote.setVisibility(View.GONE);

            }else{
                mTvSalesContractNote.setText(note);
                mLlSalesContractNote.setVisibility(View.VISIBLE);
            }

        }

        /**
         * The section is visible only for a non-empty list; its adapter is set only then, from the
         * list converted by ListUtils.
         */
        private void bindOtherFormImages(CarOrderData orderDetailsData) {
            ArrayList<CarOrderImageInfo> formImageList = orderDetailsData.getFormImageList();
            if (formImageList != null && formImageList.size() != 0) {
                mLlSalesOtherFormImages.setVisibility(View.VISIBLE);
            } else {
                mLlSalesOtherFormImages.setVisibility(View.GONE);
            }
            if (formImageList != null && !formImageList.isEmpty()) {
                SalesFollowAdapter salesContact = new SalesFollowAdapter(SalesContactFollowActivity.this,
                        ListUtils.mapCarOrderImageInfoList(formImageList));
                mGvSalesOtherFormImages.setAdapter(salesContact);
            }

        }

        /**
         * Updates and shows the income ticket view from the order data.
         */
        private void bindSalesBargainImages(CarOrderData orderDetailsData) {
            mViewIncomeTicket.updateData(SalesContactFollowActivity.this, orderDetailsData);
            mViewIncomeTicket.setVisibility(View.VISIBLE);
        }

        /**
         * Shows the contract images and sets the workflow status and controls. It also stores the
         * stream id and action id that the approve and reject requests read.
         */
        private void bindSalesContactImages(CarOrderData orderDetailsData) {

            OaContractData saleCarContract = orderDetailsData.getSaleCarContract();
            // Without a contract the section is hidden and the method returns early, leaving
            // mOaStreamId and oaActionId as an earlier load set them.
            if (saleCarContract == null) {
                mLlSalesContact.setVisibility(View.GONE);
                return;
            }
            mLlSalesContact.setVisibility(View.VISIBLE);
            // String concatenation turns the id into text, so a stream id of 12 is stored as "12".
            mOaStreamId = "" + saleCarContract.getOaStreamId();
            oaActionId = saleCarContract.getOaActionId();

            ArrayList<ImageInfo> images = saleCarContract.getImages();

            // The grid adapter is replaced only when there are images; otherwise the grid keeps
            // its earlier adapter.
            if (images != null && !images.isEmpty()) {

                SalesFollowAdapter salesContact = new SalesFollowAdapter(SalesContactFollowActivity.this, images);
                mGvSalesContact.setAdapter(salesContact);

            }
            String oaOperatorTitle = saleCarContract.getOaOperatorTitle();
            EhcOaStatus oaStreamStatus = saleCarContract.getOaStreamStatus();
            EhcUserRole oaOperatorRole = saleCarContract.getOaOperatorRole();
            int oaOperatorId = saleCarContract.getOaOperatorId();
            // The logged-in user's id and the operator id are compared as strings: an id of 7 and
            // an operator id of 7 both give "7" and match.
            String staffId = String.valueOf(mPrefManager.getEuId());
            // Each known status sets its label and hides the controls, except WAITING, which shows
            // them only for the matching manager. APPROVED and CANCEL also turn the label black,
            // and REJECT shows the operator title. Any other status leaves the views unchanged.
            if (EhcOaStatus.INIT == oaStreamStatus) {
                mTvFollowIndex.setText("未开始");
                mLlSalesContactFollow.setVisibility(View.GONE);
            } else if (EhcOaStatus.WAITING == oaStreamStatus) {
                mTvFollowIndexName.setText("" + oaOperatorTitle);
                mTvFollowIndex.setText("审核中");

                // only the manager who is the current operator may act on the stream
                if (EhcUserRole.MANAGER == oaOperatorRole
                        && staffId.equals(String.valueOf(oaOperatorId))) {
                    mLlSalesContactFollow.setVisibility(View.VISIBLE);

                } else {
                    mLlSalesContactFollow.setVisibility(View.GONE);
                }
            } else if (EhcOaStatus.APPROVED == oaStreamStatus) {
                mTvFollowIndex.setText("已批准");
                mTvFollowIndex.setTextColor(getResources().getColor(R.color.text_black));
                mLlSalesContactFollow.setVisibility(View.GONE);
            } else if (EhcOaStatus.REJECT == oaStreamStatus) {
                mTvFollowIndex.setText("已拒绝");
                mTvFollowIndexName.setText("" + oaOperatorTitle);
                mLlSalesContactFollow.setVisibility(View.GONE);
            } else if (EhcOaStatus.CANCEL == oaStreamStatus) {
                mTvFollowIndex.setText("已取消");
                mTvFollowIndex.setTextColor(getResources().getColor(R.color.text_black));
                mLlSalesContactFollow.setVisibility(View.GONE);
            }

        }

        /**
         * Fills the profit summary and makes it visible.
         */
        private void bindProfitView(CarOrderData orderDetailsData) {
            viewProfitSummary.updateData(orderDetailsData);
            viewProfitSummary.setVisibility(View.VISIBLE);
        }

        /**
         * Fills the order info view and makes it visible.
         */
        private void bindCusView(CarOrderData orderDetailsData) {
            carOrderInfoView.updateData(orderDetailsData);
            carOrderInfoView.setVisibility(View.VISIBLE);
        }
    }
}
