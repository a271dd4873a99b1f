/*
 * Shows a manager's detail view of one car order. On every resume it requests the order details
 * with the manager role, and PurchaseCarsFollowHandler receives the reply on responseHandler. A
 * successful CarOrderData reply goes to bindDataToView, which fills each section in turn and hides
 * the sections that have no data. The activity also passes itself to PurchaseCarCallBackUtils as a
 * PurchaseCarCallBack, so purchaseCarDoLoadData can trigger a reload. The order number read in
 * onCreate is used both for loading and for back navigation, which reopens the manager order list
 * for that order.
 */
package com.alvedex.sales.activity.managerfollow;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.order.CarOrderInfoView;
import com.alvedex.sales.activity.order.CarOrderProfitSummaryView;
import com.alvedex.sales.adapter.PurchaseCarsApplyPaymentAdapter;
import com.alvedex.sales.adapter.SalesFollowAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.ApplyForPaymentData;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.entity.CarOrderImageInfo;
import com.alvedex.sales.net.entity.ImageInfo;
import com.alvedex.sales.net.entity.OaIncomeOrderData;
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

public class TransactionCarsFollowActivity extends BaseActivity implements PurchaseCarCallBack {

    /**
     * Each section pairs a LinearLayout wrapper, whose visibility the bind methods switch between
     * VISIBLE and GONE, with the grid, list or text inside it.
     */
    @BindView(R.id.gv_transaction_cars_sales_money)
    MyGridView mGvTransactionCarsSalesMoney;
    @BindView(R.id.ll_transaction_cars_sales_money)
    LinearLayout mLlTransactionCarsSalesMoney;
    @BindView(R.id.ll_purchase_cars_request_payment)
    LinearLayout mLlPurchaseCarsRequestPayment;
    @BindView(R.id.lv_request_payment)
    MyListView mLvRequestPayment;
    @BindView(R.id.ll_transaction_cars_vin)
    LinearLayout mLlTransactionCarsVin;
    @BindView(R.id.tv_transaction_cars_vin)
    TextView mTvTransactionCarsVin;
    @BindView(R.id.gv_transaction_cars_other_invoice)
    MyGridView mGvTransactionCarsOtherInvoice;
    @BindView(R.id.ll_transaction_cars_other_invoice)
    LinearLayout mLlTransactionCarsOtherInvoice;
    @BindView(R.id.car_order_profit_summary)
    CarOrderProfitSummaryView viewProfitSummary;
    @BindView(R.id.gv_transaction_cars_other_payment)
    MyGridView mGvTransactionCarsOtherPayment;
    @BindView(R.id.ll_transaction_cars_other_payment)
    LinearLayout mLlTransactionCarsOtherPayment;
    @BindView(R.id.gv_transaction_other_form_images)
    MyGridView mGvTransactionOtherFormImages;
    @BindView(R.id.ll_transaction_other_form_images)
    LinearLayout mLlTransactionOtherFormImages;
    @BindView(R.id.tv_transaction_contract_note)
    TextView mTvTransactionContractNote;
    @BindView(R.id.ll_transaction_contract_note)
    LinearLayout mLlTransactionContractNote;
    @BindView(R.id.car_order_info)
    CarOrderInfoView carOrderInfoView;
    /**
     * 订单号
     **/
    private String mOrderNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PurchaseCarCallBackUtils.getInstance();
        // This activity becomes the PurchaseCarCallBack whose purchaseCarDoLoadData can ask for a
        // fresh load; the value returned by getInstance is not used.
        PurchaseCarCallBackUtils.setCallBack(this);
        // These stay hidden until a successful load, where bindCusView and bindProfitView show
        // them, so a failed request leaves them hidden.
        carOrderInfoView.setVisibility(View.GONE);
        viewProfitSummary.setVisibility(View.GONE);

