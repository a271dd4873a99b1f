/*
 * Shows the full details of one car order to the legal role, and lets that role open audit-status
 * screens and upload stamped contract images. onCreate reads the order number from the intent,
 * installs PurchaseCarsFollowHandler as the response handler and requests the order details. The
 * handler passes a successful CarOrderData to bindDataToView, which hands it to one bind method
 * per section, and each of those shows or hides its section depending on whether its data is
 * present. Binding stores the contract ids and the sales stream id in fields that the click
 * handlers read later, so clicks made before a successful load do nothing. Registering as the
 * PurchaseCarCallBack lets other screens ask this one to reload.
 */
package com.alvedex.sales.activity.legalfollow;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvedex.sales.R;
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
 * ButterKnife binds the views through the BindView fields. Most sections come as a pair: a grid,
 * list or text view, and the LinearLayout that wraps it. The bind methods toggle the wrapper's
 * visibility and fill the inner view.
 */
public class TransactionCarsLegalActivity extends BaseActivity implements PurchaseCarCallBack {
    @BindView(R.id.gv_sales_contact)
    MyGridView mGvSalesContact;
    @BindView(R.id.ll_sales_contact)
    LinearLayout mLlSalesContact;
    @BindView(R.id.tv_transaction_contract_note)
    TextView mTvTransactionContractNote;
    @BindView(R.id.ll_transaction_contract_note)
    LinearLayout mLlTransactionContractNote;
    @BindView(R.id.tv_transaction_cars_vin)
    TextView mTvTransactionCarsVin;
    @BindView(R.id.ll_transaction_cars_vin)
    LinearLayout mLlTransactionCarsVin;
    @BindView(R.id.gv_transaction_cars_other_payment)
    MyGridView mGvTransactionCarsOtherPayment;
    @BindView(R.id.ll_transaction_cars_other_payment)
    LinearLayout mLlTransactionCarsOtherPayment;
    @BindView(R.id.gv_transaction_cars_other_invoice)
    MyGridView mGvTransactionCarsOtherInvoice;
    @BindView(R.id.ll_transaction_cars_other_invoice)
    LinearLayout mLlTransactionCarsOtherInvoice;
    @BindView(R.id.gv_transaction_cars_sales_money)
    MyGridView mGvTransactionCarsSalesMoney;
    @BindView(R.id.ll_purchase_cars_request_payment)
    LinearLayout mLlPurchaseCarsRequestPayment;
    @BindView(R.id.lv_request_payment)
    MyListView mLvRequestPayment;
    @BindView(R.id.ll_transaction_cars_sales_money)
    LinearLayout mLlTransactionCarsSalesMoney;
    @BindView(R.id.gv_transaction_other_form_images)
    MyGridView mGvTransactionOtherFormImages;
    @BindView(R.id.ll_transaction_other_form_images)
    LinearLayout mLlTransactionOtherFormImages;
    @BindView(R.id.gv_purchase_cars)
    MyGridView mGvPurchaseCars;
    @BindView(R.id.ll_purchase_cars)
    LinearLayout mLlPurchaseCars;
    @BindView(R.id.tv_purchase_cars_index)
    TextView mTvPurchaseCarsIndex;
    @BindView(R.id.tv_purchase_cars_index_name)
    TextView mTvPurchaseCarsIndexName;
    @BindView(R.id.tv_follow_index)
    TextView mTvFollowIndex;
    @BindView(R.id.tv_follow_index_name)
    TextView mTvFollowIndexName;
    @BindView(R.id.tv_applicant_name)
    TextView mTvApplicantName;
    @BindView(R.id.car_order_info)
    CarOrderInfoView carOrderInfoView;
    @BindView(R.id.car_order_profit_summary)
    CarOrderProfitSummaryView viewProfitSummary;
    @BindView(R.id.upload_stamp_image)
    TextView mUploadStampImage;
    @BindView(R.id.upload_stamp_image_pur)
    TextView mUploadStampImagePur;
    /**
     * Read from the ORDER_NUMBER intent extra. It is sent as orderNo in the details request and
     * passed on to the upload screens and to back navigation.
     */
    private String mOrderNumber;
    /**
     * Id of the sales contract from the last successful load. It is zero until a sales contract
     * has been bound, and the sales upload click is ignored while it is zero.
     */
    private int saleCarContractId;
    /**
     * The sales contract's workflow stream id, kept as text. It is parsed back to a long when the
     * follow-status row is clicked.
     */
    private String mOaContractStreamId;
    /**
     * Set only when the purchase contract exists and has at least one image. A contract without
     * images therefore leaves this at zero and the purchase upload click inactive.
     */
    private int purchaseCarContractId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The singleton accessor runs first, then this activity is stored as the callback, so a
        // later purchaseCarDoLoadData(true) from elsewhere reloads this order.
        PurchaseCarCallBackUtils.getInstance();
        PurchaseCarCallBackUtils.setCallBack(this);
        // Both summary views stay hidden until bindCusView and bindProfitView fill them with
        // loaded data.
        carOrderInfoView.setVisibility(View.GONE);
        viewProfitSummary.setVisibility(View.GONE);
        // The handler has to exist before loadData runs, because loadData hands it to the request.
        responseHandler = new PurchaseCarsFollowHandler();
        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        loadData();

