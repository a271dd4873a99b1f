/*
 * Shows one car order's sale contract to a reviewer in the legal role and lets them approve it or
 * send it back. Every onResume calls loadData, which requests the order details with role LEGAL.
 * The inner handler receives the result, and its bind methods fill the order, profit, income
 * ticket, contract image, form image and note views. Approve and reject each post the contract's
 * stream id; on success the handler leaves reject mode and reloads, so the screen follows the
 * server's status. The reject toggle switches between the details layout and a note input, and the
 * toggle listener and bindDataToView must agree on which views are hidden.
 */
package com.alvedex.sales.activity.legalfollow;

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
import com.alvedex.sales.utiles.NumberHelper;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.BaseAppManager;
import com.alvedex.sales.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Whether mLlSalesContactFollow is shown is decided in two places, bindSalesContactImages and the
 * toggle's unchecked branch, by the same rule: stream status WAITING and operator role LEGAL. A
 * change to one must be mirrored in the other.
 */
public class SalesContactLegalActivity extends BaseActivity {
    @BindView(R.id.car_order_info)
    CarOrderInfoView carOrderInfoView;
    @BindView(R.id.car_order_income_ticket)
    CarOrderIncomeTicketView mViewIncomeTicket;
    @BindView(R.id.car_order_profit_summary)
    CarOrderProfitSummaryView viewProfitSummary;
    @BindView(R.id.tog_sales_contact_follow_break)
    ToggleButton mTogSalesContactFollowBreak;
    @BindView(R.id.ll_sales_contact)
    LinearLayout mLlSalesContact;
    @BindView(R.id.tv_follow_index)
    TextView mTvFollowIndex;
    @BindView(R.id.tv_follow_index_name)
    TextView mTvFollowIndexName;
    @BindView(R.id.ll_sales_contact_follow)
    LinearLayout mLlSalesContactFollow;
    @BindView(R.id.btn_sales_contact_follow_yes)
    Button mBtnSalesContactFollowYes;
    @BindView(R.id.ll_sales_contact_follow_statue)
    LinearLayout mLlSalesContactFollowStatue;
    @BindView(R.id.gv_sales_contact)
    MyGridView mGvSalesContact;
    @BindView(R.id.scrollview)
    ScrollView mScrollView;
    @BindView(R.id.ll_sales_other_form_images)
    LinearLayout mLlSalesOtherFormImages;
    @BindView(R.id.gv_sales_other_form_images)
    MyGridView mGvSalesOtherFormImages;
    @BindView(R.id.ll_sales_contract_note)
    LinearLayout mLlSalesContractNote;
    @BindView(R.id.tv_sales_contract_note)
    TextView mTvSalesContractNote;
    @BindView(R.id.upload_stamp_image)
    TextView mUploadStampImage;

    /**
     * Order number read from the launching intent; it keys the details request, the upload
     * screen's extras and the list screen opened on back.
     */
    private String mOrderNumber;
    /**
     * Stream id of the loaded sale contract as text. It is empty until a contract is bound, and
     * while empty, approve, reject and the audit status link do nothing.
     */
    private String mOaStreamId;
    /**
     * Action id of the loaded contract; approve and reject send it only when it is non-null and
     * above zero.
     */
    private Long oaActionId;
    /**
     * Last order returned by the details request. The toggle listener reads it to restore views,
     * so it is null until the first load completes.
     */
    private CarOrderData carOrder;
    /**
     * Stays 0 until a contract is bound, and the upload button checks for 0 to ignore taps before
     * that.
     */
    private int saleCarContractId;//销售合同Id
    @BindView(R.id.btn_sure_break)
    Button mBtnSureBreak;
    @BindView(R.id.btn_cancel_break)
    Button mBtnCancelBreak;
    @BindView(R.id.et_break_note)
    EditText mEtBreakNote;
    @BindView(R.id.ll_break_note)
    LinearLayout mLlBreakNote;
    /**
     * Mirrors the reject note field on every edit. It stays null if the field is never edited, and
     * whatever it holds is sent as the reject note.
     */
    private String mBreakNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before any request is made, because every RequestFactory call in this class
        // posts its result to this handler.
        responseHandler = new SalesContactFollowHandler();

