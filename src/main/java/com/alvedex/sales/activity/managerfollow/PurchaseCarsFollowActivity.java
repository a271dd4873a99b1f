/*
 * Shows a purchase order's workflow details to a manager and lets the manager the contract is
 * waiting on approve or reject the purchase contract. Each onResume, or a true result through the
 * callback registered with PurchaseCarCallBackUtils, runs loadData, which requests the order
 * details with the MANAGER role. PurchaseCarsFollowHandler receives the reply on responseHandler,
 * and bindDataToView fills each section, hiding sections that have no data. Binding the purchase
 * contract records mOaStreamId and oaActionId and decides whether the approve/reject panel
 * appears. The confirm dialogs then post approve or reject with those ids, and a successful reply
 * unchecks the reject toggle and reloads the order.
 */
package com.alvedex.sales.activity.managerfollow;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.order.CarOrderIncomeTicketView;
import com.alvedex.sales.activity.order.CarOrderInfoView;
import com.alvedex.sales.activity.order.CarOrderProfitSummaryView;
import com.alvedex.sales.activity.purchasecars.AuditStatusActivity;
import com.alvedex.sales.adapter.PurchaseCarsApplyPaymentAdapter;
import com.alvedex.sales.adapter.SalesContractIncludeNameAdapter;
import com.alvedex.sales.adapter.SalesFollowAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.ApplyForPaymentData;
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
import com.alvedex.sales.utiles.inter.PurchaseCarCallBack;
import com.alvedex.sales.utiles.inter.PurchaseCarCallBackUtils;
import com.alvedex.sales.widget.BaseAppManager;
import com.alvedex.sales.widget.MyGridView;
import com.alvedex.sales.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购单跟进Activity
 */
public class PurchaseCarsFollowActivity extends BaseActivity implements PurchaseCarCallBack {

    /**
     * Approve/reject panel. bindPurchaseContract shows it only while the contract is WAITING on a
     * manager whose id equals the logged-in user's id.
     */
    @BindView(R.id.ll_purchase_cars_follow)
    LinearLayout mLlPurchaseCarsFollow;

    /**
     * Reject toggle. Once bindPurchaseContract has attached its listener, checking it reveals the
     * note box and keyboard, and unchecking hides both.
     */
    @BindView(R.id.tog_purchase_cars_follow_break)
    ToggleButton mTogPurchaseCarsFollowBreak;

    @BindView(R.id.ll_break_note)
    LinearLayout mLlBreakNote;

    @BindView(R.id.et_break_note)
    EditText mEtBreakNote;

    @BindView(R.id.ll_sales_contact)
    LinearLayout llSalesContract;

    @BindView(R.id.gv_sales_contact)
    MyGridView mGvSalesContact;

    /**
     * Sales contract step title and status text, written by bindSalesContact.
     */
    @BindView(R.id.tv_follow_index_name)
    TextView mTvFollowIndexName;

    @BindView(R.id.tv_follow_index)
    TextView mTvFollowIndex;

    /**
     * Hidden when no submitted purchase contract exists; otherwise shows the applicant's name.
     */
    @BindView(R.id.tv_applicant_name)
    TextView mTvApplicantName;

    @BindView(R.id.tv_purchase_cars_index_name)
    TextView mTvPurchaseCarsIndexName;

    /**
     * Purchase contract status; tapping it opens the audit status screen once a submitted contract
     * has been bound.
     */
    @BindView(R.id.tv_purchase_cars_index)
    TextView mTvPurchaseCarsIndex;

    /**
     * 采购合同图片展示
     */
    @BindView(R.id.gv_purchase_cars)
    MyGridView mGvPurchaseCars;

    @BindView(R.id.car_order_info)
    CarOrderInfoView carOrderInfoView;

    /**
     * 订单利润汇总
     */
    @BindView(R.id.car_order_profit_summary)
    CarOrderProfitSummaryView viewProfitSummary;

    /**
     * 收入小票
     */
    @BindView(R.id.car_order_income_ticket)
    CarOrderIncomeTicketView mViewIncomeTicket;

