/*
 * Shows one car order's details to the legal role and lets that role approve the purchase-contract
 * workflow step or send it back with a note. onResume and the registered purchase-car callback
 * both call loadData, which asks for the order details as role LEGAL. The reply comes back through
 * PurchaseCarsFollowHandler into bindDataToView, which passes the order to bind methods that fill
 * each section and hide the empty ones. bindPurchaseContract stores the stream id, action id and
 * contract id that the approve, reject and upload actions later read, and it also installs the
 * reject-mode toggle. After a successful approve or reject, dealView turns reject mode off and
 * reloads the order.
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
 * 法务跟进采购车: 核实采购合同, 同意 /不同意
 */
public class PurchaseCarsLegalActivity extends BaseActivity implements PurchaseCarCallBack {

    @BindView(R.id.gv_purchase_cars)
    MyGridView mGvPurchaseCars;
    @BindView(R.id.btn_sure_break)
    Button mBtnSureBreak;
    @BindView(R.id.btn_cancel_break)
    Button mBtnCancelBreak;
    @BindView(R.id.et_break_note)
    EditText mEtBreakNote;
    @BindView(R.id.btn_purchase_cars_follow_yes)
    Button mBtnPurchaseCarsFollowYes;
    @BindView(R.id.lv_request_payment)
    MyListView mLvRequestPayment;
    @BindView(R.id.ll_purchase_cars)
    LinearLayout mLlPurchaseCars;
    @BindView(R.id.ll_purchase_cars_request_payment)
    LinearLayout mLlPurchaseCarsRequestPayment;
    @BindView(R.id.ll_sales_contact)
    LinearLayout mLlSalesContact;
    @BindView(R.id.ll_purchase_contract_note)
    LinearLayout mLlSalesContractNote;
    @BindView(R.id.ll_break_note)
    LinearLayout mLlBreakNote;
    @BindView(R.id.ll_purchase_cars_credit_images)
    LinearLayout mLlPurchaseCarsCreditImages;
    @BindView(R.id.ll_purchase_other_form_images)
    LinearLayout mLlPurchaseOtherFormImages;
    @BindView(R.id.ll_purchase_cars_follow)
    LinearLayout mLlPurchaseCarsFollow;
    @BindView(R.id.scrollview_purchase)
    ScrollView mScrollviewPurchase;
    @BindView(R.id.tv_applicant_name)
    TextView mTvApplicantName;
    @BindView(R.id.car_order_info)
    CarOrderInfoView carOrderInfoView;
    @BindView(R.id.car_order_profit_summary)
    CarOrderProfitSummaryView viewProfitSummary;
    // 收入小票
    @BindView(R.id.car_order_income_ticket)
    CarOrderIncomeTicketView mViewIncomeTicket;

    @BindView(R.id.gv_sales_contact)
    MyGridView mGvSalesContact;
    /**
     * Checked means reject mode: most sections are hidden and only the note box for the rejection
     * is shown. Its listener is attached only in bindPurchaseContract.
     */
    @BindView(R.id.tog_purchase_cars_follow_break)
    ToggleButton mTogPurchaseCarsFollowBreak;
    @BindView(R.id.tv_purchase_cars_index)
    TextView mTvPurchaseCarsIndex;
    @BindView(R.id.tv_purchase_contract_note)
    TextView mTvSalesContractNote;
    @BindView(R.id.tv_purchase_cars_index_name)
    TextView mTvPurchaseCarsIndexName;
    /**
     * Shows the status of the sales-contract workflow, set by bindSalesContactImages from the same
     * status values used for the purchase contract.
     */
    @BindView(R.id.tv_follow_index)
    TextView mTvFollowIndex;
    @BindView(R.id.tv_follow_index_name)
    TextView mTvFollowIndexName;
    @BindView(R.id.gv_purchase_cars_credit_images)
    MyGridView mGvPurchaseCarsCreditImages;
    @BindView(R.id.gv_purchase_other_form_images)
    MyGridView mGvPurchaseOtherFormImages;
    //上传印章合同图片
    @BindView(R.id.upload_stamp_image)
    TextView mUploadStampImage;
    @BindView(R.id.upload_stamp_image_pur)
    TextView mUploadStampImagePur;
    /**
     * 审核状态
     */
    @BindView(R.id.ll_purchase_car_contract_status)
    LinearLayout llPurchaseCarContractStatus;
    //采购合同审核流编号
    private String mOaStreamId;
    //销售合同审核流编号
    private String mOaContractStreamId;
    /**
     * Order key read from the launching intent's "ORDER_NUMBER" extra. loadData refuses to request
     * anything while it is empty, and it is passed on to the upload and list screens.
     */
    private String mOrderNumber;
    /**
     * Mirrors the rejection note box through the TextWatcher. It stays null until the box is first
     * edited, and it is sent as-is as the "note" value on reject.
     */
    private String mBreakNote;
    /**
     * Taken from the purchase contract on each bind that gets past the early return. Both approve
     * and reject send it only when it is non-null and above zero, so a value of 0 is left out of
     * the request.
     */
    private Long oaActionId;
    /**
     * Both contract ids keep the int default 0 until a bind sets them. The upload click cases
     * treat 0 as "not loaded yet" and do nothing.
     */
    private int purchaseCarContractId;
    private int saleCarContractId;