        // Both upload buttons are visible at once, but their clicks do nothing until binding has
        // set a nonzero contract id.
        mUploadStampImage.setVisibility(View.VISIBLE);
        mUploadStampImagePur.setVisibility(View.VISIBLE);

    }
    /**
     * Requests the order details as the LEGAL role, and the reply comes back through
     * responseHandler. With no network, or with an empty order number, it only shows a toast and
     * sends nothing.
     */
    public void loadData() {
        if (NetworkUtils.checkNetwork(TransactionCarsLegalActivity.this)) {
            if (!TextUtils.isEmpty(mOrderNumber)) {
                Map<String, String> getCarOrderDetailsMap = new HashMap<>();
                getCarOrderDetailsMap.put("role", EhcUserRole.LEGAL.getValue());
                getCarOrderDetailsMap.put("orderNo", mOrderNumber);
                RequestFactory.getCarOrderDetails(TransactionCarsLegalActivity.this, responseHandler, getCarOrderDetailsMap);
            } else {
                ToastUtil.show(TransactionCarsLegalActivity.this, "订单号为空");
            }
        } else {
            ToastUtil.show(TransactionCarsLegalActivity.this, "请检查网络连接");

        }
    }
    @Override
    public void purchaseCarDoLoadData(boolean isLoadData) {
        // A false argument is ignored; only true starts a new request.
        if(isLoadData){
            loadData();
        }
    }
    @OnClick({R.id.ll_sales_contact_follow_statue,R.id.upload_stamp_image,R.id.upload_stamp_image_pur})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sales_contact_follow_statue:
                // Null or empty means no sales contract has been bound yet, so the click does not
                // navigate.
                if(!TextUtils.isEmpty(mOaContractStreamId)){
                    Bundle bundle = new Bundle();
                    bundle.putLong("OA_STREAM_ID",Long.valueOf(mOaContractStreamId));
                    goToWithData(AuditStatusActivity.class,bundle);
                }
                break;
            case R.id.upload_stamp_image:
                // Zero means no sales contract is loaded. The stamped-image screen receives the
                // order number, a title and the contract id widened to long.
                if(saleCarContractId!=0){
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("ORDER_NUMBER",mOrderNumber);
                    bundle1.putString("TAG_TITLE","销售合同上传");
                    bundle1.putLong("CONTRACT_ID",saleCarContractId);
                    goToWithData(UploadStampContractImageActivity.class,bundle1);
                }
                break;
            case R.id.upload_stamp_image_pur:
                // Same as the sales upload, except it uses the purchase contract id and its own
                // title.
                if(purchaseCarContractId!=0){
                    Bundle bundle = new Bundle();
                    bundle.putString("ORDER_NUMBER",mOrderNumber);
                    bundle.putString("TAG_TITLE","采购合同上传");
                    bundle.putLong("CONTRACT_ID",purchaseCarContractId);
                    goToWithData(UploadStampContractImageActivity.class,bundle);
                }
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.transaction_cars_follow_activity;
    }

    @Override
    public String getTitleText() {
        return "工作流详情";
    }
    @SuppressLint("HandlerLeak")
    private class PurchaseCarsFollowHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_CAR_ORDER_DETAILS_FAIL:
                    if(msg.obj instanceof BaseError){
                        // On failure the dialog is closed before the server's error text is shown.
                        closeSubmittingDialog();
                        ToastUtil.show(TransactionCarsLegalActivity.this,((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.GET_CAR_ORDER_DETAILS_OK:
                    if (msg.obj instanceof CarOrderData) {
                        bindDataToView(msg);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * The dialog is closed before the null check, so it also closes when there is no data. The
     * section binders then run in a fixed order, and each one sets its own section's visibility.
     */
    private void bindDataToView(Message msg) {
        closeSubmittingDialog();
        CarOrderData orderDetailsData = (CarOrderData) msg.obj;
        if(orderDetailsData == null){
            ToastUtil.show(TransactionCarsLegalActivity.this,"暂无数据");
            return;
        }
        bindCusView(orderDetailsData);
        bindProfitView(orderDetailsData);
        bindTransactionContract(orderDetailsData);//成交合同
        bindPaymentApply(orderDetailsData);//成交合同着款申请支付
        bindCreditBook(orderDetailsData);//征信仓单
        bindInvoiceData(orderDetailsData); //发票
        bindOtherPayment(orderDetailsData);//第三方回款
        bindOtherFormImages(orderDetailsData);//其他表单
        bindNote(orderDetailsData);//订单备注
        bindSalesContactImages(orderDetailsData);//业务销售合同
        bindPurchaseContract(orderDetailsData);//上游采购合同
    }
    private void bindProfitView(CarOrderData carOrder) {
        viewProfitSummary.updateData(carOrder);
        viewProfitSummary.setVisibility(View.VISIBLE);
    }
    /**
     * Shows the purchase contract only when it exists and has images. Otherwise the section is
     * hidden, and neither the contract id, the applicant line nor the status row is updated.
     */
    private void bindPurchaseContract(CarOrderData orderDetailsData) {
        OaContractData purchaseCarContract = orderDetailsData.getPurchaseCarContract();
        if(purchaseCarContract==null){
            mLlPurchaseCars.setVisibility(View.GONE);
            return;
        }
        List<ImageInfo> images = purchaseCarContract.getImages();
        mLlPurchaseCars.setVisibility(View.VISIBLE);
        if(images==null || images.isEmpty()){
            mLlPurchaseCars.setVisibility(View.GONE);
            return;
        }
        mLlPurchaseCars.setVisibility(View.VISIBLE);

        purchaseCarContractId = purchaseCarContract.getId();
        ArrayList<ImageInfo> images1 = purchaseCarContract.getImages();
        if(images1.isEmpty()){
            return;
        }
        if (images1 != null) {
            SalesContractIncludeNameAdapter salesContactFollowAdapter = new SalesContractIncludeNameAdapter(this,images1);
            mGvPurchaseCars.setAdapter(salesContactFollowAdapter);
        }
        String oaOperatorTitle = purchaseCarContract.getOaOperatorTitle();
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // throwing.
        mTvPurchaseCarsIndexName.setText("" + oaOperatorTitle);

        final EhcOaStatus oaStreamStatus = purchaseCarContract.getOaStreamStatus();
        purchaseCarContract.getOaOperatorRole();
        final String applicantName = purchaseCarContract.getApplicantName();
        // The applicant line is filled only from the purchase contract, never from the sales
        // contract.
        mTvApplicantName.setText("提交审核: "+applicantName);
        // Maps the five known workflow states to labels. Any other value, including null, leaves
        // the previous text in place.
        if (EhcOaStatus.INIT == oaStreamStatus) {
            mTvPurchaseCarsIndex.setText("未开始");
        } else if (EhcOaStatus.WAITING == oaStreamStatus) {
            mTvPurchaseCarsIndex.setText("审核中");
        } else if (EhcOaStatus.APPROVED == oaStreamStatus) {
            mTvPurchaseCarsIndex.setText("已批准");
        } else if (EhcOaStatus.REJECT == oaStreamStatus) {
            mTvPurchaseCarsIndex.setText("已拒绝");
        } else if (EhcOaStatus.CANCEL == oaStreamStatus) {
            mTvPurchaseCarsIndex.setText("已取消");
        }
        // The listener captures the status at bind time. A reload attaches a new listener with the
        // fresh status.
        mTvPurchaseCarsIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A workflow that has not started has no audit status to show
                if (EhcOaStatus.INIT != oaStreamStatus) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("OA_STREAM_ID",purchaseCarContract.getOaStreamId());
                    goToWithData(AuditStatusActivity.class, bundle);
                }
            }
        });
    }
    //业务销售合同
    private void bindSalesContactImages(CarOrderData orderDetailsData) {
        // The follow-status row click and the sales upload click both depend on the two fields set
        // below, which are filled whenever a sales contract exists.
        OaContractData saleCarContract = orderDetailsData.getSaleCarContract();
        if(saleCarContract==null){
            mLlSalesContact.setVisibility(View.GONE);
            return;
        }
        mLlSalesContact.setVisibility(View.VISIBLE);
        mOaContractStreamId = saleCarContract.getOaStreamId()+"";

        saleCarContractId = saleCarContract.getId();
        ArrayList<ImageInfo> images = saleCarContract.getImages();
        // Images are optional here: the section stays visible with its title and status even when
        // the list is null or empty.
        if (images != null && !images.isEmpty()) {
            SalesFollowAdapter salesContactFollowAdapter = new SalesFollowAdapter(this,images);
            mGvSalesContact.setAdapter(salesContactFollowAdapter);
        }
        String oaOperatorTitle = saleCarContract.getOaOperatorTitle();
        mTvFollowIndexName.setText("" + oaOperatorTitle);
        final EhcOaStatus oaStreamStatus = saleCarContract.getOaStreamStatus();
        saleCarContract.getOaOperatorRole();
        // Uses the same state-to-label mapping as the purchase contract, but attaches no listener;
        // the follow-status row click is handled in onViewClicked.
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
    //订单备注
    private void bindNote(CarOrderData orderDetailsData) {
        String note = orderDetailsData.getNote();
        // An empty or null note hides the whole note row, so no blank label is shown.
        if (TextUtils.isEmpty(note)) {
            mLlTransactionContractNote.setVisibility(View.GONE);
        } else {
            mTvTransactionContractNote.setText(note);
            mLlTransactionContractNote.setVisibility(View.VISIBLE);
        }
    }
    //其他表单
    private void bindOtherFormImages(CarOrderData orderDetailsData) {
        ArrayList<CarOrderImageInfo> formImageList = orderDetailsData.getFormImageList();
        // A null or empty list hides the section. Otherwise ListUtils.mapCarOrderImageInfoList
        // converts the CarOrderImageInfo entries before they go to SalesFollowAdapter.
        if (formImageList == null || formImageList.size() == 0) {
            mLlTransactionOtherFormImages.setVisibility(View.GONE);
        } else{
            mLlTransactionOtherFormImages.setVisibility(View.VISIBLE);
            if (formImageList != null && !formImageList.isEmpty()) {
                SalesFollowAdapter salesContactFollowAdapter = new SalesFollowAdapter(this,ListUtils.mapCarOrderImageInfoList(formImageList));
                mGvTransactionOtherFormImages.setAdapter(salesContactFollowAdapter);
            }
        }
    }
    //发票
    private void bindInvoiceData(CarOrderData orderDetailsData) {
        ArrayList<CarOrderImageInfo> receiptImageList = orderDetailsData.getReceiptImageList();
        // A null or empty list hides the invoice section and returns.
        if(receiptImageList==null||receiptImageList.size()<1){
            mLlTransactionCarsOtherInvoice.setVisibility(View.GONE);
            return;
        }
        if (receiptImageList == null) {
            mLlTransactionCarsOtherInvoice.setVisibility(View.GONE);
        } else{
            mLlTransactionCarsOtherInvoice.setVisibility(View.VISIBLE);
            if (receiptImageList != null && !receiptImageList.isEmpty()) {
                // Receipt images go through the same conversion as the other form images before
                // the grid gets them.
                SalesFollowAdapter salesContactFollowAdapter = new SalesFollowAdapter(this,ListUtils.mapCarOrderImageInfoList(receiptImageList));
                mGvTransactionCarsOtherInvoice.setAdapter(salesContactFollowAdapter);
            }
        }
    }
    //第三方回款
    private void bindOtherPayment(CarOrderData orderDetailsData) {
        ArrayList<CarOrderImageInfo> otherReceiptImageList = orderDetailsData.getOtherReceiptImageList();
        // As with invoices, a null or empty list hides the section and returns.
        if(otherReceiptImageList==null||otherReceiptImageList.size()<1){
            mLlTransactionCarsOtherPayment.setVisibility(View.GONE);
            return;
        }
        if (otherReceiptImageList == null) {
            mLlTransactionCarsOtherPayment.setVisibility(View.GONE);
        } else{
            mLlTransactionCarsOtherPayment.setVisibility(View.VISIBLE);
            if (otherReceiptImageList != null && !otherReceiptImageList.isEmpty()) {
                // Third-party payment images use the same conversion and adapter type as the
                // invoice section, but in their own grid.
                SalesFollowAdapter salesContactFollowAdapter = new SalesFollowAdapter(this,ListUtils.mapCarOrderImageInfoList(otherReceiptImageList));
                mGvTransactionCarsOtherPayment.setAdapter(salesContactFollowAdapter);
            }
        }
    }
    //征信仓单
    private void bindCreditBook(CarOrderData orderDetailsData) {
        if(orderDetailsData == null){
            return;
        }
        // Only the VIN is bound in this section. An empty VIN clears the text and hides the row.
        String vin = orderDetailsData.getVin();
        if (TextUtils.isEmpty(vin)) {
            mTvTransactionCarsVin.setText("");
            mLlTransactionCarsVin.setVisibility(View.GONE);
        } else {
            mTvTransactionCarsVin.setText(vin);
            mLlTransactionCarsVin.setVisibility(View.VISIBLE);
        }

    }
    //成交合同着款申请支付
    private void bindPaymentApply(CarOrderData orderDetailsData) {
        List<ApplyForPaymentData> poItemList = orderDetailsData.getPoItemList();
        // One or more entries show the payment list. The adapter is attached to the list view
        // first and then given both the entries and the whole order.
        if (poItemList != null && poItemList.size() >= 1) {
            mLlPurchaseCarsRequestPayment.setVisibility(View.VISIBLE);
            PurchaseCarsApplyPaymentAdapter purchaseCarsApplyPaymentAdapter = new PurchaseCarsApplyPaymentAdapter(this);
            mLvRequestPayment.setAdapter(purchaseCarsApplyPaymentAdapter);
            purchaseCarsApplyPaymentAdapter.setData(poItemList,orderDetailsData);
        } else {
            mLlPurchaseCarsRequestPayment.setVisibility(View.GONE);
        }
    }

    private void bindCusView(CarOrderData orderDetailsData) {
        // The order summary view is filled from the whole order and then made visible.
        carOrderInfoView.updateData(orderDetailsData);
        carOrderInfoView.setVisibility(View.VISIBLE);
    }

    private void bindTransactionContract(CarOrderData orderDetailsData) {
        // A null list hides the section, but an empty list keeps it visible with no adapter set.
        List<OaIncomeOrderData> incomeOrderList = orderDetailsData.getIncomeOrderList();
        if(incomeOrderList==null){
            mLlTransactionCarsSalesMoney.setVisibility(View.GONE);
            return;
        }
        mLlTransactionCarsSalesMoney.setVisibility(View.VISIBLE);
        ArrayList<ImageInfo> dataList = new ArrayList<>();
        // Merges the images of every income order into one grid. For example, orders with 2, none
        // and 3 images give 5 cells, and an order whose image list is null is skipped.
        for(int i=0;i<incomeOrderList.size();i++){
            if(incomeOrderList.get(i).getImages()!=null){
                dataList.addAll(incomeOrderList.get(i).getImages());
            }
        }
        if (!dataList.isEmpty()) {
            SalesFollowAdapter salesContactFollowAdapter = new SalesFollowAdapter(this,dataList);
            mGvTransactionCarsSalesMoney.setAdapter(salesContactFollowAdapter);
        }
    }
    /**
     * Replaces the default back behavior. Any open CarOrderList4LegalActivity is finished, a fresh
     * one is started with this order number, and then this screen closes.
     */
    @Override
    public void onBackPressed() {
        BaseAppManager.finishActivity(CarOrderList4LegalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_NUMBER", mOrderNumber);
        goToWithData(CarOrderList4LegalActivity.class, bundle);
        this.finish();
    }
}
