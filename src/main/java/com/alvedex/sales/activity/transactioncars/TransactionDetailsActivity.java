/*
 * Shows the workflow state of one car order and lets a sales user move it to settlement. The order
 * number and role come from the launching intent. Each onResume fetches the order details through
 * RequestFactory, and the results come back to the inner handler. The handler stores the order in
 * carOrder and fills the status rows and contract ids; the row click handler then reads these to
 * build bundles for child screens. Confirming the submit dialog posts the handover and, on
 * success, replaces this screen with the settlement screen.
 */
package com.alvedex.sales.activity.transactioncars;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.order.CarOrderInfoView;
import com.alvedex.sales.activity.order.CarOrderProfitSummaryView;
import com.alvedex.sales.activity.purchasecars.PaymentOrderListActivity;
import com.alvedex.sales.activity.purchasecars.PurchaseContractActivity;
import com.alvedex.sales.activity.purchasecars.VinEditActivity;
import com.alvedex.sales.activity.salescontract.OtherFormImageActivity;
import com.alvedex.sales.activity.salescontract.RemarkExplainActivity;
import com.alvedex.sales.activity.salescontract.SalesCarContractActivity;
import com.alvedex.sales.activity.settlement.SettlementDetailActivity;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.ApplyForPaymentData;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.entity.CarOrderImageInfo;
import com.alvedex.sales.net.entity.OaContractData;
import com.alvedex.sales.net.entity.OaIncomeOrderData;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.DialogUtil;
import com.alvedex.sales.utiles.JsonUtil;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.NumberHelper;
import com.alvedex.sales.utiles.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in the bound views and the fields below, all filled from the latest
 * CarOrderData response; a row tap does nothing until the first response has arrived.
 */
public class TransactionDetailsActivity extends BaseActivity {
    @BindView(R.id.btn_transaction_submit)
    Button mBtnTransactionSubmit;
    @BindView(R.id.ll_first_sales_contract)
    LinearLayout mLlFirstSalesContract;
    @BindView(R.id.ll_transaction_payment_request)
    LinearLayout mLlTransactionPaymentRequest;
    @BindView(R.id.ll_transaction_vin_statue)
    LinearLayout mLlTransactionVinStatue;
    @BindView(R.id.ll_transaction_invoice_statue)
    LinearLayout mLlTransactionInvoiceStatue;
    @BindView(R.id.ll_transaction_sales_last_image)
    LinearLayout mLlTransactionSalesLastImage;
    @BindView(R.id.ll_transaction_other_pz_image)
    LinearLayout mLlTransactionOtherPzImage;
    @BindView(R.id.ll_transaction_other_form_status)
    LinearLayout mLlTransactionOtherFormStatus;
    @BindView(R.id.ll_transaction_note_explain_status)
    LinearLayout mLlTransactionNoteExplainStatus;
    @BindView(R.id.tv_transaction_sales_last_image)
    TextView mTvTransactionSalesLastImage;
    @BindView(R.id.tv_transaction_other_pz_image)
    TextView mTvTransactionOtherPzImage;
    @BindView(R.id.tv_transaction_payment_request)
    TextView mTvTransactionPaymentRequest;
    @BindView(R.id.tv_transaction_vin_statue)
    TextView mTvTransactionVinStatue;
    @BindView(R.id.tv_transaction_invoice_statue)
    TextView mTvTransactionInvoiceStatue;
    @BindView(R.id.tv_transaction_other_form_status)
    TextView mTvTransactionOtherFormStatus;
    @BindView(R.id.tv_transaction_note_explain_status)
    TextView mTvTransactionNoteExplainStatus;
    @BindView(R.id.car_order_info)
    CarOrderInfoView carOrderInfoView;                           // 客户及车辆信息
    @BindView(R.id.car_order_profit_summary)
    CarOrderProfitSummaryView viewProfitSummary;               // 盈利列表

    /**
     * Last VIN from the order, passed unchanged to the VIN edit screen; it may be null or empty.
     */
    private String mVin;
    /**
     * Order key taken from the intent; loading, the handover post and every child screen use it.
     */
    private String mOrderNumber;
    /**
     * Null when the intent has no TAG_ROLE extra; the request then omits the role, and the submit
     * button stays hidden because null is not SALES.
     */
    private EhcUserRole mRole;
    /**
     * Last note text, forwarded to the remark screen so it opens with the current value.
     */
    private String mNote;
    /**
     * Null until the first successful detail response; onViewClicked checks it to ignore taps
     * before any data exists.
     */
    private CarOrderData carOrder;
    private int purchaseCarContractId;  // 收购合同ID
    private int mContractId;  // 销售合同Id

