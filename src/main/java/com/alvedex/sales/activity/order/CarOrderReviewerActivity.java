/*
 * Shows one car order's full details to a reviewing role and, for the legal role at settlement,
 * lets the user close the order. onCreate hides every section, installs the response handler and
 * reads the order number and role from the Intent. onResume then requests the details, so each
 * return to the screen fetches them again. The network layer answers through
 * CarOrderReviewerHandler, which hands a loaded CarOrderData to bindDataToView, where each bind
 * method fills one section. The close request goes back through the same handler, and the activity
 * finishes when it succeeds.
 */
package com.alvedex.sales.activity.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvedex.sales.R;
import com.alvedex.sales.adapter.PurchaseCarsApplyPaymentAdapter;
import com.alvedex.sales.adapter.SalesFollowAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.ApplyForPaymentData;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.entity.CarOrderImageInfo;
import com.alvedex.sales.net.entity.OaContractData;
import com.alvedex.sales.net.type.CarOrderStatus;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.DialogUtil;
import com.alvedex.sales.utiles.ListUtils;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.EhcButton;
import com.alvedex.sales.widget.MyGridView;
import com.alvedex.sales.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarOrderReviewerActivity extends BaseActivity {

    /**
     * Comes from the "TAG_ROLE" extra; it is sent with both requests and decides whether the close
     * button appears.
     */
    private EhcUserRole role;
    private String orderNo;
    /**
     * Holds the order from the latest successful load and is replaced on every reload.
     */
    private CarOrderData carOrder;

    @BindView(R.id.car_order_info)
    CarOrderInfoView basicInfoView;
    @BindView(R.id.car_order_profit_summary)
    CarOrderProfitSummaryView profitView;
    @BindView(R.id.car_order_income_ticket)
    CarOrderIncomeTicketView incomeTicketView;
    @BindView(R.id.ll_sale_contact)
    LinearLayout llSaleContract;
    @BindView(R.id.v_sale_contract)
    CarOrderContract4OperatorView saleContractView;
    @BindView(R.id.ll_purchase_contract)
    LinearLayout llPurchaseContract;
    @BindView(R.id.v_purchase_contract)
    CarOrderContract4OperatorView purchaseContractView;
    @BindView(R.id.ll_payment_orders)
    LinearLayout llPaymentOrders;
    @BindView(R.id.lv_request_payment)
    MyListView mLvRequestPayment;
    @BindView(R.id.ll_vin)
    LinearLayout llVin;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.ll_purchase_cars_credit_images)
    LinearLayout mLlPurchaseCarsCreditImages;
    @BindView(R.id.gv_purchase_cars_credit_images) // 车辆信用截图
    MyGridView mGvPurchaseCarsCreditImages;
    @BindView(R.id.ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.gv_invoice)
    MyGridView gvInvoice;
    @BindView(R.id.ll_other_receipt)
    LinearLayout llOtherReceipt;
    @BindView(R.id.gv_other_receipt)
    MyGridView gvOtherReceipt;
    @BindView(R.id.ll_other_forms)
    LinearLayout llOtherForms;
    @BindView(R.id.gv_purchase_other_form_images)
    MyGridView mGvPurchaseOtherFormImages;
    @BindView(R.id.ll_note)
    LinearLayout llNote;
    @BindView(R.id.tv_purchase_contract_note)
    TextView mTvSalesContractNote;
    @BindView(R.id.ll_bottom_submit)
    LinearLayout llBottomSubmit;
    @BindView(R.id.btn_bottom_submit)
    EhcButton btnBottomSubmit;



    @BindView(R.id.scrollview_purchase)
    ScrollView mScrollviewPurchase;

    @Override
    public int getLayoutId() {
        return R.layout.car_order_reviewer_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sections start hidden so nothing shows before the details arrive, and the bind methods
        // set each one's visibility later. The @BindView fields are used right after
        // super.onCreate, so they are already bound at this point.
        basicInfoView.setVisibility(View.GONE);
        profitView.setVisibility(View.GONE);
        incomeTicketView.setVisibility(View.GONE);
        llSaleContract.setVisibility(View.GONE);
        llPurchaseContract.setVisibility(View.GONE);
        llPaymentOrders.setVisibility(View.GONE);
        llVin.setVisibility(View.GONE);
        llInvoice.setVisibility(View.GONE);
        llOtherReceipt.setVisibility(View.GONE);
        llOtherForms.setVisibility(View.GONE);
        llNote.setVisibility(View.GONE);
        llBottomSubmit.setVisibility(View.GONE);


        // Assigned before onResume sends the first request, so the reply to that request is
        // handled by this class.
        responseHandler = new CarOrderReviewerHandler();

        // Both extras are read once here; a missing order number is caught in loadData, which
        // shows a toast instead of sending a request.
        orderNo = getIntent().getStringExtra("ORDER_NUMBER");
        role = (EhcUserRole) getIntent().getSerializableExtra("TAG_ROLE");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not just the first, so details changed on another screen are
        // fetched again when the user comes back.
        loadData();
    }

    public void loadData() {
        // The network is checked first, then the order number, and each failure shows its own
        // toast and sends nothing.
        if (NetworkUtils.checkNetwork(getApplicationContext())) {

            if(!TextUtils.isEmpty(orderNo)) {
                Map<String, String> getCarOrderDetailsMap = new HashMap<>();
                // The role goes out as its enum name string here, while the close request puts the
                // enum value itself into its map.
                getCarOrderDetailsMap.put("role", role.name());
                getCarOrderDetailsMap.put("orderNo", orderNo);
                RequestFactory.getCarOrderDetails(this, responseHandler, getCarOrderDetailsMap);
            } else {
                ToastUtil.show(getApplicationContext(), "订单号为空");
            }
        } else {
            ToastUtil.show(getApplicationContext(), "请检查网络连接");
        }
    }

    @SuppressLint("HandlerLeak")
    private class CarOrderReviewerHandler extends ResponseHandler {

        @Override
        public void handleMessage( Message msg) {
            switch (msg.what) {
                // order details loaded
                case Constants.GET_CAR_ORDER_DETAILS_OK:

                    // The instanceof checks ignore messages whose payload has another type and
                    // leave the screen as it was.
                    if (msg.obj instanceof CarOrderData) {
                        bindDataToView((CarOrderData) msg.obj);
                    }
                    break;

                case Constants.GET_CAR_ORDER_DETAILS_FAIL:
                    // A failed load dismisses any submitting dialog and shows the error text
                    // carried by the BaseError.
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(getApplicationContext(), ((BaseError) msg.obj).getError());
                    }
                    break;

                // legal close posted
                case Constants.POST_LEGAL_CLOSE_OK:
                    // Only arg1 equal to 0 counts as success; any other value leaves the dialog
                    // open and the screen in place.
                    if(msg.arg1 == 0) {
                        closeSubmittingDialog();
                        ToastUtil.show(getApplicationContext(), "操作成功");
                        finish();
                    }
                    break;

                case Constants.POST_LEGAL_CLOSE_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(getApplicationContext(), ((BaseError) msg.obj).getError());
                    }
                    break;

            }
        }
    }

    /**
     * Dismisses the submitting dialog, keeps the order, then fills the sections in page order.
     * Each conditional bind method sets visibility on both of its branches, so a later reload
     * hides sections whose data has gone.
     */
    private void bindDataToView(CarOrderData carOrder) {
        closeSubmittingDialog();
        this.carOrder = carOrder;

        bindCusView(carOrder);
        bindProfitView(carOrder);
        bindIncomeTicket(carOrder);
        bindSalesContact(carOrder);
        bindPurchaseContract(carOrder);
        bindPaymentApply(carOrder);
        bindVin(carOrder);
        bindCreditBook(carOrder);
        bindInvoice(carOrder);
        bindOtherReceipt(carOrder);
        bindOtherFormImages(carOrder);
        bindNote(carOrder);
        bindBottomSubmit(carOrder);
    }

    private void bindCusView(CarOrderData orderDetailsData) {

        basicInfoView.updateData(orderDetailsData);
        basicInfoView.setVisibility(View.VISIBLE);
    }

    private void bindProfitView(CarOrderData orderDetailsData) {

        // No setRole call is made on profitView here, so it branches on its own role field rather
        // than on this activity's role.
        profitView.updateData(orderDetailsData);
        profitView.setVisibility(View.VISIBLE);
    }

    private void bindIncomeTicket(CarOrderData orderDetailsData) {

        incomeTicketView.updateData(this, orderDetailsData);
        incomeTicketView.setVisibility(View.VISIBLE);
    }

    private void bindSalesContact(CarOrderData orderDetailsData) {

        // The sales contract section is always shown, and the contract is passed on even when it
        // is null, unlike the purchase contract below, which hides its section for null.
        OaContractData contract = orderDetailsData.getSaleCarContract();
        llSaleContract.setVisibility(View.VISIBLE);
        saleContractView.bindData(contract,
                role,
                this);
    }

    private void bindPurchaseContract(CarOrderData orderDetailsData) {

        OaContractData contract = orderDetailsData.getPurchaseCarContract();
        if(contract == null) {
            llPurchaseContract.setVisibility(View.GONE);

        } else {

            llPurchaseContract.setVisibility(View.VISIBLE);
            purchaseContractView.bindData(contract,
                    role,
                    this);
        }
    }

    /**
     * A null list and an empty list both hide the section; the size() >= 1 checks in the sibling
     * image methods are the same test as !isEmpty here.
     */
    private void bindOtherFormImages(CarOrderData orderDetailsData) {
        ArrayList<CarOrderImageInfo> images = orderDetailsData.getFormImageList();
        if (images != null && !images.isEmpty()) {
            llOtherForms.setVisibility(View.VISIBLE);

            // Image entries are converted by ListUtils.mapCarOrderImageInfoList before reaching
            // SalesFollowAdapter, the same path the credit, invoice and other-receipt grids use.
            SalesFollowAdapter adapter = new SalesFollowAdapter(this, ListUtils.mapCarOrderImageInfoList(images));
            mGvPurchaseOtherFormImages.setAdapter(adapter);
        } else {
            llOtherForms.setVisibility(View.GONE);
        }
    }

    private void bindCreditBook(CarOrderData orderDetailsData) {
        ArrayList<CarOrderImageInfo> creditImageList = orderDetailsData.getCreditImageList();
        if (creditImageList != null && creditImageList.size() >= 1) {
            mLlPurchaseCarsCreditImages.setVisibility(View.VISIBLE);

            SalesFollowAdapter adapter = new SalesFollowAdapter(this, ListUtils.mapCarOrderImageInfoList(creditImageList));
            mGvPurchaseCarsCreditImages.setAdapter(adapter);
        } else {
            mLlPurchaseCarsCreditImages.setVisibility(View.GONE);
        }
    }

    private void bindInvoice(CarOrderData carOrder) {
        ArrayList<CarOrderImageInfo> images = carOrder.getReceiptImageList();
        if (images != null && images.size() >= 1) {
            llInvoice.setVisibility(View.VISIBLE);

            SalesFollowAdapter adapter = new SalesFollowAdapter(this, ListUtils.mapCarOrderImageInfoList(images));
            gvInvoice.setAdapter(adapter);
        } else {
            llInvoice.setVisibility(View.GONE);
        }
    }

    private void bindOtherReceipt(CarOrderData carOrder) {
        ArrayList<CarOrderImageInfo> images = carOrder.getOtherReceiptImageList();
        if (images != null && images.size() >= 1) {
            llOtherReceipt.setVisibility(View.VISIBLE);

            SalesFollowAdapter adapter = new SalesFollowAdapter(this, ListUtils.mapCarOrderImageInfoList(images));
            gvOtherReceipt.setAdapter(adapter);
        } else {
            llOtherReceipt.setVisibility(View.GONE);
        }
    }

    private void bindPaymentApply(CarOrderData orderDetailsData) {
        List<ApplyForPaymentData> poItemList = orderDetailsData.getPoItemList();
        if (poItemList != null && poItemList.size() >= 1) {
            llPaymentOrders.setVisibility(View.VISIBLE);


            // The adapter is attached to the list first and then filled by setData, which also
            // receives the whole order beside the payment items.
            PurchaseCarsApplyPaymentAdapter purchaseCarsApplyPaymentAdapter =
                    new PurchaseCarsApplyPaymentAdapter(CarOrderReviewerActivity.this);
            mLvRequestPayment.setAdapter(purchaseCarsApplyPaymentAdapter);
            purchaseCarsApplyPaymentAdapter.setData(poItemList, orderDetailsData);
        } else {
            llPaymentOrders.setVisibility(View.GONE);
        }
    }

    private void bindVin(CarOrderData carOrder) {
        String vin = carOrder.getVin();
        // TextUtils.isEmpty treats null and "" alike; the text is cleared as well as hidden, so a
        // VIN from an earlier load does not stay behind.
        if (TextUtils.isEmpty(vin)) {
            tvVin.setText("");
            llVin.setVisibility(View.GONE);
        } else {
            tvVin.setText(vin);
            llVin.setVisibility(View.VISIBLE);
        }
    }

    private void bindNote(CarOrderData orderDetailsData) {
        String note = orderDetailsData.getNote();
        if (TextUtils.isEmpty(note)) {
            llNote.setVisibility(View.GONE);
        } else {
            mTvSalesContractNote.setText(note);
            llNote.setVisibility(View.VISIBLE);
        }
    }

    private void bindBottomSubmit(CarOrderData carOrder) {

        // Only the LEGAL role sees the close button, and only while the order is in SETTLEMENT;
        // any other combination hides the bar.
        if(role == EhcUserRole.LEGAL && carOrder.getStatus() == CarOrderStatus.SETTLEMENT) {
            llBottomSubmit.setVisibility(View.VISIBLE);
            btnBottomSubmit.setOnClickListener(view -> {
                // The network and the order number are checked again at click time, because the
                // click can come long after binding. The request goes out only after the user
                // confirms the dialog.
                if(NetworkUtils.checkNetwork(this)) {

                    if(!TextUtils.isEmpty(orderNo)) {

                        DialogUtil.showConfirmDialog(this,
                            "",
                            "请确认订单所有资料都已齐全, 可以进入到完结状态?",
                            new DialogUtil.DialogClickListener<String>() {
                                @Override
                                public void onClickOk(String result) {
                                    Map<String, Object> postLegalCloseMap = new HashMap<>();
                                    postLegalCloseMap.put("orderNo", orderNo);
                                    postLegalCloseMap.put("role", role);
                                    // Replies are handled by the POST_LEGAL_CLOSE cases of
                                    // CarOrderReviewerHandler, which toast and finish the activity
                                    // on success.
                                    RequestFactory.postLegalClose(CarOrderReviewerActivity.this, responseHandler, postLegalCloseMap);
                                }

                                @Override
                                public void onClickCancel() {
                                }
                        });
                    } else {
                        ToastUtil.show(this, "订单号为空");
                    }

                } else {
                    ToastUtil.show(this, "请检查网络连接");
                }
            });
            btnBottomSubmit.enable();
        } else {
            llBottomSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitleText() {
        return "订单详情";
    }

    /**
     * Finishes directly instead of calling the superclass back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