    /**
     * 申请付款单
     */
    @BindView(R.id.ll_purchase_cars_request_payment)
    LinearLayout mLlPurchaseCarsRequestPayment;

    @BindView(R.id.lv_request_payment)
    MyListView mLvRequestPayment;

    /**
     * 授信书
     */
    @BindView(R.id.ll_purchase_cars_credit_images)
    LinearLayout mLlPurchaseCarsCreditImages;

    @BindView(R.id.gv_purchase_cars_credit_images)
    MyGridView mGvPurchaseCarsCreditImages;

    /**
     * 其它票据
     */
    @BindView(R.id.ll_purchase_other_form_images)
    LinearLayout mLlPurchaseOtherFormImages;

    @BindView(R.id.gv_purchase_other_form_images)
    MyGridView mGvPurchaseOtherFormImages;

    /**
     * 采购合同备注
     */
    @BindView(R.id.ll_purchase_contract_note)
    LinearLayout mLlSalesContractNote;

    @BindView(R.id.tv_purchase_contract_note)
    TextView mTvSalesContractNote;

    /**
     * 订单号
     */
    private String mOrderNumber;

    /**
     * 经理审核单据ID
     */
    private String mOaStreamId;

    /**
     * Action id of the purchase contract's current step. It is sent with approve or reject only
     * when non-null and positive, and it keeps its earlier value when a reload finds no submitted
     * purchase contract.
     */
    private Long oaActionId;

    /**
     * 打回备注
     */
    private String mBreakNote;

    /**
     * Last order bound by bindDataToView.
     */
    private CarOrderData orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so the layout from getLayoutId must
        // already be inflated and bound by then.
        super.onCreate(savedInstanceState);
        //数据加载前隐藏
        carOrderInfoView.setVisibility(View.GONE);
        // Each of these is made visible again by its bind method once an order arrives.
        viewProfitSummary.setVisibility(View.GONE);
        mViewIncomeTicket.setVisibility(View.GONE);

        // Registers this activity as the callback, so a call to purchaseCarDoLoadData(true)
        // reloads the order.
        PurchaseCarCallBackUtils.getInstance();
        PurchaseCarCallBackUtils.setCallBack(this);
        // Set here, before onResume first calls loadData, because every request posts its result
        // to responseHandler.
        responseHandler = new PurchaseCarsFollowHandler();