    @Override
    public int getLayoutId() {
        return R.layout.transaction_cars_details_activity;
    }

    @Override
    public String getTitleText() {
        return "工作流详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must run before any @BindView field is used, and the handler must exist before
        // loadData in onResume passes it to the request.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        responseHandler = new TransactionDetailsHandler();
        // Both summary views stay hidden until bindCusInfo and bindOrderProfit fill them, so empty
        // views are not shown while the request is pending.
        carOrderInfoView.setVisibility(View.GONE);
        viewProfitSummary.setRole(EhcUserRole.SALES);
        viewProfitSummary.setVisibility(View.GONE);
        mOrderNumber = this.getIntent().getStringExtra("ORDER_NUMBER");
        // A cast of a missing extra yields null rather than failing, so callers may omit the role.
        mRole = (EhcUserRole) this.getIntent().getSerializableExtra("TAG_ROLE");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means edits made in child screens, such as a new VIN or note,
        // show up when the user comes back.
        loadData();
        initView();
    }

    /**
     * 设置按钮
     * SALES:业务员有按钮,其他人没有按钮
     */
    private void initView() {
        // Only decides visibility; whether the visible button can be pressed is set later by
        // dealSubmitBtnView from the response.
        if (mRole == EhcUserRole.SALES) {
            mBtnTransactionSubmit.setVisibility(View.VISIBLE);
        } else {
            mBtnTransactionSubmit.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        // With no order number or no network the screen keeps its current contents and gives no
        // message.
        if (TextUtils.isEmpty(mOrderNumber) || !NetworkUtils.checkNetwork(this)) {
            return;
        }
        Map<String, String> getCarOrderDetailsMap = new HashMap<>();
        // The role key is included only when a role was supplied; orderNo is always sent.
        if (mRole != null) {
            getCarOrderDetailsMap.put("role", mRole.getValue());
        }
        getCarOrderDetailsMap.put("orderNo", mOrderNumber);
        RequestFactory.getCarOrderDetails(TransactionDetailsActivity.this, responseHandler, getCarOrderDetailsMap);
    }

    @SuppressLint("HandlerLeak")
    private class TransactionDetailsHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_CAR_ORDER_DETAILS_OK: // 订单详情
                    if (msg.obj instanceof CarOrderData) {
                        closeSubmittingDialog();
                        // Stored before binding so row clicks and the submit flow work on this
                        // same order snapshot.
                        carOrder = (CarOrderData) msg.obj;
                        bindDataIntoView(carOrder);
                    }
                    break;
                case Constants.GET_CAR_ORDER_DETAILS_FAIL: // 订单详情
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(TransactionDetailsActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_CUS_HANDOVER_DONE_OK: // 完成客户交车
                    // arg1 carries the result code; only 0 counts as done, and for other values
                    // just the dialog is closed.
                    int haverDone = msg.arg1;
                    closeSubmittingDialog();
                    // The settlement screen receives the same order number and role, and finish
                    // removes this screen so Back does not return to a stage already closed.
                    if (0 == haverDone && !TextUtils.isEmpty(mOrderNumber)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ORDER_NUMBER", mOrderNumber);
                        bundle.putSerializable("TAG_ROLE", mRole);
                        goToWithData(SettlementDetailActivity.class, bundle);
                        finish();
                    }
                    break;
                case Constants.POST_CUS_HANDOVER_DONE_FAIL: // 完成客户交车
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(TransactionDetailsActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
            }
        }

        /**
         * 绑定数据
         *
         * @param orderDetailsData
         */
        private void bindDataIntoView(CarOrderData orderDetailsData) {
            // The bind steps run in order; the two contract steps only save ids for later clicks,
            // and dealSubmitBtnView runs last to set the button from the income list.
            if (null == orderDetailsData) return;

            bindCusInfo(orderDetailsData);
            bindOrderProfit(orderDetailsData);
            bindSalesContract(orderDetailsData);
            bindPurchaseContact(orderDetailsData);
            bindSalesFootPayment(orderDetailsData);
            bindPaymentApply(orderDetailsData);
            bindVin(orderDetailsData);
            bindReceiptImage(orderDetailsData);
            otherPaymentImage(orderDetailsData);
            bindOtherForm(orderDetailsData);
            bindNote(orderDetailsData);
            dealSubmitBtnView(orderDetailsData);
        }

        /**
         * 提交回款流程按钮
         *
         * @param orderDetailsData
         */
        private void dealSubmitBtnView(CarOrderData orderDetailsData) {
            // The button becomes active only if at least one income entry has type "尾款"; for
            // example, a list with types "定金" and "尾款" enables it, and one with only "定金" does
            // not.
            boolean submitShow = false;   // 销售尾款
            if (null != orderDetailsData) {
                List<OaIncomeOrderData> incomeOrderList = orderDetailsData.getIncomeOrderList();
                String type;
                // Stops at the first match, so duplicate final-payment entries change nothing.
                for (int i = 0; i < incomeOrderList.size(); i++) {
                    type = incomeOrderList.get(i).getType();
                    if ("尾款".equals(type)) {
                        submitShow = true;
                        break;
                    }
                }
            }
            if (submitShow) {
                mBtnTransactionSubmit.setBackgroundResource(R.drawable.selector_btn_press);
                mBtnTransactionSubmit.setClickable(true);
                // A new listener is attached on each bind that finds a final payment; it reads
                // mOrderNumber when pressed, not when attached.
                mBtnTransactionSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCommitDialog();
                    }

                    /**
                     * 提交
                     */
                    private void showCommitDialog() {
                        DialogUtil.showConfirmDialog(TransactionDetailsActivity.this, "    ", "确认已完成所有交车事务工作,进入结算步骤吗?此操作不可撤回,请确认", new DialogUtil.DialogClickListener<String>() {

                            @Override
                            public void onClickOk(String result) {
                                // The network is checked at confirm time; when it is down a toast
                                // is shown and nothing is sent, so the user can retry.
                                if (NetworkUtils.checkNetwork(TransactionDetailsActivity.this)) {
                                    Map<String, Object> postCusHandoverDoneMap = new HashMap<>();
                                    postCusHandoverDoneMap.put("orderNo", mOrderNumber);
                                    // The result arrives in the handler as
                                    // POST_CUS_HANDOVER_DONE_OK or _FAIL.
                                    RequestFactory.postCusHandoverDone(TransactionDetailsActivity.this, responseHandler, postCusHandoverDoneMap);
                                } else {
                                    ToastUtil.show(TransactionDetailsActivity.this, "请检查网络连接");
                                }
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });
                    }
                });
            } else {
                mBtnTransactionSubmit.setBackgroundResource(R.drawable.selector_dialog_btn_pressornot);
                // Without a final-payment entry the button keeps its visibility but uses the
                // inactive background and does not accept clicks.
                mBtnTransactionSubmit.setClickable(false);
            }
        }
    }

    /**
     * 显示备注详情
     *
     * @param orderDetailsData
     */
    private void bindNote(CarOrderData orderDetailsData) {
        // Saved to the field so the remark screen later opens with this text.
        mNote = orderDetailsData.getNote();
        if (!TextUtils.isEmpty(mNote)) {
            mTvTransactionNoteExplainStatus.setText("已填写");
            mTvTransactionNoteExplainStatus.setTextColor(Color.RED);
        } else {
            mTvTransactionNoteExplainStatus.setText("未填写");
            mTvTransactionNoteExplainStatus.setTextColor(Color.GRAY);
        }
    }

    /**
     * 显示其他单证图片
     *
     * @param orderDetailsData
     */
    private void bindOtherForm(CarOrderData orderDetailsData) {
        List<CarOrderImageInfo> formImageList = orderDetailsData.getFormImageList();
        // A null list and an empty list both show not uploaded.
        if (null != formImageList && formImageList.size() > 0) {
            mTvTransactionOtherFormStatus.setText("已上传");
            mTvTransactionOtherFormStatus.setTextColor(Color.RED);
        } else {
            mTvTransactionOtherFormStatus.setText("未上传");
            mTvTransactionOtherFormStatus.setTextColor(Color.GRAY);

        }
    }

    /**
     * 其余票证
     *
     * @param orderDetailsData
     */
    private void otherPaymentImage(CarOrderData orderDetailsData) {
        List<CarOrderImageInfo> otherReceiptImageList = orderDetailsData.getOtherReceiptImageList();
        // Unlike bindOtherForm, a null list leaves the label as it was; only a list that is
        // present sets uploaded or not uploaded.
        if (null != otherReceiptImageList) {
            if (otherReceiptImageList.size() > 0) {
                mTvTransactionOtherPzImage.setText("已上传");
                mTvTransactionOtherPzImage.setTextColor(Color.RED);
            } else {
                mTvTransactionOtherPzImage.setText("未上传");
                mTvTransactionOtherPzImage.setTextColor(Color.GRAY);
            }
        }
    }

    /**
     * 发票图片,张数>0;表示已上传
     *
     * @param orderDetailsData
     */
    private void bindReceiptImage(CarOrderData orderDetailsData) {
        List<CarOrderImageInfo> receiptImageList = orderDetailsData.getReceiptImageList();
        // Same rule as other receipts: a null list changes nothing, an empty one shows not
        // uploaded, and one or more images show uploaded.
        if (null != receiptImageList) {
            if (receiptImageList.size() > 0) {
                mTvTransactionInvoiceStatue.setText("已上传");
                mTvTransactionInvoiceStatue.setTextColor(Color.RED);
            } else {
                mTvTransactionInvoiceStatue.setText("未上传");
                mTvTransactionInvoiceStatue.setTextColor(Color.GRAY);
            }
        }

    }


    /**
     * 底盘号
     *
     * @param orderDetailsData
     */
    private void bindVin(CarOrderData orderDetailsData) {
        // Saved for the VIN edit screen; when present the VIN itself is shown instead of a status
        // word.
        mVin = orderDetailsData.getVin();
        if (TextUtils.isEmpty(mVin)) {
            mTvTransactionVinStatue.setText("未填写");
            mTvTransactionVinStatue.setTextColor(Color.GRAY);
        } else {
            mTvTransactionVinStatue.setText(mVin);
            mTvTransactionVinStatue.setTextColor(Color.RED);
        }
    }

    /**
     * 请款
     *
     * @param orderDetailsData
     */
    private void bindPaymentApply(CarOrderData orderDetailsData) {
        // The label includes the count, so three entries show "已上传3条"; a null list leaves the
        // label unchanged.
        List<ApplyForPaymentData> poItemList = orderDetailsData.getPoItemList();
        if (null != poItemList) {
            int size = poItemList.size();
            if (size > 0) {
                mTvTransactionPaymentRequest.setText("已上传" + size + "条");
                mTvTransactionPaymentRequest.setTextColor(Color.RED);
            } else {
                mTvTransactionPaymentRequest.setText("未上传");
                mTvTransactionPaymentRequest.setTextColor(Color.GRAY);
            }
        }
    }

    /**
     * 后续收款
     *
     * @param orderDetailsData
     */
    private void bindSalesFootPayment(CarOrderData orderDetailsData) {
        // The amount is an integer in hundredths: it is divided by 100.0, so 150000 becomes 1500.0
        // before NumberHelper.formatF formats it for the label.
        long income = orderDetailsData.getIncome();
        Double aDoubleProfit = income / 100.0;
        mTvTransactionSalesLastImage.setText("到账" + NumberHelper.formatF(aDoubleProfit));
    }


    /**
     * 车辆及客户信息
     *
     * @param orderDetailsData
     */
    private void bindCusInfo(CarOrderData orderDetailsData) {
        // The view is filled before it is shown, so it never appears empty once data has arrived.
        carOrderInfoView.updateData(orderDetailsData);
        carOrderInfoView.setVisibility(View.VISIBLE);
    }

    /**
     * 盈利汇总
     *
     * @param carOrder
     */
    private void bindOrderProfit(CarOrderData carOrder) {
        viewProfitSummary.updateData(carOrder);
        viewProfitSummary.setVisibility(View.VISIBLE);
    }

    /**
     * 销售合同
     *
     * @param orderDetailsData
     */
    private void bindSalesContract(CarOrderData orderDetailsData) {
        if (null == orderDetailsData) return;
        // If the order has no sales contract, the previous mContractId stays, which is 0 before
        // the first contract is seen.
        if (null != orderDetailsData.getSaleCarContract()) {
            mContractId = orderDetailsData.getSaleCarContract().getId();
        }
    }

    /**
     * 收购合同
     *
     * @param orderDetailsData
     */
    private void bindPurchaseContact(CarOrderData orderDetailsData) {
        // As with the sales contract, a missing purchase contract keeps the earlier id.
        OaContractData purchaseCarContract = orderDetailsData.getPurchaseCarContract();
        if (null != purchaseCarContract) {
            purchaseCarContractId = purchaseCarContract.getId();
        }
    }

    @OnClick({R.id.ll_transaction_payment_request, R.id.ll_first_sales_contract, R.id.ll_transaction_vin_statue,
            R.id.ll_transaction_sales_last_image, R.id.ll_transaction_invoice_statue, R.id.ll_transaction_other_pz_image,
            R.id.ll_purchase_sales_contract, R.id.ll_transaction_note_explain_status, R.id.ll_transaction_other_form_status})
    public void onViewClicked(View view) {
        // Taps before the first successful load are ignored, since the bundles below need the
        // order data and ids.
        if (null == carOrder) return;
        switch (view.getId()) {
            case R.id.ll_transaction_payment_request:  //请款
                Bundle bundleApplyForPayment = new Bundle();
                // The payment list screen gets the whole order as a JSON string, while the final
                // payment screen below gets it as a Serializable, so each screen must read it the
                // matching way.
                bundleApplyForPayment.putString("TAG_CAR_ORDER", JsonUtil.toString(carOrder));
                bundleApplyForPayment.putString("ORDER_NUMBER", mOrderNumber);
                bundleApplyForPayment.putSerializable("TAG_ROLE", mRole);
                goToWithData(PaymentOrderListActivity.class, bundleApplyForPayment);
                break;
            case R.id.ll_first_sales_contract:      //销售合同
                Bundle bundleSalesContract = new Bundle();
                bundleSalesContract.putString("ORDER_NUMBER", mOrderNumber);
                // The int id is stored with putLong here but with putInt for the purchase
                // contract, so each receiving screen must read the key with the matching getter.
                bundleSalesContract.putLong("CONTRACT_ID", mContractId);
                bundleSalesContract.putSerializable("TAG_ROLE", mRole);
                goToWithData(SalesCarContractActivity.class, bundleSalesContract);
                break;
            case R.id.ll_transaction_vin_statue:// vin编辑
                Bundle bundleVin = new Bundle();
                bundleVin.putString("CONTRACT_VIN", mVin);
                bundleVin.putString("ORDER_NUMBER", mOrderNumber);
                goToWithData(VinEditActivity.class, bundleVin);
                break;
            case R.id.ll_transaction_sales_last_image://  收款图片详情
                Bundle bundleFrontMoney = new Bundle();
                bundleFrontMoney.putString("ORDER_NUMBER", mOrderNumber);
                // putSerializable needs CarOrderData to be Serializable; the object goes into the
                // bundle with the intent.
                bundleFrontMoney.putSerializable("CAR_ORDER", carOrder);
                goToWithData(FinalPaymentActivity.class, bundleFrontMoney);
                break;
            case R.id.ll_transaction_invoice_statue:        // 到票,详情
                Bundle bundleInvoiceImages = new Bundle();
                bundleInvoiceImages.putString("ORDER_NUMBER", mOrderNumber);
                goToWithData(InvoiceImagesActivity.class, bundleInvoiceImages);
                break;
            case R.id.ll_transaction_other_pz_image:        // 其余票证详情
                Bundle bundleOtherReceiptImage = new Bundle();
                bundleOtherReceiptImage.putString("ORDER_NUMBER", mOrderNumber);
                goToWithData(OtherReceiptImageActivity.class, bundleOtherReceiptImage);
                break;
            case R.id.ll_transaction_other_form_status:     // 其它单证
                Bundle bundleOtherImage = new Bundle();
                bundleOtherImage.putString("ORDER_NUMBER", mOrderNumber);
                goToWithData(OtherFormImageActivity.class, bundleOtherImage);
                break;
            case R.id.ll_transaction_note_explain_status:// 备注
                Bundle bundleOrderNote = new Bundle();
                bundleOrderNote.putString("ORDER_NUMBER", mOrderNumber);
                bundleOrderNote.putString("CONTRACT_NOTE", mNote);
                goToWithData(RemarkExplainActivity.class, bundleOrderNote);
                break;
            case R.id.ll_purchase_sales_contract:       // 收购合同
                Bundle bundlePurchaseContract = new Bundle();
                bundlePurchaseContract.putString("ORDER_NUMBER", mOrderNumber);
                bundlePurchaseContract.putInt("CONTRACT_ID", purchaseCarContractId);
                // The purchase contract goes both as its id and as JSON; if the order has none,
                // JsonUtil gets null and the id may be 0 or a value from an earlier order.
                bundlePurchaseContract.putString("OA_CONTRACT", JsonUtil.toString(carOrder.getPurchaseCarContract()));
                bundlePurchaseContract.putSerializable("TAG_ROLE", mRole);
                goToWithData(PurchaseContractActivity.class, bundlePurchaseContract);
                break;
        }
    }

}