    @Override
    public int getLayoutId() {
        return R.layout.purchase_cars_follow_activity;
    }

    @Override
    public String getTitleText() {
        return "工作流详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as the purchase-car callback, so that code elsewhere can ask it
        // to reload through purchaseCarDoLoadData. The value returned by getInstance is discarded.
        PurchaseCarCallBackUtils.getInstance();
        PurchaseCarCallBackUtils.setCallBack(this);
        // The three summary views stay hidden until the first successful details response, when
        // the bind methods make them visible.
        carOrderInfoView.setVisibility(View.GONE);
        viewProfitSummary.setVisibility(View.GONE);
        mViewIncomeTicket.setVisibility(View.GONE);
        // Must be assigned before onResume runs loadData, because every request hands this handler
        // the reply.
        responseHandler = new PurchaseCarsFollowHandler();
        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        addListener();
        // Both upload links start out visible. bindPurchaseContract later hides the purchase one
        // when no submitted contract with images is present.
        mUploadStampImage.setVisibility(View.VISIBLE);
        mUploadStampImagePur.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, for example after a stamp
        // upload or the audit screen, so contract ids, statuses and visibility follow the server.
        // onCreate runs first, so the first load also happens here. In reject mode the reload
        // waits, so the hidden sections stay hidden.
        if (!mTogPurchaseCarsFollowBreak.isChecked()) {
            loadData();
        }
    }