        // Order number from the launching intent; loadData refuses to send a request when it is
        // empty.
        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        addListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.purchase_cars_follow_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both the first load and every later return to the foreground fetch fresh order details.
        loadData();
    }

    @Override
    public String getTitleText() {
        return "工作流详情";
    }

    /**
     * 监听打回备注输入
     */
    private void addListener() {
        // Only afterTextChanged does work. It copies the whole text into mBreakNote, which the
        // reject request sends; until the user types, mBreakNote stays at its previous value,
        // which is null on a new activity.
        mEtBreakNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBreakNote = s.toString();
            }
        });
    }

    /**
     * Requests the order details asynchronously and binds nothing itself: the result arrives as
     * GET_CAR_ORDER_DETAILS_OK or _FAIL on responseHandler. Without a network or an order number
     * it only shows a toast.
     */
    public void loadData() {
        if (!NetworkUtils.checkNetwork(this)) {
            ToastUtil.show(this, "请检查网络连接");
            return;
        }

        if (TextUtils.isEmpty(mOrderNumber)) {
            ToastUtil.show(this, "订单号为空");
            return;
        }

        Map<String, String> getCarOrderDetailsMap = new HashMap<String, String>();
        // The role is fixed to MANAGER for this screen.
        getCarOrderDetailsMap.put("role", EhcUserRole.MANAGER.getValue());
        getCarOrderDetailsMap.put("orderNo", mOrderNumber);
        RequestFactory.getCarOrderDetails(this, responseHandler, getCarOrderDetailsMap);
    }


    @Override
    public void purchaseCarDoLoadData(boolean result) {
        // A false result is ignored.
        if (result) {
            loadData();
        }
    }

    @SuppressLint("HandlerLeak")
    private class PurchaseCarsFollowHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_CAR_ORDER_DETAILS_OK:
                    if (msg.obj instanceof CarOrderData) {
                        bindDataToView(msg);
                    }
                    break;
                case Constants.GET_CAR_ORDER_DETAILS_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(PurchaseCarsFollowActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_APPROVE_OA_STREAM_OK:
                    if (msg.obj instanceof MangerFollowApproveData) {
                        closeSubmittingDialog();
                        MangerFollowApproveData data = (MangerFollowApproveData) msg.obj;
                        dealView(data);
                    }
                    break;
                case Constants.POST_REJECT_OA_STREAM_OK:
                    if (msg.obj instanceof MangerFollowApproveData) {
                        closeSubmittingDialog();
                        MangerFollowApproveData data = (MangerFollowApproveData) msg.obj;
                        dealView(data);
                    }
                    break;
                case Constants.POST_APPROVE_OA_STREAM_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(PurchaseCarsFollowActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_REJECT_OA_STREAM_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(PurchaseCarsFollowActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
            }
        }
    }

    private void dealView(MangerFollowApproveData data) {
        // A null reply leaves the screen unchanged. Otherwise unchecking the toggle hides the note
        // box through the toggle listener, and reloading rebinds the contract's new status and the
        // panel's visibility.
        if (data == null) {
            return;
        }

        mTogPurchaseCarsFollowBreak.setChecked(false);
        loadData();
    }


    /**
     * 绑定数据
     *
     * @param msg
     */
    private void bindDataToView(Message msg) {
        // The dialog is closed before the null check, so it is dismissed even when there is no
        // data.
        closeSubmittingDialog();
        orderDetail = (CarOrderData) msg.obj;

        if (orderDetail == null) {
            ToastUtil.show(this, "暂无数据");
            return;
        }

        // bindSalesContact must run before bindPurchaseContract. Both write mOaStreamId, so the
        // purchase contract's stream id wins whenever that contract has been submitted; otherwise
        // the sales contract's id remains.
        bindCusView(orderDetail);
        bindProfitView(orderDetail);
        bindIncomeTicket(orderDetail);

        bindSalesContact(orderDetail);
        bindPurchaseContract(orderDetail);
        bindPaymentApply(orderDetail);
        bindCreditBook(orderDetail);
        bindOtherFormImages(orderDetail);
        bindNote(orderDetail);
    }

    private void bindNote(CarOrderData orderDetailsData) {
        String note = orderDetailsData.getNote();
        // A null or empty note hides the whole note row.
        if (TextUtils.isEmpty(note)) {
            mLlSalesContractNote.setVisibility(View.GONE);
            return;
        }

        mTvSalesContractNote.setText(note);
        mLlSalesContractNote.setVisibility(View.VISIBLE);
    }

    private void bindOtherFormImages(CarOrderData orderDetailsData) {
        ArrayList<CarOrderImageInfo> formImageList = orderDetailsData.getFormImageList();
        // A null or empty list hides the section. Otherwise ListUtils.mapCarOrderImageInfoList
        // converts the CarOrderImageInfo items into the list that SalesFollowAdapter takes.
        if (formImageList == null || formImageList.size() == 0) {
            mLlPurchaseOtherFormImages.setVisibility(View.GONE);
            return;
        }

        mLlPurchaseOtherFormImages.setVisibility(View.VISIBLE);
        if (formImageList != null && !formImageList.isEmpty()) {
            SalesFollowAdapter salesContact = new SalesFollowAdapter(this, ListUtils.mapCarOrderImageInfoList(formImageList));
            mGvPurchaseOtherFormImages.setAdapter(salesContact);
        }
    }

    private void bindCreditBook(CarOrderData orderDetailsData) {
        ArrayList<CarOrderImageInfo> creditImageList = orderDetailsData.getCreditImageList();
        // Credit images follow the same rule as the other form images: the section is hidden when
        // there are none, and the items are converted before reaching SalesFollowAdapter.
        if (creditImageList == null || creditImageList.size() < 1) {
            mLlPurchaseCarsCreditImages.setVisibility(View.GONE);
            return;
        }

        mLlPurchaseCarsCreditImages.setVisibility(View.VISIBLE);
        if (creditImageList != null && !creditImageList.isEmpty()) {
            SalesFollowAdapter salesContact = new SalesFollowAdapter(this, ListUtils.mapCarOrderImageInfoList(creditImageList));
            mGvPurchaseCarsCreditImages.setAdapter(salesContact);
        }
    }

    private void bindPaymentApply(CarOrderData orderDetailsData) {
        List<ApplyForPaymentData> poItemList = orderDetailsData.getPoItemList();
        // With no payment requests the section is hidden. Otherwise the adapter is attached to the
        // list first and then receives both the items and the whole order.
        if (poItemList == null || poItemList.size() < 1) {
            mLlPurchaseCarsRequestPayment.setVisibility(View.GONE);
            return;
        }

        mLlPurchaseCarsRequestPayment.setVisibility(View.VISIBLE);
        PurchaseCarsApplyPaymentAdapter purchaseCarsApplyPaymentAdapter = new PurchaseCarsApplyPaymentAdapter(this);
        mLvRequestPayment.setAdapter(purchaseCarsApplyPaymentAdapter);
        purchaseCarsApplyPaymentAdapter.setData(poItemList, orderDetailsData);
    }

    private void bindCusView(CarOrderData orderDetailsData) {
        // The info, profit and income views are filled and shown for every order that arrives,
        // undoing the hiding in onCreate.
        carOrderInfoView.updateData(orderDetailsData);
        carOrderInfoView.setVisibility(View.VISIBLE);
    }

    private void bindProfitView(CarOrderData carOrder) {
        viewProfitSummary.updateData(carOrder);
        viewProfitSummary.setVisibility(View.VISIBLE);
    }

    private void bindIncomeTicket(CarOrderData carOrder) {
        mViewIncomeTicket.updateData(this, carOrder);
        mViewIncomeTicket.setVisibility(View.VISIBLE);
    }

    private void bindSalesContact(CarOrderData orderDetailsData) {
        OaContractData saleCarContract = orderDetailsData.getSaleCarContract();
        // A missing sales contract hides its section and leaves mOaStreamId unchanged.
        if (saleCarContract == null) {
            llSalesContract.setVisibility(View.GONE);
            return;
        }
        llSalesContract.setVisibility(View.VISIBLE);
        // Provisional stream id; bindPurchaseContract overwrites it when a submitted purchase
        // contract exists.
        mOaStreamId = saleCarContract.getOaStreamId() + "";

        ArrayList<ImageInfo> images = saleCarContract.getImages();
        // With no images the grid keeps whatever adapter it already had.
        if (images != null && !images.isEmpty()) {
            SalesFollowAdapter salesContact = new SalesFollowAdapter(this, images);
            mGvSalesContact.setAdapter(salesContact);
        }

        //Set index name text
        String oaOperatorTitle = saleCarContract.getOaOperatorTitle();
        EhcOaStatus oaStreamStatus = saleCarContract.getOaStreamStatus();
        // Only WAITING and REJECT show the operator title, and only APPROVED and CANCEL switch the
        // status text to black. A status outside these five leaves the previous texts in place.
        if (EhcOaStatus.INIT == oaStreamStatus) {
            mTvFollowIndex.setText("未开始");
        } else if (EhcOaStatus.WAITING == oaStreamStatus) {
            mTvFollowIndexName.setText(oaOperatorTitle + "");
            mTvFollowIndex.setText("审核中");
        } else if (EhcOaStatus.APPROVED == oaStreamStatus) {
            mTvFollowIndex.setText("已批准");
            mTvFollowIndex.setTextColor(getResources().getColor(R.color.text_black));
        } else if (EhcOaStatus.REJECT == oaStreamStatus) {
            mTvFollowIndexName.setText(oaOperatorTitle + "");
            mTvFollowIndex.setText("已拒绝");
        } else if (EhcOaStatus.CANCEL == oaStreamStatus) {
            mTvFollowIndex.setText("已取消");
            mTvFollowIndex.setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    private void bindPurchaseContract(CarOrderData orderDetailsData) {
        final OaContractData purchaseCarContract = orderDetailsData.getPurchaseCarContract();
        // The contract counts as not submitted when it is missing, still INIT, or has no images.
        // In that case only a placeholder status is shown: mOaStreamId and oaActionId keep their
        // earlier values, the approval panel's visibility stays as it was, and no listeners are
        // attached.
        if (purchaseCarContract == null ||
                purchaseCarContract.getOaStreamStatus() == EhcOaStatus.INIT ||
                purchaseCarContract.getImages() == null ||
                purchaseCarContract.getImages().isEmpty()) {
            mTvApplicantName.setVisibility(View.GONE);
            mTvPurchaseCarsIndex.setText("采购合同还未提交");
            return;
        }

        mTvApplicantName.setVisibility(View.VISIBLE);
        // Overrides the id set by bindSalesContact, so approve and reject act on the purchase
        // contract's stream.
        mOaStreamId = purchaseCarContract.getOaStreamId() + "";
        oaActionId = purchaseCarContract.getOaActionId();

        final ArrayList<ImageInfo> images = purchaseCarContract.getImages();
        if (images.isEmpty()) {
            return;
        }
        if (images != null) {
            SalesContractIncludeNameAdapter salesContact = new SalesContractIncludeNameAdapter(this, images);
            mGvPurchaseCars.setAdapter(salesContact);
        }

        //Set index name text
        String oaOperatorTitle = purchaseCarContract.getOaOperatorTitle();
        final EhcOaStatus oaStreamStatus = purchaseCarContract.getOaStreamStatus();
        EhcUserRole oaOperatorRole = purchaseCarContract.getOaOperatorRole();
        int oaOperatorId = purchaseCarContract.getOaOperatorId();

        // Current user id from preferences, compared as a string with the operator id.
        String staffId = String.valueOf(mPrefManager.getEuId());
        String applicantName = purchaseCarContract.getApplicantName();
        mTvApplicantName.setText("提交审核: " + applicantName);
        if (EhcOaStatus.INIT == oaStreamStatus) {
            mTvPurchaseCarsIndex.setText("未开始");
            mLlPurchaseCarsFollow.setVisibility(View.GONE);
        } else if (EhcOaStatus.WAITING == oaStreamStatus) {
            mTvPurchaseCarsIndexName.setText(oaOperatorTitle + "");
            mTvPurchaseCarsIndex.setText("审核中");

            // The panel appears only for the manager the step is waiting on. For example, euId
            // 1024 and oaOperatorId 1024 give "1024".equals("1024") and show it, while another
            // manager's id or a non-manager role hides it.
            if (EhcUserRole.MANAGER == oaOperatorRole && staffId.equals(String.valueOf(oaOperatorId))) {
                mLlPurchaseCarsFollow.setVisibility(View.VISIBLE);
            } else {
                mLlPurchaseCarsFollow.setVisibility(View.GONE);
            }
        } else if (EhcOaStatus.APPROVED == oaStreamStatus) {
            mTvPurchaseCarsIndex.setText("已批准");
            mTvPurchaseCarsIndex.setTextColor(getResources().getColor(R.color.text_black));
            mLlPurchaseCarsFollow.setVisibility(View.GONE);
        } else if (EhcOaStatus.REJECT == oaStreamStatus) {
            mTvPurchaseCarsIndexName.setText(oaOperatorTitle + "");
            mTvPurchaseCarsIndex.setText("已拒绝");
            mLlPurchaseCarsFollow.setVisibility(View.GONE);
        } else if (EhcOaStatus.CANCEL == oaStreamStatus) {
            mTvPurchaseCarsIndex.setText("已取消");
            mTvPurchaseCarsIndex.setTextColor(getResources().getColor(R.color.text_black));
            mLlPurchaseCarsFollow.setVisibility(View.GONE);
        }
        // Listeners are reattached on every bind and replace earlier ones. Tapping the status
        // passes the contract's stream id to AuditStatusActivity.
        mTvPurchaseCarsIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"INIT".equals(oaStreamStatus)) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("OA_STREAM_ID", purchaseCarContract.getOaStreamId());
                    goToWithData(AuditStatusActivity.class, bundle);
                }
            }
        });
        // The toggle gets its listener only here, so before a submitted purchase contract has been
        // bound, checking it reveals nothing.
        mTogPurchaseCarsFollowBreak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mLlBreakNote.setVisibility(View.VISIBLE);
                    KeyboardUtils.showKeyboard(mEtBreakNote);
                } else {
                    mLlBreakNote.setVisibility(View.GONE);
                    KeyboardUtils.hideKeyboard(mEtBreakNote);
                }
            }
        });

    }


    @OnClick({R.id.btn_cancel_break, R.id.btn_purchase_cars_follow_yes, R.id.btn_sure_break})
    public void onViewClicked(View view) {
        // Cancel unchecks the toggle, which hides the note box. The other two buttons ask for
        // confirmation first and send their request only on OK.
        switch (view.getId()) {
            case R.id.btn_cancel_break:
                mTogPurchaseCarsFollowBreak.setChecked(false);
                break;
            case R.id.btn_sure_break:
                DialogUtil.showConfirmDialog(this, "", "您选择了打回,将回到发起人,确认打回吗?", new DialogUtil.DialogClickListener<String>() {
                    @Override
                    public void onClickOk(String param) {
                        btnSalesContactFollowReject();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                break;
            case R.id.btn_purchase_cars_follow_yes:
                DialogUtil.showConfirmDialog(this, "", "是否确认审核通过?", new DialogUtil.DialogClickListener<String>() {
                    @Override
                    public void onClickOk(String param) {
                        setBtnPurchaseCarsFollowYes();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 跟进:打回Follow-> Reject
     */
    private void btnSalesContactFollowReject() {
        // Posts a reject for mOaStreamId with the optional oaActionId and the typed note; the
        // reply arrives as POST_REJECT_OA_STREAM_OK or _FAIL. With no stream id bound, nothing is
        // sent and no message is shown.
        if (!NetworkUtils.checkNetwork(this)) {
            ToastUtil.show(this, "请检查网络连接");
            return;
        }

        if (!TextUtils.isEmpty(mOaStreamId)) {
            Map<String, Object> postApproveOaStreamMap = new HashMap<String, Object>();
            postApproveOaStreamMap.put("streamId", mOaStreamId);
            // Example: an oaActionId of 57 is sent as "57", while null or 0 leaves the key out.
            if (oaActionId != null && oaActionId > 0) {
                postApproveOaStreamMap.put("oaActionId", Long.toString(oaActionId));
            }
            // The note is sent as it stands and may be null or empty.
            postApproveOaStreamMap.put("note", mBreakNote);

            RequestFactory.postRejectOaStream(this, responseHandler, postApproveOaStreamMap);
        }
    }


    private void setBtnPurchaseCarsFollowYes() {
        // Same request shape as reject but without a note; the reply arrives as
        // POST_APPROVE_OA_STREAM_OK or _FAIL, and an empty stream id sends nothing.
        if (!NetworkUtils.checkNetwork(this)) {
            ToastUtil.show(this, "请检查网络连接");
            return;
        }

        if (!TextUtils.isEmpty(mOaStreamId)) {
            Map<String, Object> postApproveOaStreamMap = new HashMap<String, Object>();
            postApproveOaStreamMap.put("streamId", mOaStreamId);
            if (oaActionId != null && oaActionId > 0) {
                postApproveOaStreamMap.put("oaActionId", Long.toString(oaActionId));
            }
            RequestFactory.postApproveOaStream(this, responseHandler, postApproveOaStreamMap);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not simply pop this screen. It asks BaseAppManager to finish
        // CarOrderList4ManagerActivity, starts a new one with the same order number, and then
        // finishes this screen.
        BaseAppManager.finishActivity(CarOrderList4ManagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_NUMBER", mOrderNumber);
        goToWithData(CarOrderList4ManagerActivity.class, bundle);
        finish();
    }


}
