/*
 * Shows one workflow order from the sales side. On each resume it requests the order details for
 * the order number given in the launching intent. The reply fills the order info and profit views
 * plus status texts for the sales contract, income, other forms and note. Clicking a row opens the
 * matching editor screen with the order number and, where needed, the contract id or note cached
 * from the last load. The cancel button asks for confirmation and then posts a cancel request.
 * Both requests are passed responseHandler, which onCreate sets to an OrderDetailsHandler before
 * the first load.
 */
package com.alvedex.sales.activity.salescontract;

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
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.order.CarOrderInfoView;
import com.alvedex.sales.activity.order.CarOrderProfitSummaryView;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.entity.CarOrderImageInfo;
import com.alvedex.sales.net.entity.ImageInfo;
import com.alvedex.sales.net.type.EhcOaStatus;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.DialogUtil;
import com.alvedex.sales.utiles.NumberHelper;
import com.alvedex.sales.utiles.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesContractDetailsActivity extends BaseActivity{

    @BindView(R.id.car_order_info) CarOrderInfoView carOrderInfoView;
    @BindView(R.id.car_order_profit_summary) CarOrderProfitSummaryView viewProfitSummary;
    @BindView(R.id.ll_first_sales_contract) LinearLayout mLlFirstSalesContract;
    @BindView(R.id.tv_first_sales_contract_update) TextView mTvFirstSalesContractUpdate;
    @BindView(R.id.ll_first_sales_earnest) LinearLayout mLlFirstSalesEarnest;
    @BindView(R.id.tv_first_sales_earnest_money) TextView mTvFirstSalesEarnestMoney;
    @BindView(R.id.ll_first_note_explain) LinearLayout mLlFirstNoteExplain;
    @BindView(R.id.ll_first_other_form) LinearLayout mLlFirstOtherForm;
    @BindView(R.id.ll_first_other_form_status) TextView mLlFirstOtherFormStatus;
    @BindView(R.id.tv_first_note_explain_status) TextView mTvFirstNoteExplainStatus;
    @BindView(R.id.btn_cancel_car_order) Button mBtnCancelCarOrder;

    /**
     * The order to show, read from the ORDER_NUMBER extra. When it is null or empty, no request is
     * ever sent.
     */
    private String mOrderNumber;
    /**
     * Contract id from the last loaded details. It stays 0 until a load that includes a contract
     * arrives, so the contract and earnest screens receive 0 if a row is clicked before then.
     */
    private int mContractId;
    /**
     * Note from the last load, passed on to the remark screen. It is null until a load has set it.
     */
    private String mNote;

    /**
     * Role from the TAG_ROLE extra. It may be null, in which case the details request carries no
     * role key.
     */
    private EhcUserRole mRole;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both summary views stay hidden until bindDataIntoView has data for them, so nothing
        // shows in them before the first successful load.
        carOrderInfoView.setVisibility(View.GONE);
        // The profit summary always gets the SALES role here, whatever role came in the intent.
        viewProfitSummary.setRole(EhcUserRole.SALES);
        viewProfitSummary.setVisibility(View.GONE);
        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        mRole = (EhcUserRole) getIntent().getSerializableExtra("TAG_ROLE");
        // This must be set before onResume calls loadData, because the request is given this
        // handler for its reply.
        responseHandler = new OrderDetailsHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the statuses after the user returns from any editor
        // screen that onViewClicked opened.
        loadData();
    }

    private void loadData() {
        // A null or empty order number skips the request, so the summary views stay hidden.
        if (!TextUtils.isEmpty(mOrderNumber)){
            Map<String, String> getCarOrderDetailsMap = new HashMap<>();
            if (mRole != null){
                getCarOrderDetailsMap.put("role", mRole.getValue());
            }
            getCarOrderDetailsMap.put("orderNo", mOrderNumber);

            RequestFactory.getCarOrderDetails(this, responseHandler, getCarOrderDetailsMap);
        }
    }


    @OnClick({R.id.ll_first_sales_contract, R.id.ll_first_sales_earnest, R.id.ll_first_note_explain,
            R.id.ll_first_other_form, R.id.btn_cancel_car_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_first_sales_contract:{
                // Passes the cached contract id and role so the contract screen works on the same
                // order and contract.
                Bundle bundleContract = new Bundle();
                bundleContract.putString("ORDER_NUMBER", mOrderNumber);
                bundleContract.putLong("CONTRACT_ID", mContractId);
                bundleContract.putSerializable("TAG_ROLE", mRole);
                goToWithData(SalesCarContractActivity.class, bundleContract);
                break;
            }

            case R.id.ll_first_sales_earnest: {
                Bundle bundleFrontMoney = new Bundle();
                bundleFrontMoney.putString("ORDER_NUMBER", mOrderNumber);
                bundleFrontMoney.putInt("CONTRACT_ID", mContractId);
                goToWithData(SalesFrontMoneyActivity.class, bundleFrontMoney);
                break;
            }

            case R.id.ll_first_other_form:{
                Bundle bundleOtherImage = new Bundle();
                bundleOtherImage.putString("ORDER_NUMBER", mOrderNumber);
                goToWithData(OtherFormImageActivity.class, bundleOtherImage);
                break;
            }

            case R.id.ll_first_note_explain:{
                Bundle bundleOrderNote = new Bundle();
                bundleOrderNote.putString("ORDER_NUMBER", mOrderNumber);
                bundleOrderNote.putString("CONTRACT_NOTE", mNote);
                goToWithData(RemarkExplainActivity.class, bundleOrderNote);
                break;
            }

            // Cancelling goes through a confirm dialog. Only onClickOk sends the request;
            // dismissing with cancel does nothing.
            case R.id.btn_cancel_car_order:
                //取消工作流
                DialogUtil.showConfirmDialog(this, "取消工作流",
                        "您确定要取消工作流订单吗?",
                        new DialogUtil.DialogClickListener<String>(){

                            @Override
                            public void onClickOk(String t) {
                                Map<String, Object> cancelMap = new HashMap<>();
                                cancelMap.put("orderNo", mOrderNumber);
                                // The role is sent as the fixed text SALES, not taken from mRole.
                                cancelMap.put("role", "SALES");

                                // The reply goes to responseHandler. A POST_CANCEL_CAR_ORDER_OK
                                // message with arg1 equal to 0 closes this screen.
                                RequestFactory.cancelCarOrder(SalesContractDetailsActivity.this, responseHandler, cancelMap);
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_details_activity;
    }

    @Override
    public String getTitleText() {
        return "工作流详情";
    }


    @SuppressLint("HandlerLeak")
    private class OrderDetailsHandler extends ResponseHandler{

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_CAR_ORDER_DETAILS_FAIL:
                    // closeSubmittingDialog runs only when obj is a BaseError, so any other obj
                    // leaves the dialog as it was.
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        BaseError error = (BaseError) msg.obj;
                        ToastUtil.show(SalesContractDetailsActivity.this, error.getError());
                    }
                    break;

                case Constants.POST_CANCEL_CAR_ORDER_OK: {
                    int rtCode = msg.arg1;
                    // Only a return code of 0 closes the dialog and finishes the activity. Any
                    // other code leaves the screen open with no message.
                    if (rtCode == 0){
                        closeSubmittingDialog();
                        SalesContractDetailsActivity.this.finish();
                    }
                    break;
                }

                case Constants.GET_CAR_ORDER_DETAILS_OK:
                    if (msg.obj instanceof CarOrderData) {
                        closeSubmittingDialog();

                        CarOrderData orderDetailsData = (CarOrderData) msg.obj;
                        bindDataIntoView(orderDetailsData);
                    }
                    break;

                case Constants.GET_LIST_CAR_ORDER_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        BaseError eihOrderError = (BaseError) msg.obj;
                        ToastUtil.show(SalesContractDetailsActivity.this, eihOrderError.getError());
                    }
                    break;


            }
        }

        /**
         * Fills every status from one CarOrderData; a null argument changes nothing. The sales
         * contract's OA status decides both the contract text and whether cancelling is offered.
         */
        private void bindDataIntoView(CarOrderData orderDetailsData) {
            if (orderDetailsData == null) return;
            // status stays null when there is no sales contract. That hides the cancel button
            // below and leaves the contract text untouched.
            EhcOaStatus status = orderDetailsData.getSaleCarContract() != null
                    ? orderDetailsData.getSaleCarContract().getOaStreamStatus() : null;

            //销售合同
            if (orderDetailsData.getSaleCarContract() != null){
                // Cached for the contract and earnest screens that onViewClicked opens later.
                mContractId = orderDetailsData.getSaleCarContract().getId();
                List<ImageInfo> images = orderDetailsData.getSaleCarContract().getImages();

                // The OA status is shown only once at least one image exists. For example, REJECT
                // with two images shows the red not-approved text, while REJECT with no images
                // shows the grey not-uploaded text.
                if (images != null && images.size() > 0) {
                    if (EhcOaStatus.REJECT == status) {
                        mTvFirstSalesContractUpdate.setText("审核未通过");
                        mTvFirstSalesContractUpdate.setTextColor(Color.RED);
                    } else if (EhcOaStatus.INIT == status) {
                        mTvFirstSalesContractUpdate.setText("未发起审核");
                        mTvFirstSalesContractUpdate.setTextColor(Color.GRAY);
                    } else if(EhcOaStatus.WAITING == status){
                        mTvFirstSalesContractUpdate.setText("审核中");
                        mTvFirstSalesContractUpdate.setTextColor(Color.RED);
                    }else if (EhcOaStatus.APPROVED == status){
                        mTvFirstSalesContractUpdate.setText("审核通过");
                        mTvFirstSalesContractUpdate.setTextColor(Color.RED);
                    }else{
                        mTvFirstSalesContractUpdate.setText("已上传");
                        mTvFirstSalesContractUpdate.setTextColor(Color.RED);
                    }

                } else {
                    mTvFirstSalesContractUpdate.setText("未上传");
                    mTvFirstSalesContractUpdate.setTextColor(Color.GRAY);
                }
            }

            // Cancel is offered only for INIT or REJECT. WAITING, APPROVED, any other value, and
            // null (no contract) all hide it.
            if (EhcOaStatus.INIT == status || EhcOaStatus.REJECT == status){
                mBtnCancelCarOrder.setVisibility(View.VISIBLE);
            }else{
                mBtnCancelCarOrder.setVisibility(View.GONE);
            }

            carOrderInfoView.updateData(orderDetailsData);
            carOrderInfoView.setVisibility(View.VISIBLE);
            viewProfitSummary.updateData(orderDetailsData);
            viewProfitSummary.setVisibility(View.VISIBLE);
            //收入(分转元)
            long income = orderDetailsData.getIncome();
            // Dividing by 100.0 keeps the fraction. An income of 123456 becomes 1234.56, where
            // integer division by 100 would give 1234.
            Double aDoubleProfit = income / 100.0;
            mTvFirstSalesEarnestMoney.setText(NumberHelper.formatF(aDoubleProfit));


            //其他表格图片
            List<CarOrderImageInfo> formImageList = orderDetailsData.getFormImageList();
            // Any non-empty list counts as uploaded; a null list and an empty list both show not
            // uploaded.
            if (null != formImageList && formImageList.size() > 0) {
                mLlFirstOtherFormStatus.setText("已上传");
                mLlFirstOtherFormStatus.setTextColor(Color.RED);
            } else {
                mLlFirstOtherFormStatus.setText("未上传");
                mLlFirstOtherFormStatus.setTextColor(Color.GRAY);
            }

            //备注和说明
            mNote = orderDetailsData.getNote();
            // TextUtils.isEmpty treats both null and an empty string as not filled.
            if (!TextUtils.isEmpty(mNote)) {
                mTvFirstNoteExplainStatus.setText("已填写");
                mTvFirstNoteExplainStatus.setTextColor(Color.RED);
            } else {
                mTvFirstNoteExplainStatus.setText("未填写");
                mTvFirstNoteExplainStatus.setTextColor(Color.GRAY);
            }

        }

    }



}