    private void addListener() {
        // Only afterTextChanged does work. It copies the whole text on each edit, so mBreakNote
        // always holds the current content, including an empty string after the box is cleared.
        mEtBreakNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mBreakNote = editable.toString();
            }
        });
    }

    /**
     * Sends nothing when the network check fails or the order number is empty, and shows a toast
     * in either case. Otherwise it fires an asynchronous details request with role LEGAL, and the
     * reply arrives as GET_CAR_ORDER_DETAILS_OK or FAIL in the handler.
     */
    public void loadData() {
        if (!NetworkUtils.checkNetwork(getApplicationContext())) {
            ToastUtil.show(getApplicationContext(), "请检查网络连接");
            return;
        }
        if (TextUtils.isEmpty(mOrderNumber)) {
            ToastUtil.show(getApplicationContext(), "订单号为空");
            return;
        }
        final Map<String, String> getCarOrderDetailsMap = new HashMap<>();
        getCarOrderDetailsMap.put("role", EhcUserRole.LEGAL.getValue());
        getCarOrderDetailsMap.put("orderNo", mOrderNumber);
        RequestFactory.getCarOrderDetails(this, responseHandler, getCarOrderDetailsMap);
    }

    /**
     * Callback entry used by other screens. A false result is ignored, and only true triggers a
     * reload.
     */
    @Override
    public void purchaseCarDoLoadData(boolean result) {
        if (result) {
            loadData();
        }
    }

    /**
     * Handles the success replies of both approve and reject. If the toggle is checked, unchecking
     * it runs the toggle listener's restore branch, which makes the sections visible and hides the
     * keyboard. The reload then brings in the new workflow status, which hides the approve panel
     * once the step has moved on. A null payload skips both steps.
     */
    private void dealView(MangerFollowApproveData mangerFollowApproveData) {
        if (mangerFollowApproveData == null) {
            return;
        }
        mTogPurchaseCarsFollowBreak.setChecked(false);
        loadData();
    }

    /**
     * Closes the submitting dialog before the null check, so the dialog is dismissed even when
     * there is no data. The bind calls are independent, except that bindPurchaseContract reads the
     * order to set the fields and the toggle listener used later by actions.
     */
    private void bindDataToView(Message msg) {
        closeSubmittingDialog();
        CarOrderData mCarOrderData = (CarOrderData) msg.obj;
        if (mCarOrderData == null) {
            ToastUtil.show(getApplicationContext(), "暂无数据");
            return;
        }
        bindCusView(mCarOrderData);
        bindProfitView(mCarOrderData);
        bindIncomeTicket(mCarOrderData);
        bindSalesContactImages(mCarOrderData);
        bindPurchaseContract(mCarOrderData);
        bindPaymentApply(mCarOrderData);
        bindCreditBook(mCarOrderData);
        bindOtherFormImages(mCarOrderData);
        bindNote(mCarOrderData);
    }

    /**
     * With no sales contract the whole section is hidden and the stored sales stream id and
     * contract id keep whatever an earlier load set. Otherwise both are refreshed from the
     * contract.
     */
    private void bindSalesContactImages(CarOrderData mCarOrderData) {
        OaContractData saleCarContract = mCarOrderData.getSaleCarContract();
        if (saleCarContract == null) {
            mLlSalesContact.setVisibility(View.GONE);
            return;
        }
        mLlSalesContact.setVisibility(View.VISIBLE);
        mOaContractStreamId = saleCarContract.getOaStreamId() + "";
        saleCarContractId = saleCarContract.getId();
        ArrayList<ImageInfo> saleCarImageList = saleCarContract.getImages();
        // The grid adapter is replaced only when there are images. With an empty list the grid
        // keeps the adapter from the previous load.
        if (saleCarImageList != null && !saleCarImageList.isEmpty()) {
            SalesFollowAdapter mSaleFollowAdapterSalesContact = new SalesFollowAdapter(this, saleCarImageList);
            mGvSalesContact.setAdapter(mSaleFollowAdapterSalesContact);
        }
        String oaOperatorTitle = saleCarContract.getOaOperatorTitle();
        mTvFollowIndexName.setText(oaOperatorTitle + "");
        EhcOaStatus oaStreamStatus = saleCarContract.getOaStreamStatus();
        EhcUserRole oaOperatorRole = saleCarContract.getOaOperatorRole();
        // Each of the five known statuses maps to a label. Any other value, including null, leaves
        // the text from the previous bind unchanged.
        if (EhcOaStatus.INIT == oaStreamStatus) {
            mTvFollowIndex.setText("未开始");
        } else if (EhcOaStatus.WAITING == oaStreamStatus) {
            mTvFollowIndex.setText("审核中");
        } else if (EhcOaStatus.APPROVED == oaStreamStatus) {
            mTvFollowIndex.setText("已批准");
        } else if (EhcOaStatus.REJECT == oaStreamStatus) {
            mTvFollowIndex.setText("已拒绝");
        } else if (EhcOaStatus.CANCEL == oaStreamStatus) {
            mTvFollowIndex.setText("已取消");
        }
    }

    /**
     * The note section is shown only for non-empty text. The toggle's restore branch repeats this
     * test so that it does not reveal an empty note.
     */
    private void bindNote(CarOrderData mCarOrderData) {
        String note = mCarOrderData.getNote();
        if (TextUtils.isEmpty(note)) {
            mLlSalesContractNote.setVisibility(View.GONE);
        } else {
            mTvSalesContractNote.setText(note);
            mLlSalesContractNote.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the section for a null or empty list. Otherwise it converts the order image entries
     * with ListUtils before handing them to the same grid adapter used for the sales contract.
     */
    private void bindOtherFormImages(CarOrderData mCarOrderData) {
        ArrayList<CarOrderImageInfo> formImageList = mCarOrderData.getFormImageList();
        if (formImageList == null || formImageList.size() == 0) {
            mLlPurchaseOtherFormImages.setVisibility(View.GONE);
            return;
        }
        mLlPurchaseOtherFormImages.setVisibility(View.VISIBLE);
        if (formImageList != null && !formImageList.isEmpty()) {
            SalesFollowAdapter salesFollowAdapter = new SalesFollowAdapter(this, ListUtils.mapCarOrderImageInfoList(formImageList));
            mGvPurchaseOtherFormImages.setAdapter(salesFollowAdapter);
        }
    }

    /**
     * Same pattern as bindOtherFormImages, applied to the credit images. The "size < 1" test is
     * equivalent to the empty check used there.
     */
    private void bindCreditBook(CarOrderData mCarOrderData) {
        ArrayList<CarOrderImageInfo> creditImageList = mCarOrderData.getCreditImageList();
        if (creditImageList == null || creditImageList.size() < 1) {
            mLlPurchaseCarsCreditImages.setVisibility(View.GONE);
            return;
        }
        mLlPurchaseCarsCreditImages.setVisibility(View.VISIBLE);
        if (creditImageList != null && !creditImageList.isEmpty()) {
            SalesFollowAdapter salesFollowAdapter = new SalesFollowAdapter(this, ListUtils.mapCarOrderImageInfoList(creditImageList));
            mGvPurchaseCarsCreditImages.setAdapter(salesFollowAdapter);
        }
    }

    /**
     * A new adapter is built on every load. setData receives the whole order as well as the
     * payment items, so each row can read order-level values.
     */
    private void bindPaymentApply(CarOrderData mCarOrderData) {
        List<ApplyForPaymentData> applyForPaymentList = mCarOrderData.getPoItemList();
        if (applyForPaymentList == null || applyForPaymentList.size() < 1) {
            mLlPurchaseCarsRequestPayment.setVisibility(View.GONE);
            return;
        }
        mLlPurchaseCarsRequestPayment.setVisibility(View.VISIBLE);
        PurchaseCarsApplyPaymentAdapter purchaseCarsRequestPaymentAdapter = new PurchaseCarsApplyPaymentAdapter(this);
        mLvRequestPayment.setAdapter(purchaseCarsRequestPaymentAdapter);
        purchaseCarsRequestPaymentAdapter.setData(applyForPaymentList,mCarOrderData);
    }

    /**
     * Each of these three always shows its view once the details arrive. Only the reject toggle
     * hides them again.
     */
    private void bindCusView(CarOrderData mCarOrderData) {
        carOrderInfoView.updateData(mCarOrderData);
        carOrderInfoView.setVisibility(View.VISIBLE);
    }

    private void bindProfitView(CarOrderData mCarOrderData) {
        viewProfitSummary.updateData(mCarOrderData);
        viewProfitSummary.setVisibility(View.VISIBLE);
    }

    private void bindIncomeTicket(CarOrderData mCarOrderData) {
        mViewIncomeTicket.updateData(this, mCarOrderData);
        mViewIncomeTicket.setVisibility(View.VISIBLE);
    }

    private void bindPurchaseContract(final CarOrderData mCarOrderData) {
        // images is read before the null check so the later branch can test it. It is null
        // whenever there is no contract.
        final OaContractData purchaseCarContract = mCarOrderData.getPurchaseCarContract();
        List<ImageInfo> images = purchaseCarContract != null ? purchaseCarContract.getImages() : null;
        // Early exit when there is no contract, when its stream is still INIT, or when it has no
        // images. The action fields, the image grid and the toggle listener are then not touched,
        // so approve and reject keep whatever stream id an earlier load stored. On a first load
        // that id is empty, and both actions do nothing.
        if (purchaseCarContract == null || purchaseCarContract.getOaStreamStatus() == EhcOaStatus.INIT ||
                purchaseCarContract.getImages() == null || purchaseCarContract.getImages().isEmpty()) {
            mTvApplicantName.setVisibility(View.GONE);
            mUploadStampImagePur.setVisibility(View.GONE);
            mTvPurchaseCarsIndex.setText("采购合同还未提交");
            return;
        }
        mTvApplicantName.setVisibility(View.VISIBLE);
        mUploadStampImagePur.setVisibility(View.VISIBLE);
        if (images == null || images.isEmpty()) {
            mLlPurchaseCars.setVisibility(View.GONE);
        } else {
            mLlPurchaseCars.setVisibility(View.VISIBLE);
            // The stream id is stored as text because the approve and reject maps send it as a
            // String "streamId" value.
            mOaStreamId = purchaseCarContract.getOaStreamId() + "";
            oaActionId = purchaseCarContract.getOaActionId();
            purchaseCarContractId = purchaseCarContract.getId();
            ArrayList<ImageInfo> purchaseCarImageList = purchaseCarContract.getImages();
            // The early exit above has already rejected an empty list, so from here on the grid
            // always gets an adapter.
            if (purchaseCarImageList.isEmpty()) {
                return;
            }
            if (purchaseCarImageList != null) {
                SalesContractIncludeNameAdapter mSaleFollowAdapterPurchaseCars = new SalesContractIncludeNameAdapter(this, purchaseCarImageList);
                mGvPurchaseCars.setAdapter(mSaleFollowAdapterPurchaseCars);
            }
            String oaOperatorTitle = purchaseCarContract.getOaOperatorTitle();
            mTvPurchaseCarsIndexName.setText(oaOperatorTitle + "");
            final EhcOaStatus oaStreamStatus = purchaseCarContract.getOaStreamStatus();
            final EhcUserRole oaOperatorRole = purchaseCarContract.getOaOperatorRole();
            //申请人
            String applicantName = purchaseCarContract.getApplicantName();
            mTvApplicantName.setText("提交审核: " + applicantName);
            // The approve/reject panel is shown only while the stream is WAITING and the current
            // operator role is LEGAL. For example, WAITING with a non-legal operator shows "审核中"
            // but keeps the panel hidden. The toggle's restore branch repeats the same
            // WAITING-and-LEGAL test.
            if (EhcOaStatus.INIT == oaStreamStatus) {
                mTvPurchaseCarsIndex.setText("未开始");
                mLlPurchaseCarsFollow.setVisibility(View.GONE);
            } else if (EhcOaStatus.WAITING == oaStreamStatus) {
                mTvPurchaseCarsIndex.setText("审核中");
                if (EhcUserRole.LEGAL == oaOperatorRole) {
                    mLlPurchaseCarsFollow.setVisibility(View.VISIBLE);
                } else {
                    mLlPurchaseCarsFollow.setVisibility(View.GONE);
                }
            } else if (EhcOaStatus.APPROVED == oaStreamStatus) {
                mTvPurchaseCarsIndex.setText("已批准");
                mLlPurchaseCarsFollow.setVisibility(View.GONE);
            } else if (EhcOaStatus.REJECT == oaStreamStatus) {
                mTvPurchaseCarsIndex.setText("已拒绝");
                mLlPurchaseCarsFollow.setVisibility(View.GONE);
            } else if (EhcOaStatus.CANCEL == oaStreamStatus) {
                mTvPurchaseCarsIndex.setText("已取消");
                mLlPurchaseCarsFollow.setVisibility(View.GONE);
            }
            // The listener captures this bind's contract, so a click opens the audit-status screen
            // for the stream id of the most recent successful bind.
            mTvPurchaseCarsIndex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("INIT".equals(oaStreamStatus)) { //初始化状态，不能去流程详情
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putLong("OA_STREAM_ID", purchaseCarContract.getOaStreamId());
                    goToWithData(AuditStatusActivity.class, bundle);
                }
            });
            // Each bind replaces the previous listener, so both branches work from the order data
            // captured by the latest bind. The checked branch hides every section except the
            // rejection note and opens the keyboard on the note box.
            mTogPurchaseCarsFollowBreak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        carOrderInfoView.setVisibility(View.GONE);
                        viewProfitSummary.setVisibility(View.GONE);
                        mViewIncomeTicket.setVisibility(View.GONE);
                        mLlSalesContact.setVisibility(View.GONE);
                        mUploadStampImagePur.setVisibility(View.GONE);
                        mTvApplicantName.setVisibility(View.GONE);
                        mGvPurchaseCars.setVisibility(View.GONE);
                        llPurchaseCarContractStatus.setVisibility(View.GONE);
                        mLlPurchaseCarsFollow.setVisibility(View.GONE);
                        mLlPurchaseCarsRequestPayment.setVisibility(View.GONE);
                        mLlPurchaseCarsCreditImages.setVisibility(View.GONE);
                        mLlPurchaseOtherFormImages.setVisibility(View.GONE);
                        mLlSalesContractNote.setVisibility(View.GONE);
                        mLlBreakNote.setVisibility(View.VISIBLE);
                        KeyboardUtils.showKeyboard(mEtBreakNote);
                    } else {
                        carOrderInfoView.setVisibility(View.VISIBLE);
                        viewProfitSummary.setVisibility(View.VISIBLE);
                        mViewIncomeTicket.setVisibility(View.VISIBLE);
                        // The restore branch re-applies the bind methods' own visibility tests to
                        // the captured order instead of simply showing everything. For example, an
                        // order with no payment items keeps that section hidden. Sections whose
                        // data is present are shown again.
                        if (mCarOrderData.getSaleCarContract() != null) {
                            mLlSalesContact.setVisibility(View.VISIBLE);
                        }
                        mUploadStampImagePur.setVisibility(View.VISIBLE);
                        mTvApplicantName.setVisibility(View.VISIBLE);
                        mGvPurchaseCars.setVisibility(View.VISIBLE);
                        llPurchaseCarContractStatus.setVisibility(View.VISIBLE);
                        mLlPurchaseCarsFollow.setVisibility(EhcOaStatus.WAITING == oaStreamStatus
                                && EhcUserRole.LEGAL == oaOperatorRole ? View.VISIBLE : View.GONE);
                        List<ApplyForPaymentData> applyForPaymentList = mCarOrderData.getPoItemList();
                        if (applyForPaymentList != null && applyForPaymentList.size() > 0) {
                            mLlPurchaseCarsRequestPayment.setVisibility(View.VISIBLE);
                        }
                        ArrayList<CarOrderImageInfo> creditImageList = mCarOrderData.getCreditImageList();
                        if (creditImageList != null && creditImageList.size() > 0) {
                            mLlPurchaseCarsCreditImages.setVisibility(View.VISIBLE);
                        }
                        ArrayList<CarOrderImageInfo> formImageList = mCarOrderData.getFormImageList();
                        if (formImageList != null && formImageList.size() > 0) {
                            mLlPurchaseOtherFormImages.setVisibility(View.VISIBLE);
                        }
                        String note = mCarOrderData.getNote();
                        if (!TextUtils.isEmpty(note)) {
                            mLlSalesContractNote.setVisibility(View.VISIBLE);
                        }
                        mLlBreakNote.setVisibility(View.GONE);
                        KeyboardUtils.hideKeyboard(mEtBreakNote);
                    }
                }
            });
        }
    }

    /**
     * One handler serves six click targets. Approve and reject each go through a confirmation
     * dialog first, and nothing is sent if the dialog is cancelled.
     */
    @OnClick({R.id.btn_purchase_cars_follow_yes, R.id.ll_sales_contact_follow_statue,
            R.id.btn_sure_break, R.id.btn_cancel_break, R.id.upload_stamp_image, R.id.upload_stamp_image_pur})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_purchase_cars_follow_yes:
                DialogUtil.showConfirmDialog(this, "", "是否确认审核通过?", new DialogUtil.DialogClickListener<String>() {
                    @Override
                    public void onClickOk(String msg) {
                        setBtnPurchaseCarsFollowYes();
                    }

                    @Override
                    public void onClickCancel() {
                        // nothing
                    }
                });
                break;
            case R.id.btn_sure_break:
                DialogUtil.showConfirmDialog(this, "", "您选择了打回,将回到发起人,确认打回吗?", new DialogUtil.DialogClickListener<String>() {
                    @Override
                    public void onClickOk(String msg) {
                        btnSalesContactFollowReject();
                    }

                    @Override
                    public void onClickCancel() {
                        // nothing
                    }
                });
                break;
            case R.id.btn_cancel_break:
                // Cancelling a rejection just unchecks the toggle. The toggle listener then
                // restores the normal sections and hides the keyboard.
                mTogPurchaseCarsFollowBreak.setChecked(false);
                break;
            case R.id.ll_sales_contact_follow_statue:
                //跟踪销售合同
                if (!TextUtils.isEmpty(mOaContractStreamId)) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("OA_STREAM_ID", Long.valueOf(mOaContractStreamId));
                    goToWithData(AuditStatusActivity.class, bundle);
                }
                break;
            case R.id.upload_stamp_image:
                // Both upload cases pass the order number, a title and the matching contract id to
                // the same upload screen. A 0 id means no contract has been bound yet, so the
                // click is ignored.
                if (saleCarContractId == 0) return;
                Bundle bundle = new Bundle();
                bundle.putString("ORDER_NUMBER", mOrderNumber);
                bundle.putString("TAG_TITLE", "销售合同上传");
                bundle.putLong("CONTRACT_ID", saleCarContractId);
                goToWithData(UploadStampContractImageActivity.class, bundle);
                break;
            case R.id.upload_stamp_image_pur:
                if (purchaseCarContractId == 0) return;
                bundle = new Bundle();
                bundle.putString("ORDER_NUMBER", mOrderNumber);
                bundle.putString("TAG_TITLE", "采购合同上传");
                bundle.putLong("CONTRACT_ID", purchaseCarContractId);
                goToWithData(UploadStampContractImageActivity.class, bundle);
                break;
            default:

                break;
        }
    }

    /**
     * Sends the rejection for the purchase-contract stream. It does nothing when the network check
     * fails or when no stream id has been stored, and the reply arrives as
     * POST_REJECT_OA_STREAM_OK or FAIL.
     */
    private void btnSalesContactFollowReject() {
        if (!NetworkUtils.checkNetwork(getApplicationContext())) {
            ToastUtil.show(this, "请检查网络连接");
            return;
        }
        if (!TextUtils.isEmpty(mOaStreamId)) {
            final Map<String, Object> postApproveOaStreamMap = new HashMap<>();
            postApproveOaStreamMap.put("streamId", mOaStreamId);
            // The action id is included only when it is positive, and it is sent as decimal text,
            // for example 42 becomes "42".
            if (oaActionId != null && oaActionId > 0) {
                postApproveOaStreamMap.put("oaActionId", Long.toString(oaActionId));
            }
            postApproveOaStreamMap.put("note", mBreakNote);
            RequestFactory.postRejectOaStream(this, responseHandler, postApproveOaStreamMap);
        }
    }

    /**
     * Approval takes the same guards as rejection and builds the same map, except that it sends no
     * note. The reply comes back as POST_APPROVE_OA_STREAM_OK or FAIL.
     */
    private void setBtnPurchaseCarsFollowYes() {
        if (!NetworkUtils.checkNetwork(getApplicationContext())) {
            ToastUtil.show(this, "请检查网络连接");
            return;
        }
        if (!TextUtils.isEmpty(mOaStreamId)) {
            Map<String, Object> postApproveOaStreamMap = new HashMap<>();
            postApproveOaStreamMap.put("streamId", mOaStreamId);
            if (oaActionId != null && oaActionId > 0)
                postApproveOaStreamMap.put("oaActionId", Long.toString(oaActionId));

            RequestFactory.postApproveOaStream(this, responseHandler, postApproveOaStreamMap);
        }
    }

    /**
     * Back does not simply pop this screen. It asks BaseAppManager to finish any open
     * CarOrderList4LegalActivity, starts a fresh one with this order number, and then finishes
     * itself.
     */
    @Override
    public void onBackPressed() {
        BaseAppManager.finishActivity(CarOrderList4LegalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_NUMBER", mOrderNumber);
        goToWithData(CarOrderList4LegalActivity.class, bundle);
        finish();
    }

    /**
     * Lint's handler-leak warning is suppressed for this inner handler class, which reaches the
     * activity's methods and views directly.
     */
    @SuppressLint("HandlerLeak")
    private class PurchaseCarsFollowHandler extends ResponseHandler {

        /**
         * Each case checks the payload type before casting it, so a message with an unexpected
         * payload type is silently ignored. Every failure case closes the submitting dialog and
         * shows the server's error text.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_CAR_ORDER_DETAILS_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        BaseError error = (BaseError) msg.obj;
                        ToastUtil.show(getApplicationContext(), error.getError());
                    }
                    break;
                case Constants.GET_CAR_ORDER_DETAILS_OK:
                    if (msg.obj instanceof CarOrderData) {
                        bindDataToView(msg);
                    }
                    break;
                // Approve and reject successes take the same path through dealView, which turns
                // reject mode off and reloads the order so the new workflow state is shown.
                case Constants.POST_APPROVE_OA_STREAM_OK:
                    if (msg.obj instanceof MangerFollowApproveData) {
                        closeSubmittingDialog();
                        MangerFollowApproveData mangerFollowApproveData = (MangerFollowApproveData) msg.obj;
                        dealView(mangerFollowApproveData);
                    }
                    break;
                case Constants.POST_APPROVE_OA_STREAM_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        BaseError error = (BaseError) msg.obj;
                        ToastUtil.show(getApplicationContext(), error.getError());
                    }
                    break;
                case Constants.POST_REJECT_OA_STREAM_OK:
                    if (msg.obj instanceof MangerFollowApproveData) {
                        closeSubmittingDialog();
                        MangerFollowApproveData mangerFollowApproveData = (MangerFollowApproveData) msg.obj;
                        dealView(mangerFollowApproveData);
                    }
                    break;
                case Constants.POST_REJECT_OA_STREAM_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        BaseError error = (BaseError) msg.obj;
                        ToastUtil.show(getApplicationContext(), error.getError());
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