        // The three order views stay hidden until bindDataToView fills them, so no empty cards
        // show while loading.
        carOrderInfoView.setVisibility(View.GONE);
        viewProfitSummary.setVisibility(View.GONE);
        mViewIncomeTicket.setVisibility(View.GONE);

        // A missing extra leaves this null, which loadData treats like an empty number and answers
        // with a toast instead of a request.
        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        addListener();

        mUploadStampImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the contract after returning from the upload or
        // audit status screens.
        loadData();
    }

    private void addListener() {
        mTogSalesContactFollowBreak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                // Checked means reject mode: every details view is hidden, and only the note input
                // remains, with the keyboard opened on it.
                if (isChecked) {
                    // 报备打回
                    carOrderInfoView.setVisibility(View.GONE);
                    viewProfitSummary.setVisibility(View.GONE);
                    mViewIncomeTicket.setVisibility(View.GONE);
                    mUploadStampImage.setVisibility(View.GONE);
                    mGvSalesContact.setVisibility(View.GONE);
                    mLlSalesContactFollowStatue.setVisibility(View.GONE);
                    mLlSalesContactFollow.setVisibility(View.GONE);
                    mLlSalesOtherFormImages.setVisibility(View.GONE);
                    mLlSalesContractNote.setVisibility(View.GONE);

                    mLlBreakNote.setVisibility(View.VISIBLE);
                    KeyboardUtils.showKeyboard(mEtBreakNote);

                } else {
                    carOrderInfoView.setVisibility(View.VISIBLE);
                    viewProfitSummary.setVisibility(View.VISIBLE);
                    mViewIncomeTicket.setVisibility(View.VISIBLE);
                    mUploadStampImage.setVisibility(View.VISIBLE);
                    mGvSalesContact.setVisibility(View.VISIBLE);
                    mLlSalesContactFollowStatue.setVisibility(View.VISIBLE);
                    // The follow panel comes back only when the WAITING-and-LEGAL rule from
                    // bindSalesContactImages holds; with no order loaded it stays hidden.
                    OaContractData contract = carOrder == null ? null : carOrder.getSaleCarContract();
                    mLlSalesContactFollow.setVisibility(contract != null
                            && EhcOaStatus.WAITING == contract.getOaStreamStatus()
                            && EhcUserRole.LEGAL == contract.getOaOperatorRole() ? View.VISIBLE : View.GONE);


                    // Form images and the note were hidden on entering reject mode and are
                    // restored only when the order has them; with no loaded order they stay
                    // hidden.
                    if (carOrder != null) {
                        ArrayList<CarOrderImageInfo> formImageList = carOrder.getFormImageList();
                        if (formImageList != null && formImageList.size() > 0) {
                            mLlSalesOtherFormImages.setVisibility(View.VISIBLE);
                        }
                        String note = carOrder.getNote();
                        if (!TextUtils.isEmpty(note)) {
                            mLlSalesContractNote.setVisibility(View.VISIBLE);
                        }
                    }

                    // Leaving reject mode hides the note input and the keyboard opened on entry;
                    // the typed text stays in mBreakNote.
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
                // Copying on each change keeps mBreakNote equal to the field's text, so the reject
                // request needs no view lookup.
                mBreakNote = s.toString();
            }
        });
    }

    private void loadData() {
        // With no network or no order number, no request is made and a toast explains why; views
        // keep whatever the previous load put there.
        if (NetworkUtils.checkNetwork(getApplicationContext())) {
            if (!TextUtils.isEmpty(mOrderNumber)) {
                Map<String, String> getCarOrderDetailsMap = new HashMap<>();
                // The role is always LEGAL here, so the details request asks for the legal
                // reviewer's view of the order.
                getCarOrderDetailsMap.put("role", EhcUserRole.LEGAL.getValue());
                getCarOrderDetailsMap.put("orderNo", mOrderNumber);
                RequestFactory.getCarOrderDetails(this, responseHandler, getCarOrderDetailsMap);
            } else {
                ToastUtil.show(getApplicationContext(), "订单号为空");


            }
        } else {
            ToastUtil.show(getApplicationContext(), "请检查网络连接");
        }
    }

    @OnClick({R.id.btn_sales_contact_follow_yes, R.id.ll_sales_contact_follow_statue,
            R.id.btn_cancel_break, R.id.btn_sure_break, R.id.upload_stamp_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sales_contact_follow_yes:
                // Approval needs confirmation first: only OK sends the request, and cancel does
                // nothing.
                DialogUtil.showConfirmDialog(SalesContactLegalActivity.this, "", "是否确认审核通过?", new DialogUtil.DialogClickListener<String>() {
                    @Override
                    public void onClickOk(String inputText) {
                        btnSalesContactFollowYes();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                break;
            case R.id.ll_sales_contact_follow_statue:
                // Opening the audit status screen requires a loaded stream id, which is parsed
                // back to a long for the extra; taps before loading are ignored.
                if (!TextUtils.isEmpty(mOaStreamId)) {
                    Bundle salesContactFollow = new Bundle();
                    salesContactFollow.putLong("OA_STREAM_ID", Long.valueOf(mOaStreamId));
                    goToWithData(AuditStatusActivity.class, salesContactFollow);
                }
                break;
            case R.id.btn_cancel_break:
                // Unchecking the toggle runs the listener's else branch, which restores the
                // details and hides the note input and keyboard.
                mTogSalesContactFollowBreak.setChecked(false);
                break;
            case R.id.btn_sure_break:
                // Rejecting also needs confirmation, and the request carries the note text current
                // at the moment OK is pressed.
                DialogUtil.showConfirmDialog(SalesContactLegalActivity.this, "", "您选择了打回,将回到发起人,确认打回吗?", new DialogUtil.DialogClickListener<String>() {
                    @Override
                    public void onClickOk(String inputText) {
                        btnSalesContactFollowReject();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                break;
            case R.id.upload_stamp_image:
                if (saleCarContractId != 0) {
                    Bundle bundleContract = new Bundle();
                    bundleContract.putString("ORDER_NUMBER", mOrderNumber);
                    bundleContract.putString("TAG_TITLE", "销售合同上传");
                    // The int contract id is widened to long for this extra.
                    bundleContract.putLong("CONTRACT_ID", saleCarContractId);
                    goToWithData(UploadStampContractImageActivity.class, bundleContract);
                }
                break;
        }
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
     * Receives every network result of this screen and routes each what code to binding, to a
     * reload after approve or reject, or to an error toast.
     */
    @SuppressLint("HandlerLeak")
    private class SalesContactFollowHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Approve and reject successes share dealView, which leaves reject mode and
                // reloads, so the status label and follow panel update from fresh server data.
                case Constants.POST_APPROVE_OA_STREAM_OK:
                    if (msg.obj instanceof MangerFollowApproveData) {
                        closeSubmittingDialog();
                        MangerFollowApproveData followApproveData = (MangerFollowApproveData) msg.obj;
                        dealView(followApproveData);

                    }
                    break;
                case Constants.POST_APPROVE_OA_STREAM_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(getApplicationContext(), ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.GET_CAR_ORDER_DETAILS_OK:
                    if (msg.obj instanceof CarOrderData) {
                        bindDataToView(msg);
                    }
                    break;
                // Each failure code closes the submitting dialog and shows the server's error
                // text, leaving the views unchanged.
                case Constants.GET_CAR_ORDER_DETAILS_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(getApplicationContext(), ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_REJECT_OA_STREAM_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(getApplicationContext(), ((BaseError) msg.obj).getError());
                    }
                    break;

                case Constants.POST_REJECT_OA_STREAM_OK:
                    if (msg.obj instanceof MangerFollowApproveData) {
                        closeSubmittingDialog();
                        MangerFollowApproveData approveData = (MangerFollowApproveData) msg.obj;
                        dealView(approveData);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * A null result is ignored. Otherwise, unchecking the toggle restores the normal layout
         * first, and then loadData fetches the new status.
         */
        private void dealView(MangerFollowApproveData followApproveData) {
            if (followApproveData == null) {
                return;
            }
            mTogSalesContactFollowBreak.setChecked(false);
            loadData();

        }

        private void bindDataToView(Message msg) {
            closeSubmittingDialog();
            // The order is stored before the null check, so the toggle listener always reads the
            // latest response.
            carOrder = (CarOrderData) msg.obj;
            if (carOrder == null) {
                ToastUtil.show(getApplicationContext(), "暂无数据");
                return;
            }

            bindCusView(carOrder);
            // The income ticket view is updated and shown inside bindSalesBargainImages, so all
            // three order views become visible on every non-null load outside reject mode.
            bindProfitView(carOrder);

            bindSalesContactImages(carOrder);
            bindSalesBargainImages(carOrder);
            bindOtherFormImages(carOrder);
            String note = carOrder.getNote();
            if (TextUtils.isEmpty(note)) {
                mLlSalesContractNote.setVisibility(View.GONE);
            } else {
                mTvSalesContractNote.setText(note);
                mLlSalesContractNote.setVisibility(View.VISIBLE);
            }
            // The bind calls above make the order views visible, so in reject mode they are hidden
            // again. This way a reload that arrives while a reject note is being typed does not
            // bring the details back.
            if (mTogSalesContactFollowBreak.isChecked()) {
                carOrderInfoView.setVisibility(View.GONE);
                viewProfitSummary.setVisibility(View.GONE);
                mViewIncomeTicket.setVisibility(View.GONE);
                mLlSalesContactFollow.setVisibility(View.GONE);
                mLlSalesOtherFormImages.setVisibility(View.GONE);
                mLlSalesContractNote.setVisibility(View.GONE);
            }

        }

        /**
         * The panel is shown only for a non-empty form image list, and ListUtils converts the
         * images before they reach the adapter.
         */
        private void bindOtherFormImages(CarOrderData carOrder) {
            ArrayList<CarOrderImageInfo> formImageList = carOrder.getFormImageList();
            if (formImageList == null || formImageList.size() == 0) {
                mLlSalesOtherFormImages.setVisibility(View.GONE);
            } else {
                mLlSalesOtherFormImages.setVisibility(View.VISIBLE);
                if (formImageList != null && !formImageList.isEmpty()) {
                    SalesFollowAdapter salesContact = new SalesFollowAdapter(SalesContactLegalActivity.this, ListUtils.mapCarOrderImageInfoList(formImageList));
                    mGvSalesOtherFormImages.setAdapter(salesContact);
                }
            }
        }

        private void bindSalesBargainImages(CarOrderData carOrder) {
            mViewIncomeTicket.updateData(SalesContactLegalActivity.this,carOrder);
            mViewIncomeTicket.setVisibility(View.VISIBLE);
        }

        /**
         * Besides showing the contract images, this stores the stream id, action id and contract
         * id used by approve, reject, audit status and upload. When the contract is null, those
         * fields keep values from any earlier load.
         */
        private void bindSalesContactImages(CarOrderData carOrder) {
            OaContractData saleCarContract = carOrder.getSaleCarContract();
            if (saleCarContract == null) {
                mLlSalesContact.setVisibility(View.GONE);
            } else {
                mLlSalesContact.setVisibility(View.VISIBLE);
                // Concatenating with "" gives the text form of the stream id, which the approve
                // and reject maps send and the audit status tap parses back.
                mOaStreamId = saleCarContract.getOaStreamId() + "";
                oaActionId = saleCarContract.getOaActionId();
                saleCarContractId = saleCarContract.getId();
                ArrayList<ImageInfo> images = saleCarContract.getImages();
                // A null or empty image list leaves the grid's current adapter in place.
                if (images != null && !images.isEmpty()) {
                    SalesFollowAdapter salesContact = new SalesFollowAdapter(SalesContactLegalActivity.this, images);
                    mGvSalesContact.setAdapter(salesContact);
                }
                String oaOperatorTitle = saleCarContract.getOaOperatorTitle();
                mTvFollowIndexName.setText(oaOperatorTitle + "");
                EhcOaStatus oaStreamStatus = saleCarContract.getOaStreamStatus();
                EhcUserRole oaOperatorRole = saleCarContract.getOaOperatorRole();

                // Maps the stream status to its label and decides the follow panel; only WAITING
                // with LEGAL as operator shows it. For example, WAITING with another operator role
                // shows the in-review label but no panel.
                if (EhcOaStatus.INIT == oaStreamStatus) {
                    mTvFollowIndex.setText("未开始");
                    mLlSalesContactFollow.setVisibility(View.GONE);
                } else if (EhcOaStatus.WAITING == oaStreamStatus) {
                    mTvFollowIndex.setText("审核中");
                    if (EhcUserRole.LEGAL == oaOperatorRole) {
                        mLlSalesContactFollow.setVisibility(View.VISIBLE);
                    } else {
                        mLlSalesContactFollow.setVisibility(View.GONE);
                    }
                } else if (EhcOaStatus.APPROVED == oaStreamStatus) {
                    mTvFollowIndex.setText("已批准");
                    mLlSalesContactFollow.setVisibility(View.GONE);
                } else {
                    // A status outside the five handled ones leaves the label and panel as the
                    // previous load set them.
                    if (EhcOaStatus.REJECT == oaStreamStatus) {
                        mTvFollowIndex.setText("已拒绝");
                        mLlSalesContactFollow.setVisibility(View.GONE);
                    } else {
                        if (EhcOaStatus.CANCEL == oaStreamStatus) {
                            mTvFollowIndex.setText("已取消");
                            mLlSalesContactFollow.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        /**
         * Called on every non-null load, so the profit summary is made visible each time unless
         * reject mode hides it again afterwards.
         */
        private void bindProfitView(CarOrderData carOrder) {
            viewProfitSummary.updateData(carOrder);
            viewProfitSummary.setVisibility(View.VISIBLE);
        }

        private void bindCusView(CarOrderData carOrder) {
            carOrderInfoView.updateData(carOrder);
            carOrderInfoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends an approval for the loaded stream, or returns silently when no stream id is loaded.
     * The outcome arrives at the handler as POST_APPROVE_OA_STREAM_OK or
     * POST_APPROVE_OA_STREAM_FAIL.
     */
    private void btnSalesContactFollowYes() {
        if (NetworkUtils.checkNetwork(getApplicationContext())) {
            if (!TextUtils.isEmpty(mOaStreamId)) {

                Map<String, Object> postApproveOaStreamMap = new HashMap<>();
                postApproveOaStreamMap.put("streamId", mOaStreamId);
                // A null or non-positive action id is left out of the request, and a valid one is
                // sent as text.
                if (oaActionId != null && oaActionId > 0) {
                    postApproveOaStreamMap.put("oaActionId", Long.toString(oaActionId));
                }
                RequestFactory.postApproveOaStream(this, responseHandler, postApproveOaStreamMap);
            }
        } else {
            ToastUtil.show(SalesContactLegalActivity.this, "请检查网络连接");
        }
    }

    // 报备打回
    private void btnSalesContactFollowReject() {
        // Builds the same map as approval plus the note, and its outcome arrives as
        // POST_REJECT_OA_STREAM_OK or POST_REJECT_OA_STREAM_FAIL.
        if (NetworkUtils.checkNetwork(getApplicationContext())) {
            if (!TextUtils.isEmpty(mOaStreamId)) {
                Map<String, Object> postApproveOaStreamMap = new HashMap<>();
                postApproveOaStreamMap.put("streamId", mOaStreamId);
                if (oaActionId != null && oaActionId > 0) {
                    postApproveOaStreamMap.put("oaActionId", Long.toString(oaActionId));
                }
                // mBreakNote is null here if the note field was never edited.
                postApproveOaStreamMap.put("note", mBreakNote);
                RequestFactory.postRejectOaStream(this, responseHandler, postApproveOaStreamMap);
            }
        } else {
            ToastUtil.show(SalesContactLegalActivity.this, "请检查网络连接");
        }
    }

    /**
     * Takes an amount in cents: 12345 becomes 123.45 before NumberHelper.formatB formats it.
     */
    private String intToStringMoneyDisplay(long money) {


        Double doubleMoney = money / 100.0;

        String stringMoney = NumberHelper.formatB(doubleMoney);

        return stringMoney;

    }

    @Override
    public void onBackPressed() {
        // Back closes the order list screen through BaseAppManager, opens a new one with this
        // order number, and then finishes, so returning shows a newly created list.
        BaseAppManager.finishActivity(CarOrderList4LegalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_NUMBER", mOrderNumber);
        goToWithData(CarOrderList4LegalActivity.class, bundle);
        finish();
    }
}
