/*
 * Shows one car order's purchasing workflow. The order number and role come from the launching
 * intent, each resume reloads the order details from the server, and the nested response handler
 * writes the result into shared fields and status labels. Taps on the sections open the matching
 * screens, passing the order number plus the contract ids, VIN or note cached from the last load.
 * The submit button is shown only to the sales role and becomes usable once the order is in the
 * purchase stage, the purchase contract is approved and a VIN is set. Confirming it posts a
 * purchase-done request and, on success, moves on to the transaction details screen.
 */
package com.alvedex.sales.activity.purchasecars;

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
import com.alvedex.sales.activity.CarOrderList4SalesActivity;
import com.alvedex.sales.activity.needhelp.NeedHelpActivity;
import com.alvedex.sales.activity.order.CarOrderInfoView;
import com.alvedex.sales.activity.order.CarOrderProfitSummaryView;
import com.alvedex.sales.activity.salescontract.OtherFormImageActivity;
import com.alvedex.sales.activity.salescontract.RemarkExplainActivity;
import com.alvedex.sales.activity.salescontract.SalesCarContractActivity;
import com.alvedex.sales.activity.transactioncars.FinalPaymentActivity;
import com.alvedex.sales.activity.transactioncars.TransactionDetailsActivity;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.ApplyForPaymentData;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.entity.CarOrderImageInfo;
import com.alvedex.sales.net.entity.ImageInfo;
import com.alvedex.sales.net.entity.OaContractData;
import com.alvedex.sales.net.type.CarOrderStatus;
import com.alvedex.sales.net.type.EhcOaStatus;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.DialogUtil;
import com.alvedex.sales.utiles.JsonUtil;
import com.alvedex.sales.utiles.NumberHelper;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.BaseAppManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseCarsOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.ll_purchase_sales_contract)
    LinearLayout mLlPurchaseSalesContract;
    @BindView(R.id.ll_first_sales_contract)
    LinearLayout mLlFirstSalesContract;
    @BindView(R.id.tv_sale_receipt)
    TextView tvSaleReceipt;
    @BindView(R.id.tv_purchase_contract_update)
    TextView mTvPurchaseContractUpdate;
    @BindView(R.id.ll_purchase_payment_request)
    LinearLayout mLlPurchasePaymentRequest;
    @BindView(R.id.tv_purchase_payment_request)
    TextView mTvPurchasePaymentRequest;
    @BindView(R.id.tv_purchase_credit_statue)
    TextView mTvPurchaseCreditStatue;
    @BindView(R.id.ll_purchase_credit)
    LinearLayout mLlPurchaseCredit;
    @BindView(R.id.tv_purchase_vin_statue)
    TextView mTvPurchaseVinStatue;
    @BindView(R.id.ll_purchase_vin)
    LinearLayout mLlPurchaseVin;
    /**
     * A text label, not a layout, that shows whether any other-form images exist for the order.
     */
    @BindView(R.id.ll_purchase_other_form_status)
    TextView mLlPurchaseOtherFormStatus;
    @BindView(R.id.ll_purchase_other_form)
    LinearLayout mLlPurchaseOtherForm;
    @BindView(R.id.btn_purchase_submit)
    Button mBtnPurchaseSubmit;
    @BindView(R.id.ll_purchase_note_explain)
    LinearLayout mLlPurchaseNoteExplain;
    @BindView(R.id.tv_purchase_note_explain_status)
    TextView mTvPurchaseNoteExplainStatus;
    @BindView(R.id.car_order_info)
    CarOrderInfoView carOrderInfoView;
    @BindView(R.id.car_order_profit_summary)
    CarOrderProfitSummaryView viewProfitSummary;
    /**
     * Id of the order's sale contract, set by bindSalesContract. It stays 0 until a loaded order
     * has a sale contract and keeps its old value if a later load has none.
     */
    private int mContractId;

    /**
     * Role from the intent, possibly null. A null role hides the submit button, is left out of the
     * details request, and sends back navigation to the sales order list.
     */
    private EhcUserRole mRole;

    /**
     * The VIN and note are cached from the last load so the click handler can pass them to the VIN
     * and remark screens.
     */
    private String mVin;
    private String mNote;
    /**
     * Id of the purchase contract, set by bindCarContact and passed to PurchaseContractActivity.
     */
    private int purchaseCarContractId;
    /**
     * Null until the first successful details load, and onViewClicked ignores every tap while it
     * is null.
     */
    private CarOrderData carOrder;
    /**
     * 订单编号
     */
    private String mOrderNumber;
    /**
     * Approval state of the purchase contract, written by bindCarContact and read by
     * canSubmitView. For that reason bindCarContact must run before canSubmitView in
     * bindDataIntoView.
     */
    private EhcOaStatus mOaStreamStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        mRole = (EhcUserRole) getIntent().getSerializableExtra("TAG_ROLE");
        // Both summary views stay hidden until bindCusInfo and bindProfit reveal them with loaded
        // data.
        carOrderInfoView.setVisibility(View.GONE);
        viewProfitSummary.setVisibility(View.GONE);
        if (mRole != null) viewProfitSummary.setRole(mRole);
        // 获取handler
        responseHandler = new PurchaseCarsOrderDetailsHandler();
        initView();
    }

    /**
     * 根据角色动态试图
     */
    private void initView() {
        //销售可以提交, 而采购不可以
        if (mRole == EhcUserRole.SALES) {
            mBtnPurchaseSubmit.setVisibility(View.VISIBLE);
        } else {
            mBtnPurchaseSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the status labels after the user returns from any of
        // the editor screens opened below.
        loadData();
    }

    private void loadData() {
        // With an empty order number no request is sent, so the views stay hidden and carOrder
        // stays null.
        if (!TextUtils.isEmpty(mOrderNumber)) {
            //获取订单详情
            Map<String, String> getCarOrderDetailsMap = new HashMap<>();
            if (mRole != null) {
                getCarOrderDetailsMap.put("role", mRole.getValue());
            }
            getCarOrderDetailsMap.put("orderNo", mOrderNumber);
            RequestFactory.getCarOrderDetails(this, responseHandler, getCarOrderDetailsMap);
        }
    }

    @OnClick({R.id.ll_sale_receipt, R.id.ll_purchase_sales_contract, R.id.ll_purchase_payment_request, R.id.ll_purchase_credit, R.id.ll_purchase_vin, R.id.ll_purchase_other_form, R.id.ll_purchase_note_explain, R.id.ll_first_sales_contract})
    public void onViewClicked(View view) {
        if (carOrder == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_purchase_sales_contract:
                //采购方采购合同
                Bundle purchaseBundle = new Bundle();
                purchaseBundle.putString("ORDER_NUMBER", mOrderNumber);
                purchaseBundle.putInt("CONTRACT_ID", purchaseCarContractId);
                // The purchase contract travels as a JSON string, while the sale contract screen
                // gets only its id.
                purchaseBundle.putString("OA_CONTRACT", JsonUtil.toString(carOrder.getPurchaseCarContract()));
                goToWithData(PurchaseContractActivity.class, purchaseBundle);
                break;
            case R.id.ll_first_sales_contract:
                //销售方销售合同
                Bundle storageBundle = new Bundle();
                storageBundle.putString("ORDER_NUMBER", mOrderNumber);
                // The int id is widened to a long here.
                storageBundle.putLong("CONTRACT_ID", mContractId);
                storageBundle.putSerializable("TAG_ROLE", mRole);
                goToWithData(SalesCarContractActivity.class, storageBundle);
                break;
            case R.id.ll_purchase_payment_request:
                //付款请求单
                Bundle applyBundle = new Bundle();
                // The payment list screen receives the whole order serialized as JSON.
                applyBundle.putString("TAG_CAR_ORDER", JsonUtil.toString(carOrder));
                applyBundle.putString("ORDER_NUMBER", mOrderNumber);
                applyBundle.putSerializable("TAG_ROLE", mRole);
                goToWithData(PaymentOrderListActivity.class, applyBundle);
                break;
            case R.id.ll_purchase_credit:
                //征信报告
                Bundle creditBundle = new Bundle();
                creditBundle.putString("ORDER_NUMBER", mOrderNumber);
                goToWithData(CreditCarOrderActivity.class, creditBundle);
                break;
            case R.id.ll_purchase_vin:
                //VIN
                Bundle vinBundle = new Bundle();
                vinBundle.putString("CONTRACT_VIN", mVin);
                vinBundle.putString("ORDER_NUMBER", mOrderNumber);
                goToWithData(VinEditActivity.class, vinBundle);
                break;
            case R.id.ll_purchase_other_form:
                //其他表格
                Bundle otherFormImageBundle = new Bundle();
                otherFormImageBundle.putString("ORDER_NUMBER", mOrderNumber);
                goToWithData(OtherFormImageActivity.class, otherFormImageBundle);
                break;
            case R.id.ll_purchase_note_explain:
                //订单备注说明
                Bundle notesBundle = new Bundle();
                notesBundle.putString("ORDER_NUMBER", mOrderNumber);
                notesBundle.putString("CONTRACT_NOTE", mNote);
                goToWithData(RemarkExplainActivity.class, notesBundle);
                break;
            case R.id.ll_sale_receipt:
                //尾款
                Bundle bundle = new Bundle();
                bundle.putString("ORDER_NUMBER", mOrderNumber);
                // Unlike the payment list, the final payment screen receives the order as a
                // Serializable object.
                bundle.putSerializable("CAR_ORDER", carOrder);
                goToWithData(FinalPaymentActivity.class, bundle);
                break;
        }
    }

    /**
     * 提交确认提示框
     */
    private void submitDialog() {
        // Opened only from the listener attached in canSubmitView. OK posts the purchase-done
        // request and Cancel does nothing.
        DialogUtil.showConfirmDialog(this, "   ", "确认已完成所有采购工作,进入交车事务步骤吗? 此操作不可撤回,请确认", new DialogUtil.DialogClickListener<String>() {
            @Override
            public void onClickOk(String param) {
                //提交完成状态
                Map<String, Object> params = new HashMap<>();
                params.put("orderNo", mOrderNumber);
                // The result comes back to the handler as POST_PURCHASE_DONE_OK or
                // POST_PURCHASE_DONE_FAIL.
                RequestFactory.postPurchaseDone(PurchaseCarsOrderDetailsActivity.this, responseHandler, params);
            }

            @Override
            public void onClickCancel() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not call the superclass. It asks BaseAppManager to finish the target screen,
        // starts a fresh one with the order number, then finishes this one. PURCHASER goes to the
        // help screen, and every other role, including null, goes to the sales order list.
        if (mRole == EhcUserRole.PURCHASER) {
            BaseAppManager.finishActivity(NeedHelpActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_NUMBER", mOrderNumber);
            goToWithData(NeedHelpActivity.class, bundle);
            finish();
        } else {
            BaseAppManager.finishActivity(CarOrderList4SalesActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_NUMBER", mOrderNumber);
            goToWithData(CarOrderList4SalesActivity.class, bundle);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.purchase_cars_order_details_activity;
    }

    @Override
    public String getTitleText() {
        return "工作流详情";
    }

    @SuppressLint("HandlerLeak")
    private class PurchaseCarsOrderDetailsHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            // Each case checks the type of msg.obj before acting, so a message with an unexpected
            // payload is ignored and leaves the submitting dialog open.
            switch (msg.what) {
                case Constants.GET_CAR_ORDER_DETAILS_OK:
                    //获取订单详情成功
                    if (msg.obj instanceof CarOrderData) {
                        closeSubmittingDialog();
                        // The cached order enables the section taps, and later taps use whatever
                        // the latest load stored.
                        carOrder = (CarOrderData) msg.obj;
                        bindDataIntoView(carOrder);
                    }
                    break;
                case Constants.GET_CAR_ORDER_DETAILS_FAIL:
                    //获取订单详情失败
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(PurchaseCarsOrderDetailsActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_PURCHASE_DONE_FAIL:
                    //提交采购失败
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(PurchaseCarsOrderDetailsActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_PURCHASE_DONE_OK:
                    //提交采购成功
                    int code = msg.arg1;
                    closeSubmittingDialog();
                    if (code == 0) {

                        // With no order number the next screen is skipped, but this screen still
                        // finishes.
                        if (!TextUtils.isEmpty(mOrderNumber)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("ORDER_NUMBER", mOrderNumber);
                            bundle.putSerializable("TAG_ROLE", mRole);
                            goToWithData(TransactionDetailsActivity.class, bundle);
                        }
                        finish();
                    }
                    break;
            }
        }

        /**
         * Runs every binder on each load. Order matters only for bindCarContact, which must come
         * before canSubmitView because it sets mOaStreamStatus.
         */
        private void bindDataIntoView(CarOrderData data) {
            if (data == null) {
                return;
            }
            bindCusInfo(data);
            bindProfit(data);
            bindSalesFootPayment(data);
            bindSalesContract(data);
            bindCarContact(data);
            bindForPayment(data);
            bindCreditInfo(data);
            bindVin(data);
            otherFormImage(data);
            bindNote(data);
            canSubmitView(data);
        }

        private void bindSalesContract(CarOrderData data) {
            if (data == null) {
                return;
            }
            // Without a sale contract, mContractId keeps its previous value.
            if (data.getSaleCarContract() != null) {
                mContractId = data.getSaleCarContract().getId();
            }
        }

        private void bindNote(CarOrderData data) {
            mNote = data.getNote();
            // The label shows only whether a note exists, red when filled and grey when empty. The
            // note text itself goes to the remark screen.
            if (!TextUtils.isEmpty(mNote)) {
                mTvPurchaseNoteExplainStatus.setText("已填写");
                mTvPurchaseNoteExplainStatus.setTextColor(Color.RED);
            } else {
                mTvPurchaseNoteExplainStatus.setText("未填写");
                mTvPurchaseNoteExplainStatus.setTextColor(Color.GRAY);
            }
        }

        private void otherFormImage(CarOrderData data) {
            List<CarOrderImageInfo> formImageList = data.getFormImageList();
            // A null list and an empty list both count as not uploaded here.
            if (null != formImageList && formImageList.size() > 0) {
                mLlPurchaseOtherFormStatus.setText("已上传");
                mLlPurchaseOtherFormStatus.setTextColor(Color.RED);
            } else {
                mLlPurchaseOtherFormStatus.setText("未上传");
                mLlPurchaseOtherFormStatus.setTextColor(Color.GRAY);
            }
        }

        private void bindVin(CarOrderData data) {
            mVin = data.getVin();
            if (TextUtils.isEmpty(mVin)) {
                mTvPurchaseVinStatue.setText("未填写");
                mTvPurchaseVinStatue.setTextColor(Color.GRAY);
            } else {
                // The label shows the VIN itself rather than a filled/unfilled word.
                mTvPurchaseVinStatue.setText("" + mVin);
                mTvPurchaseVinStatue.setTextColor(Color.RED);
            }
        }

        private void bindCreditInfo(CarOrderData data) {
            List<CarOrderImageInfo> creditImageList = data.getCreditImageList();
            // Unlike otherFormImage, a null list leaves the label's previous text and color
            // untouched. Only an actual list picks uploaded or not uploaded.
            if (creditImageList != null) {
                if (creditImageList.size() > 0) {
                    mTvPurchaseCreditStatue.setText("已上传");
                    mTvPurchaseCreditStatue.setTextColor(Color.RED);
                } else {
                    mTvPurchaseCreditStatue.setText("未上传");
                    mTvPurchaseCreditStatue.setTextColor(Color.GRAY);
                }
            }
        }

        private void bindForPayment(CarOrderData data) {
            List<ApplyForPaymentData> forPayments = data.getPoItemList();
            if (forPayments != null) {
                int size = forPayments.size();
                if (size > 0) {
                    // The label includes the count. For example, three payment items give the
                    // uploaded text with 3 and the count suffix.
                    mTvPurchasePaymentRequest.setText("已上传" + size + "条");
                    mTvPurchasePaymentRequest.setTextColor(Color.RED);
                } else {
                    mTvPurchasePaymentRequest.setText("未上传");
                    mTvPurchasePaymentRequest.setTextColor(Color.GRAY);
                }
            }
        }

        private void bindCarContact(CarOrderData data) {
            OaContractData carContract = data.getPurchaseCarContract();
            // A null contract leaves the label, purchaseCarContractId and mOaStreamStatus as they
            // were from any earlier load.
            if (carContract != null) {
                purchaseCarContractId = carContract.getId();
                List<ImageInfo> images = carContract.getImages();
                mOaStreamStatus = carContract.getOaStreamStatus();
                // With no images the label reads not uploaded whatever the approval state is. The
                // state is still stored for canSubmitView.
                if (images != null && images.size() > 0) {
                    // INIT and CANCEL both mean review not started, shown in grey. Rejected,
                    // approved and any other state, including null, are shown in red.
                    if (EhcOaStatus.INIT == mOaStreamStatus || EhcOaStatus.CANCEL == mOaStreamStatus) {
                        mTvPurchaseContractUpdate.setText("未发起审核");
                        mTvPurchaseContractUpdate.setTextColor(Color.GRAY);
                    } else if (EhcOaStatus.REJECT == mOaStreamStatus) {
                        mTvPurchaseContractUpdate.setText("审核未通过");
                        mTvPurchaseContractUpdate.setTextColor(Color.RED);
                    } else if (EhcOaStatus.APPROVED == mOaStreamStatus) {
                        mTvPurchaseContractUpdate.setText("已批准");
                        mTvPurchaseContractUpdate.setTextColor(Color.RED);
                    } else {
                        mTvPurchaseContractUpdate.setText("审核中");
                        mTvPurchaseContractUpdate.setTextColor(Color.RED);
                    }
                } else {
                    mTvPurchaseContractUpdate.setText("未上传");
                    mTvPurchaseContractUpdate.setTextColor(Color.GRAY);
                }
            }
        }

        /**
         * 利润信息
         */
        private void bindProfit(CarOrderData data) {
            // Also reveals the view that onCreate hid.
            viewProfitSummary.updateData(data);
            viewProfitSummary.setVisibility(View.VISIBLE);
        }

        /**
         * 客户委托购买信息
         */
        private void bindCusInfo(CarOrderData data) {
            carOrderInfoView.updateData(data);
            carOrderInfoView.setVisibility(View.VISIBLE);
        }

        /**
         * 销售入账的最终尾款信息
         */
        private void bindSalesFootPayment(CarOrderData data) {
            // Income is in fen and is converted to yuan for display. For example, 150000 fen shows
            // as 1500 yuan, in NumberHelper's format.
            long fotIncome = data.getIncome();
            tvSaleReceipt.setText("到账" + NumberHelper.formatFen2Yuan(fotIncome));
        }

        /**
         * 根据订单状态、采购合同审核状态和VIN判断是否可以提交采购完成
         */
        private void canSubmitView(CarOrderData data) {
            if (data == null) {
                return;
            }
            // The status and VIN come from this load, while the approval state comes from
            // mOaStreamStatus as set by bindCarContact just before.
            CarOrderStatus stage = data.getStatus();
            String vin = data.getVin();
            //提交前判断是否可以点击
            if (stage == CarOrderStatus.PURCHASE && EhcOaStatus.APPROVED == mOaStreamStatus && !TextUtils.isEmpty(vin)) {
                mBtnPurchaseSubmit.setClickable(true);
                mBtnPurchaseSubmit.setBackgroundResource(R.drawable.selector_btn_press);
                // A new listener replaces the old one on each load, so repeated resumes do not
                // stack listeners.
                mBtnPurchaseSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitDialog();
                    }
                });
            } else {
                // The listener from an earlier enabled load stays attached, and
                // setClickable(false) is what stops it from firing.
                mBtnPurchaseSubmit.setBackgroundResource(R.drawable.selector_dialog_btn_pressornot);
                mBtnPurchaseSubmit.setClickable(false);
            }
        }
    }
}