        // Must be set before loadData runs: onResume calls loadData after onCreate, and loadData
        // passes this handler to the request.
        responseHandler = new PurchaseCarsFollowHandler();
        // Null if the extra is missing; loadData then shows a toast and sends no request.
        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to this screen always refreshes the order.
        loadData();
    }

    public void loadData() {
        // Network is checked first, then the order number; either failure only shows a toast, and
        // no request is made.
        if (NetworkUtils.checkNetwork(this)) {
            if (!TextUtils.isEmpty(mOrderNumber)) {
                Map<String, String> getCarOrderDetailsMap = new HashMap<>();
                /** 角色 **/
                getCarOrderDetailsMap.put("role", EhcUserRole.MANAGER.getValue());
                /** 订单号  **/
                getCarOrderDetailsMap.put("orderNo", mOrderNumber);
                // The reply comes back as a Message on responseHandler, with what set to
                // GET_CAR_ORDER_DETAILS_OK or GET_CAR_ORDER_DETAILS_FAIL, as handled below.
                RequestFactory.getCarOrderDetails(this, responseHandler, getCarOrderDetailsMap);
            } else {
                ToastUtil.show(this, "订单号为空");
            }
        } else {
            ToastUtil.show(this, "请检查网络连接");
        }
    }


    @Override
    public void purchaseCarDoLoadData(boolean b) {
        // A false value is ignored, so only true causes a reload.
        if (b) {
            loadData();
        }
    }

    @SuppressLint("HandlerLeak")
    private class PurchaseCarsFollowHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            // Only the two order-detail codes are handled; every other message is dropped.
            switch (msg.what) {
                case Constants.GET_CAR_ORDER_DETAILS_OK:
                    if (msg.obj instanceof CarOrderData) {
                        bindDataToView(msg);
                    }
                    break;
                case Constants.GET_CAR_ORDER_DETAILS_FAIL:
                    if (msg.obj instanceof BaseError) {
                        // A failure whose obj is not a BaseError shows no toast and does not close
                        // the dialog.
                        closeSubmittingDialog();
                        ToastUtil.show(TransactionCarsFollowActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void bindDataToView(Message msg) {
        // The dialog is closed before the null check, so it does not stay open when the method
        // returns early.
        closeSubmittingDialog();
        /** 获取数据 **/
        CarOrderData orderDetailsData = (CarOrderData) msg.obj;
        if (null == orderDetailsData) {
            ToastUtil.show(this, "暂无数据");
            return;
        }
        bindCusView(orderDetailsData);
        bindProfitView(orderDetailsData);
        /** 绑定合同 **/
        bindTransactionContract(orderDetailsData);
        /** 绑定请款 **/
        bindPaymentApply(orderDetailsData);
        /** 绑定车辆信息 **/
        bindCreditBook(orderDetailsData);
        /** 绑定发票 **/
        bindInvoiceData(orderDetailsData);
        /** 绑定其他回款 **/
        bindOtherPayment(orderDetailsData);
        /** 绑定其他图片 **/
        bindOtherFormImages(orderDetailsData);
        /** 绑定备注 **/
        bindNote(orderDetailsData);

    }

    private void bindProfitView(CarOrderData orderDetailsData) {
        viewProfitSummary.updateData(orderDetailsData);
        viewProfitSummary.setVisibility(View.VISIBLE);
    }

    private void bindNote(CarOrderData orderDetailsData) {
        // An empty or null note hides the whole row; the old text stays in the TextView but is not
        // shown.
        final String note = orderDetailsData.getNote();
        if (TextUtils.isEmpty(note)) {
            mLlTransactionContractNote.setVisibility(View.GONE);
            return;
        }
        mTvTransactionContractNote.setText(note);
        mLlTransactionContractNote.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定其他图片
     *
     * @param orderDetailsData
     */
    private void bindOtherFormImages(CarOrderData orderDetailsData) {
        ArrayList<CarOrderImageInfo> formimages = orderDetailsData.getFormImageList();
        // A null or empty list hides the section, and any adapter from an earlier load stays on
        // the grid unseen.
        if (null == formimages || formimages.size() == 0) {
            mLlTransactionOtherFormImages.setVisibility(View.GONE);
            return;
        }
        mLlTransactionOtherFormImages.setVisibility(View.VISIBLE);
        if (null == formimages || formimages.isEmpty()) return;
        // A new adapter is made on each load; ListUtils converts the CarOrderImageInfo list into
        // the list form SalesFollowAdapter takes.
        SalesFollowAdapter salesContact = new SalesFollowAdapter(this, ListUtils.mapCarOrderImageInfoList(formimages));
        mGvTransactionOtherFormImages.setAdapter(salesContact);

    }


    /**
     * 绑定发票
     *
     * @param orderDetailsData
     */
    private void bindInvoiceData(CarOrderData orderDetailsData) {
        ArrayList<CarOrderImageInfo> receiptimages = orderDetailsData.getReceiptImageList();
        // size() < 1 here means the same as empty, so a null or empty receipt list hides the
        // invoice section.
        if (null == receiptimages || receiptimages.size() < 1) {
            mLlTransactionCarsOtherInvoice.setVisibility(View.GONE);
            return;
        }
        mLlTransactionCarsOtherInvoice.setVisibility(View.VISIBLE);

        if (null == receiptimages || receiptimages.isEmpty()) return;
        SalesFollowAdapter salesContact = new SalesFollowAdapter(this, ListUtils.mapCarOrderImageInfoList(receiptimages));
        mGvTransactionCarsOtherInvoice.setAdapter(salesContact);

    }

    /**
     * 绑定其他回款
     *
     * @param orderDetailsData
     */
    private void bindOtherPayment(CarOrderData orderDetailsData) {
        // Same pattern as the invoice section, applied to the other-receipt image list.
        ArrayList<CarOrderImageInfo> paymentsimages = orderDetailsData.getOtherReceiptImageList();
        if (null == paymentsimages || paymentsimages.size() < 1) {
            mLlTransactionCarsOtherPayment.setVisibility(View.GONE);
            return;
        }
        mLlTransactionCarsOtherPayment.setVisibility(View.VISIBLE);

        if (null == paymentsimages || paymentsimages.isEmpty()) return;
        SalesFollowAdapter salesContact = new SalesFollowAdapter(this, ListUtils.mapCarOrderImageInfoList(paymentsimages));
        mGvTransactionCarsOtherPayment.setAdapter(salesContact);

    }

    /**
     * 绑定车辆信息
     *
     * @param orderDetailsData
     */
    private void bindCreditBook(CarOrderData orderDetailsData) {
        if (null == orderDetailsData) return;

        final String vin = orderDetailsData.getVin();
        //判断vin是否为空
        if (TextUtils.isEmpty(vin)) {
            // The text is cleared as well as hidden, so a VIN from an earlier load does not remain
            // in the view.
            mTvTransactionCarsVin.setText("");
            mLlTransactionCarsVin.setVisibility(View.GONE);
        } else {
            mTvTransactionCarsVin.setText(vin);
            mLlTransactionCarsVin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定请款
     *
     * @param orderDetailsData
     */
    private void bindPaymentApply(CarOrderData orderDetailsData) {
        List<ApplyForPaymentData> paymentList = orderDetailsData.getPoItemList();
        if (paymentList == null || paymentList.size() < 1) {
            mLlPurchaseCarsRequestPayment.setVisibility(View.GONE);
            return;
        }
        mLlPurchaseCarsRequestPayment.setVisibility(View.VISIBLE);
        // A fresh adapter is attached to the list first and then filled; setData gets the whole
        // order along with its payment items.
        PurchaseCarsApplyPaymentAdapter mPurchaseCarsApplyPaymentAdapter = new PurchaseCarsApplyPaymentAdapter(this);
        mLvRequestPayment.setAdapter(mPurchaseCarsApplyPaymentAdapter);
        mPurchaseCarsApplyPaymentAdapter.setData(paymentList, orderDetailsData);
    }

    /**
     * 绑定客户信息详情
     *
     * @param orderDetailsData
     */

    private void bindCusView(CarOrderData orderDetailsData) {
        carOrderInfoView.updateData(orderDetailsData);
        carOrderInfoView.setVisibility(View.VISIBLE);
    }


    /**
     * 绑定合同
     *
     * @param orderDetailsData
     */
    private void bindTransactionContract(CarOrderData orderDetailsData) {
        List<OaIncomeOrderData> incomeOrderList = orderDetailsData.getIncomeOrderList();
        // Only a null list hides the section: a non-null list, even an empty one, leaves the
        // section visible.
        if (incomeOrderList == null) {
            mLlTransactionCarsSalesMoney.setVisibility(View.GONE);
            return;
        }
        mLlTransactionCarsSalesMoney.setVisibility(View.VISIBLE);
        ArrayList<ImageInfo> imgs = new ArrayList<>();
        // Images from all income orders are merged into one grid, and an order whose image list is
        // null is skipped. For example, two orders with two images and with null give a grid of
        // two images.
        for (int i = 0; i < incomeOrderList.size(); i++) {
            if (incomeOrderList.get(i).getImages() != null) {
                imgs.addAll(incomeOrderList.get(i).getImages());
            }
        }
        // When no images were gathered, the method returns without setting an adapter, so the
        // visible grid keeps whatever adapter it had, or none.
        if (imgs.isEmpty()) return;
        SalesFollowAdapter salesContact = new SalesFollowAdapter(this, imgs);
        mGvTransactionCarsSalesMoney.setAdapter(salesContact);

    }


    @Override
    public void onBackPressed() {
        // Back asks BaseAppManager to finish CarOrderList4ManagerActivity, then opens it again
        // with this order number and closes this screen, so the default back handling is not used.
        BaseAppManager.finishActivity(CarOrderList4ManagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_NUMBER", mOrderNumber);
        goToWithData(CarOrderList4ManagerActivity.class, bundle);
        finish();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound by the @BindView fields above.
        return R.layout.transaction_cars_follow_activity;
    }

    @Override
    public String getTitleText() {
        // Fixed title for this screen, returned to the base activity.
        return "工作流详情";
    }

}
