/*
 * Shows one car order's workflow details for legal and manager review, and lets the legal role
 * approve and close the order. Each time the screen resumes it requests the order details using
 * the role and order number from the launching intent. The reply comes back through the response
 * handler and is spread across a chain of bind methods that fill or hide each section. The
 * sales-contract binding stores the OA stream id and contract id, and the purchase-contract
 * binding stores its contract id; click handlers read these later. Only the legal role sees the
 * submit bar and the two stamp-upload buttons.
 */
package com.alvedex.sales.activity.legalfollow;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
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
import com.alvedex.sales.activity.managerfollow.CarOrderList4ManagerActivity;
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
import com.alvedex.sales.net.entity.OaContractData;
import com.alvedex.sales.net.entity.OaIncomeOrderData;
import com.alvedex.sales.net.type.EhcOaStatus;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.DialogUtil;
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

public class SettlementLegalActivity extends BaseActivity implements PurchaseCarCallBack {
    @BindView(R.id.car_order_info)
    CarOrderInfoView carOrderInfoView;
    @BindView(R.id.car_order_profit_summary)
    CarOrderProfitSummaryView viewProfitSummary;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.upload_stamp_image)
    TextView mUploadStampImage;
    @BindView(R.id.upload_stamp_image_pur)
    TextView mUploadStampImagePur;

    @BindView(R.id.gv_sales_contact)
    MyGridView mGvSalesContact;
    @BindView(R.id.ll_sales_contract_image)
    LinearLayout mLlSalesContractImage;
    @BindView(R.id.ll_transaction_cars_vin)
    LinearLayout mLlTransactionCarsVin;
    @BindView(R.id.gv_sales_bargain_money_wei_kuai)
    MyGridView mGvSalesBargainMoneyWeiKuai;
    @BindView(R.id.ll_sales_bargain_money_wei_kuai)
    LinearLayout mLlSalesBargainMoneyWeiKuai;
    @BindView(R.id.tv_settlement_contract_note)
    TextView mTvSettlementContractNote;
    @BindView(R.id.ll_settlement_contract_note)
    LinearLayout mLlSettlementContractNote;
    @BindView(R.id.gv_settlement_other_form_images)
    MyGridView mGvSettlementOtherFormImages;
    @BindView(R.id.ll_settlement_other_form_images)
    LinearLayout mLlSettlementOtherFormImages;
    //电子发票
    @BindView(R.id.gv_settlement_follow_legal_other_invoice)
    MyGridView mGvSettlementFollowOtherInvoice;
    @BindView(R.id.ll_settlement_follow_legal_other_invoice)
    LinearLayout mLlSettlementFollowOtherInvoice;
    //其他支付记录
    @BindView(R.id.gv_settlement_follow_legal_other_payment)
    MyGridView mGvSettlementFollowOtherPayment;
    @BindView(R.id.ll_settlement_follow_legal_other_payment)
    LinearLayout mLlSettlementFollowOtherPayment;
    @BindView(R.id.btn_settlement_follow_legal_submit)
    Button mBtnSettlementFollowLegalSubmit;
    @BindView(R.id.ll_submit)
    LinearLayout mLlSubmit;
    /**
     * Read from the "TAG_ROLE" intent extra in onCreate. It is sent as the "role" request
     * parameter and decides which controls are visible and where back navigation goes.
     */
    private EhcUserRole mRole;
    private String mOrderNumber;
    /**
     * Set as a string by bindSalesContactImage. It stays null until a sales contract has been
     * bound, so taps on the sales status row do nothing until then.
     */
    private String mOaStreamId;
    /**
     * Stays 0 until bindPurchaseContract finds a purchase contract with images. While it is 0 the
     * purchase stamp-upload button ignores taps.
     */
    private int purchaseCarContractId;
    /**
     * Stays 0 until bindSalesContactImage finds a sales contract. While it is 0 the sales
     * stamp-upload button ignores taps.
     */
    private  int saleCarContractId;



    @BindView(R.id.tog_purchase_cars_follow_break)
    ToggleButton mTogPurchaseCarsFollowBreak;

    @BindView(R.id.et_break_note)
    EditText mEtBreakNote;
    @BindView(R.id.ll_break_note)
    LinearLayout mLlBreakNote;
    @BindView(R.id.btn_sure_break)
    Button mBtnSureBreak;
    @BindView(R.id.btn_cancel_break)
    Button mBtnCancelBreak;

    @BindView(R.id.tv_purchase_cars_index_name)
    TextView mTvPurchaseCarsIndexName;
    @BindView(R.id.tv_applicant_name)
    TextView mTvApplicantName;
    @BindView(R.id.tv_purchase_cars_index)
    TextView mTvPurchaseCarsIndex;
    @BindView(R.id.ll_purchase_cars_follow)
    LinearLayout mLlPurchaseCarsFollow;
    @BindView(R.id.btn_purchase_cars_follow_yes)
    Button mBtnPurchaseCarsFollowYes;
    @BindView(R.id.gv_purchase_cars)
    MyGridView mGvPurchaseCars;
    @BindView(R.id.ll_purchase_cars)
    LinearLayout mLlPurchaseCars;
    @BindView(R.id.tv_follow_index_name)
    TextView mTvFollowIndexName;
    @BindView(R.id.tv_follow_index)
    TextView mTvFollowIndex;

    @BindView(R.id.gv_purchase_cars_credit_images)
    MyGridView mGvPurchaseCarsCreditImages;
    @BindView(R.id.ll_purchase_cars_credit_images)
    LinearLayout mLlPurchaseCarsCreditImages;

    @BindView(R.id.tv_transaction_cars_vin)
    TextView mTvTransactionCarsVin;
    @BindView(R.id.lv_request_payment)
    MyListView mLvRequestPayment;
    @BindView(R.id.ll_purchase_cars_request_payment)
    LinearLayout mLlPurchaseCarsRequestPayment;

    @Override
    public int getLayoutId() {
        return R.layout.settlement_follow_legal_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置bind 回调监听方 为我
        PurchaseCarCallBackUtils.getInstance().setCallBack(this);
        // Both summary views stay hidden until bindCusView and bindProfitView fill them from a
        // loaded order.
        carOrderInfoView.setVisibility(View.GONE);
        viewProfitSummary.setVisibility(View.GONE);
        // The handler must exist before loadData runs in onResume, because every request made by
        // this screen posts its result to responseHandler.
        responseHandler = new PurchaseCarsFollowHandler();

        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        mRole = ((EhcUserRole) getIntent().getSerializableExtra("TAG_ROLE"));
        mScrollView.smoothScrollTo(0, 20);
        // Only an exact LEGAL role shows the upload buttons; a null or any other role hides them.
        if (EhcUserRole.LEGAL == mRole) {
            mUploadStampImage.setVisibility(View.VISIBLE);
            mUploadStampImagePur.setVisibility(View.VISIBLE);
        } else {
            mUploadStampImage.setVisibility(View.GONE);
            mUploadStampImagePur.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the return from the upload screen, so the visible
        // data is refetched each time the screen comes back.
        initView();
        loadData();
    }

    @Override
    public void purchaseCarDoLoadData(boolean isRefreshData) {
        // A false flag is ignored, so callers can notify this screen without forcing a network
        // reload.
        if (isRefreshData) {
            loadData();
        }
    }


    private void initView() {
        // Same role rule as the upload buttons: the submit bar is shown only to the legal role.
        if (EhcUserRole.LEGAL == mRole) {
            mLlSubmit.setVisibility(View.VISIBLE);
        } else {
            mLlSubmit.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_settlement_follow_legal_submit, R.id.ll_sales_contact_follow_statue,R.id.upload_stamp_image,R.id.upload_stamp_image_pur})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_settlement_follow_legal_submit:
                postLegalClose();
                break;
            case R.id.ll_sales_contact_follow_statue:
                if (!TextUtils.isEmpty(mOaStreamId)) {
                    Bundle bundleId = new Bundle();
                    // The stored id is parsed back into a long for the audit status screen. For
                    // example, a stream id of 57 was stored as "57" and is passed on as 57L.
                    bundleId.putLong("OA_STREAM_ID", Long.valueOf(mOaStreamId));
                    goToWithData(AuditStatusActivity.class, bundleId);
                }
                break;
            case R.id.upload_stamp_image:
                // A zero id means no sales contract has been bound yet, so the upload screen is
                // not opened without a contract to attach to.
                if(saleCarContractId!=0){
                    Bundle saleCarContractIdBundle = new Bundle();
                    saleCarContractIdBundle.putString("ORDER_NUMBER", mOrderNumber);
                    // Both upload buttons open the same screen. Only the title, and whether the
                    // sales or purchase contract id is sent, differ between them.
                    saleCarContractIdBundle.putString("TAG_TITLE", "销售合同上传");
                    saleCarContractIdBundle.putLong("CONTRACT_ID",saleCarContractId);
                    goToWithData(UploadStampContractImageActivity.class, saleCarContractIdBundle);
                }
                break;
            case R.id.upload_stamp_image_pur:
                if(purchaseCarContractId!=0) {
                    Bundle purSaleCarContractIdBundle = new Bundle();
                    purSaleCarContractIdBundle.putString("ORDER_NUMBER", mOrderNumber);
                    purSaleCarContractIdBundle.putString("TAG_TITLE", "采购合同上传");
                    purSaleCarContractIdBundle.putLong("CONTRACT_ID", purchaseCarContractId);
                    goToWithData(UploadStampContractImageActivity.class, purSaleCarContractIdBundle);
                }
                break;

            default:
                break;

        }
    }

    /**
     * 法务确认通过后关闭订单
     */
    private void postLegalClose() {
        // Two checks must pass before the dialog appears: network access, and a non-empty order
        // number. The close request is sent only from the dialog's OK callback, and Cancel does
        // nothing. The result returns to the handler as POST_LEGAL_CLOSE_OK or
        // POST_LEGAL_CLOSE_FAIL.
        if (NetworkUtils.checkNetwork(SettlementLegalActivity.this)) {
            if (!TextUtils.isEmpty(mOrderNumber)) {
                DialogUtil.showConfirmDialog(this, "", "是否确认通过?",
                        new DialogUtil.DialogClickListener<String>() {
                            @Override
                            public void onClickOk(String result) {
                                Map<String, Object> parameters = new HashMap<>();
                                parameters.put("orderNo", mOrderNumber);
                                RequestFactory.postLegalClose(SettlementLegalActivity.this, responseHandler, parameters);
                            }

                            @Override
                            public void onClickCancel() {
                            }
                        });
            } else {
                ToastUtil.show(SettlementLegalActivity.this, "订单号为空");
            }
        } else {
            ToastUtil.show(SettlementLegalActivity.this, "请检查网络连接");
        }
    }


    public void loadData() {
        if (NetworkUtils.checkNetwork(this)) {
            // Both the order number and the role are required. If only the role is missing, the
            // same empty-order toast is shown.
            if (!TextUtils.isEmpty(mOrderNumber) && mRole != null) {
                Map<String, String> requestParamMap = new HashMap<>();
                // The role's value goes with the order number so the detail request is made for
                // the current role. The reply arrives as GET_CAR_ORDER_DETAILS_OK or
                // GET_CAR_ORDER_DETAILS_FAIL.
                requestParamMap.put("role", mRole.getValue());
                requestParamMap.put("orderNo", mOrderNumber);
                RequestFactory.getCarOrderDetails(this, responseHandler, requestParamMap);
            } else {
                ToastUtil.show(SettlementLegalActivity.this, "订单号为空");
            }
        } else {
            ToastUtil.show(SettlementLegalActivity.this, "请检查网络连接");
        }
    }

    @Override
    public String getTitleText() {
        return "工作流详情";
    }

    @Override
    public void onBackPressed() {
        // Legal and manager users go back to their order list. The list activity already on the
        // stack is finished and a new one is started with the order number, and then this screen
        // closes. Any other role simply closes this screen.
        if (EhcUserRole.LEGAL == mRole) {
            BaseAppManager.finishActivity(CarOrderList4LegalActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_NUMBER", mOrderNumber);
            goToWithData(CarOrderList4LegalActivity.class, bundle);
            finish();
        } else if (EhcUserRole.MANAGER == mRole) {
            BaseAppManager.finishActivity(CarOrderList4ManagerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_NUMBER", mOrderNumber);
            goToWithData(CarOrderList4ManagerActivity.class, bundle);
            finish();
        } else {
            finish();
        }
    }

    @SuppressLint("HandlerLeak")
    private class PurchaseCarsFollowHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_CAR_ORDER_DETAILS_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(SettlementLegalActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.GET_CAR_ORDER_DETAILS_OK:
                    if (msg.obj instanceof CarOrderData) {
                        bindDataToView(msg);
                    }
                    break;
                case Constants.POST_LEGAL_CLOSE_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(SettlementLegalActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_LEGAL_CLOSE_OK:
                    // Only when arg1 is 0 does a close reply finish the screen; any other arg1
                    // leaves the screen open with no feedback.
                    if (msg.arg1 == 0) {
                        closeSubmittingDialog();
                        finish();
                    }
                    break;

            }
        }
    }


    private void bindDataToView(Message msg) {
        // The dialog is closed before the null check, so it is dismissed even when there is no
        // data to show.
        closeSubmittingDialog();
        CarOrderData carOrder = (CarOrderData) msg.obj;
        if (carOrder == null) {
            ToastUtil.show(SettlementLegalActivity.this, "暂无数据");
            return;
        }
        //设置用户信息内容
        bindCusView(carOrder);
        //设置利润信息
        bindProfitView(carOrder);
        //显示电子发票数据
        bindInvoiceData(carOrder);
        //显示其他支付记录
        bindOtherPayment(carOrder);
        //其他表单图片
        bindOtherFormImages(carOrder);
        //备注
        bindNote(carOrder);
        //销售合同图片
        bindSalesContactImage(carOrder);
        //尾款图片
        bindSalesWeiKuanImages(carOrder);
        // 交易车辆
        bindVin(carOrder);
        //采购合同
        bindPurchaseContract(carOrder);
        //采购支付申请信息记录
        bindPaymentApply(carOrder);
        //征信信息
        bindCreditBook(carOrder);
    }

    /**
     * An empty or null credit list hides the section. Otherwise ListUtils converts the order image
     * records into the type the grid adapter takes.
     */
    private void bindCreditBook(CarOrderData carOrder) {
        ArrayList<CarOrderImageInfo> publicLoanList = carOrder.getCreditImageList();
        if (publicLoanList == null || publicLoanList.size() < 1) {
            mLlPurchaseCarsCreditImages.setVisibility(View.GONE);
        } else {
            mLlPurchaseCarsCreditImages.setVisibility(View.VISIBLE);
            if (publicLoanList != null && !publicLoanList.isEmpty()) {
                SalesFollowAdapter salesFollowAdapter = new SalesFollowAdapter(this,
                        ListUtils.mapCarOrderImageInfoList(publicLoanList));
                mGvPurchaseCarsCreditImages.setAdapter(salesFollowAdapter);
            }
        }
    }

    private void bindPaymentApply(CarOrderData carOrder) {
        List<ApplyForPaymentData> payApplyList = carOrder.getPoItemList();
        // The section is hidden when there are no payment application items. Otherwise a new
        // adapter is attached and then given the items together with the whole order.
        if(payApplyList==null||payApplyList.size()<1){
            mLlPurchaseCarsRequestPayment.setVisibility(View.GONE);
        }else{
            mLlPurchaseCarsRequestPayment.setVisibility(View.VISIBLE);
            PurchaseCarsApplyPaymentAdapter purchaseCarsApplyPaymentAdapter = new PurchaseCarsApplyPaymentAdapter(this);
            mLvRequestPayment.setAdapter(purchaseCarsApplyPaymentAdapter);
            purchaseCarsApplyPaymentAdapter.setData(payApplyList,carOrder);
        }
    }

    /**
     * 采购合同图片及流程状态
     */
    private void bindPurchaseContract(CarOrderData carOrderData) {
        // With no purchase contract the method returns early without changing the section's
        // visibility, the stored contract id or the status views.
        OaContractData purchaseCarData=carOrderData.getPurchaseCarContract();
        if(purchaseCarData==null){
            return;
        }
        List<ImageInfo> images=purchaseCarData.getImages();
        if(purchaseCarData==null){
            mLlPurchaseCars.setVisibility(View.GONE);
            return;
        }
        mLlPurchaseCars.setVisibility(View.VISIBLE);
        // A contract without images hides the section and returns before the contract id is stored
        // and before the status, click and toggle listeners are bound.
        if (images == null || images.isEmpty()) {
            mLlPurchaseCars.setVisibility(View.GONE);
            return;
        }
        mLlPurchaseCars.setVisibility(View.VISIBLE);
        //记录合同单号
        purchaseCarContractId=purchaseCarData.getId();
        //获取图片list
        ArrayList<ImageInfo> images1 = purchaseCarData.getImages();
        if (images1.isEmpty()) {
            return;
        }
        if (images1 != null) {
            SalesContractIncludeNameAdapter salesContact = new SalesContractIncludeNameAdapter(this, images1);
            mGvPurchaseCars.setAdapter(salesContact);
        }
        //绑定流程状态
        String index = purchaseCarData.getOaOperatorTitle();
        // Concatenating with "" means a null title is shown as the text "null" instead of
        // throwing.
        mTvPurchaseCarsIndexName.setText(index + "");
        EhcOaStatus status = purchaseCarData.getOaStreamStatus();
        EhcUserRole OaOperatorRole=purchaseCarData.getOaOperatorRole();
        String applicantName = purchaseCarData.getApplicantName();
        mTvApplicantName.setText("提交审核: " + applicantName);
        // The follow-up row is shown only while the stream is WAITING and the current operator
        // role is LEGAL. Each other listed status hides it. A status outside these five leaves the
        // previous text and row visibility unchanged.
        if (EhcOaStatus.INIT == status) {
            mTvPurchaseCarsIndex.setText("未开始");
            mLlPurchaseCarsFollow.setVisibility(View.GONE);
        } else if (EhcOaStatus.WAITING == status) {
            mTvPurchaseCarsIndex.setText("审核中");
            if (EhcUserRole.LEGAL == OaOperatorRole) {
                mLlPurchaseCarsFollow.setVisibility(View.VISIBLE);
            } else {
                mLlPurchaseCarsFollow.setVisibility(View.GONE);
            }
        } else if (EhcOaStatus.APPROVED == status) {
            mTvPurchaseCarsIndex.setText("已批准");
            mLlPurchaseCarsFollow.setVisibility(View.GONE);
        } else if (EhcOaStatus.REJECT == status) {
            mTvPurchaseCarsIndex.setText("已拒绝");
            mLlPurchaseCarsFollow.setVisibility(View.GONE);
        } else if (EhcOaStatus.CANCEL == status) {
            mTvPurchaseCarsIndex.setText("已取消");
            mLlPurchaseCarsFollow.setVisibility(View.GONE);
        }
        //流程跟进
        mTvPurchaseCarsIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putLong("OA_STREAM_ID", purchaseCarData.getOaStreamId());
                goToWithData(AuditStatusActivity.class, bundle);
            }
        });
        //中断开关控制备注输入区显示
        mTogPurchaseCarsFollowBreak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    mLlBreakNote.setVisibility(View.VISIBLE);
                } else {
                    mLlBreakNote.setVisibility(View.GONE);
                }
            }
        });
    }

    private void bindVin(CarOrderData carOrder) {
        if (carOrder == null) {
            return;
        }
        String vin = carOrder.getVin();
        // With an empty VIN the text is cleared as well as hidden, so a VIN from an earlier load
        // does not remain.
        if (TextUtils.isEmpty(vin)) {
            mTvTransactionCarsVin.setText("");
            mLlTransactionCarsVin.setVisibility(View.GONE);
        } else {
            mTvTransactionCarsVin.setText(vin);
            mLlTransactionCarsVin.setVisibility(View.VISIBLE);
        }
    }

    private void bindSalesWeiKuanImages(CarOrderData carOrder) {
        List<OaIncomeOrderData> incomeOrder = carOrder.getIncomeOrderList();
        // The section's visibility depends only on whether any income orders exist, not on whether
        // any of them are of the 尾款 type.
        if (incomeOrder == null || incomeOrder.size() == 0) {
            mLlSalesBargainMoneyWeiKuai.setVisibility(View.GONE);
            return;
        }

        mLlSalesBargainMoneyWeiKuai.setVisibility(View.VISIBLE);
        ArrayList<ImageInfo> imageAllInfos = new ArrayList<ImageInfo>();
        // Images are collected from income orders whose type equals the literal 尾款, in list order,
        // and orders with null images are skipped. For example, two such orders with 2 images and
        // null images give a grid of 2 images.
        for (int i = 0; i < incomeOrder.size(); i++) {
            if ("尾款".equals(incomeOrder.get(i).getType())) {
                if (incomeOrder.get(i).getImages() != null) {
                    imageAllInfos.addAll(incomeOrder.get(i).getImages());
                } else {
                    continue;
                }
            }

        }
        // If nothing was collected, no adapter is set, and the grid keeps whatever adapter it
        // already had.
        if (!imageAllInfos.isEmpty()) {
            SalesFollowAdapter salesFollowAdapter = new SalesFollowAdapter(this, imageAllInfos);
            mGvSalesBargainMoneyWeiKuai.setAdapter(salesFollowAdapter);
        }
    }

    private void bindSalesContactImage(CarOrderData carOrder) {
        OaContractData oaContractData = carOrder.getSaleCarContract();
        if (oaContractData == null) {
            mLlSalesContractImage.setVisibility(View.GONE);
            return;
        }
        mLlSalesContractImage.setVisibility(View.VISIBLE);
        // The stream id is stored as its string form for the status-row click. For example, 123
        // becomes "123".
        mOaStreamId = "" + oaContractData.getOaStreamId();
        // Stored here so the sales upload button has a contract id to send.
        saleCarContractId=oaContractData.getId();
        ArrayList<ImageInfo> images = oaContractData.getImages();
        if (images != null && !images.isEmpty()) {
            SalesFollowAdapter salesFollowAdapter = new SalesFollowAdapter(this, images);
            mGvSalesContact.setAdapter(salesFollowAdapter);
        }
        //绑定流程状态
        String index = oaContractData.getOaOperatorTitle();
        mTvFollowIndexName.setText(index + "");
        EhcOaStatus status = oaContractData.getOaStreamStatus();
        // Unlike the purchase contract, the sales status text comes from EhcOaStatus.getDisplay
        // instead of a branch for each status.
        mTvFollowIndex.setText(EhcOaStatus.getDisplay(status));
    }

    private void bindNote(CarOrderData carOrder) {
        String note = carOrder.getNote();
        // An empty or null note hides the note row and leaves the old text in the hidden view.
        if (TextUtils.isEmpty(note)) {
            mLlSettlementContractNote.setVisibility(View.GONE);
        } else {
            mTvSettlementContractNote.setText(note);
            mLlSettlementContractNote.setVisibility(View.VISIBLE);

        }
    }

    private void bindOtherFormImages(CarOrderData carOrderData) {
        ArrayList<CarOrderImageInfo> listInfos = carOrderData.getFormImageList();
        // The section is hidden for a null or empty list. Otherwise the image records are mapped
        // to the grid adapter's image type.
        if (listInfos == null || listInfos.size() == 0) {
            mLlSettlementOtherFormImages.setVisibility(View.GONE);
        } else {
            mLlSettlementOtherFormImages.setVisibility(View.VISIBLE);
            if (listInfos != null && !listInfos.isEmpty()) {
                SalesFollowAdapter salesFollowAdapter = new SalesFollowAdapter(this,
                        ListUtils.mapCarOrderImageInfoList(listInfos));
                mGvSettlementOtherFormImages.setAdapter(salesFollowAdapter);
            }
        }
    }

    private void bindInvoiceData(CarOrderData carOrderData) {
        ArrayList<CarOrderImageInfo> listInfos = carOrderData.getReceiptImageList();
        // A null or empty invoice list returns at once and leaves the section's visibility as it
        // was from the layout or an earlier load.
        if (listInfos == null || listInfos.size() < 1) {
            return;
        }
        if (listInfos == null) {
            mLlSettlementFollowOtherInvoice.setVisibility(View.GONE);
        } else {
            mLlSettlementFollowOtherInvoice.setVisibility(View.VISIBLE);
            if (listInfos != null && !listInfos.isEmpty()) {
                SalesFollowAdapter salesFollowAdapter = new SalesFollowAdapter(this,
                        ListUtils.mapCarOrderImageInfoList(listInfos));
                mGvSettlementFollowOtherInvoice.setAdapter(salesFollowAdapter);
            }
        }
    }

    /**
     * 其他类支付详情 >=1
     *
     * @param carOrderData
     */
    private void bindOtherPayment(CarOrderData carOrderData) {
        ArrayList<CarOrderImageInfo> listInfos = carOrderData.getOtherReceiptImageList();
        // Like the invoice binder, an empty or null list returns without changing this section's
        // visibility.
        if (listInfos == null || listInfos.size() < 1) {
            return;
        }
        if (listInfos == null) {
            mLlSettlementFollowOtherPayment.setVisibility(View.GONE);
        } else {
            mLlSettlementFollowOtherPayment.setVisibility(View.VISIBLE);
            if (listInfos != null && !listInfos.isEmpty()) {
                SalesFollowAdapter salesFollowAdapter = new SalesFollowAdapter(this,
                        ListUtils.mapCarOrderImageInfoList(listInfos));
                mGvSettlementFollowOtherPayment.setAdapter(salesFollowAdapter);
            }
        }
    }


    private void bindCusView(CarOrderData carOrder) {
        // Shows the order info view that onCreate hid, now filled from the loaded order.
        carOrderInfoView.updateData(carOrder);
        carOrderInfoView.setVisibility(View.VISIBLE);
    }

    private void bindProfitView(CarOrderData carOrder) {
        // Shows the profit summary that onCreate hid, after filling it from the same order.
        viewProfitSummary.updateData(carOrder);
        viewProfitSummary.setVisibility(View.VISIBLE);
    }
}
