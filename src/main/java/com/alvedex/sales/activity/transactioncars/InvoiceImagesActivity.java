/*
 * Lists eight invoice categories for one car order and labels each "Add" (添加) or "Edit" (编辑),
 * depending on whether the server already holds images under that category's tag. onCreate reads
 * the order JSON and the order number from the intent and installs InvoiceImagesHandler as
 * responseHandler. Every onResume then calls loadData, so changes made on the next screen show up
 * when the user returns. The handler receives the image list and rewrites the labels, and
 * onViewClicked opens InvoiceChooseAndShowActivity with the order number, the order JSON and the
 * chosen category tag. The tag strings in bindDataIntoView and onViewClicked must match exactly,
 * or a category will never switch to "Edit".
 */
package com.alvedex.sales.activity.transactioncars;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.entity.CarOrderImageInfo;
import com.alvedex.sales.utiles.JsonUtil;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceImagesActivity extends BaseActivity
{
    @BindView(R.id.tv_buy_car_invoice_states)
    TextView mTvBuyCarInvoiceStates;
    @BindView(R.id.tv_transport_invoice_states)
    TextView mTvTransportInvoiceStates;
    /**
     * The LinearLayout rows are the click targets, and the TextViews inside them show the label;
     * the buy-car row has no field here and is wired only through onViewClicked.
     */
    @BindView(R.id.ll_transport_invoice_states)
    LinearLayout mLlTransportInvoiceStates;
    @BindView(R.id.tv_insurance_invoice_states)
    TextView mTvInsuranceInvoiceStates;
    @BindView(R.id.ll_insurance_invoice_states)
    LinearLayout mLlInsuranceInvoiceStates;
    @BindView(R.id.tv_quality_invoice_states)
    TextView mTvQualityInvoiceStates;
    @BindView(R.id.ll_quality_invoice_states)
    LinearLayout mLlQualityInvoiceStates;
    @BindView(R.id.tv_license_invoice_states)
    TextView mTvLicenseInvoiceStates;
    @BindView(R.id.ll_license_invoice_states)
    LinearLayout mLlLicenseInvoiceStates;
    @BindView(R.id.tv_tax_invoice_states)
    TextView mTvTaxInvoiceStates;
    @BindView(R.id.ll_tax_invoice_states)
    LinearLayout mLlTaxInvoiceStates;
    @BindView(R.id.tv_apply_license_invoice_states)
    TextView mTvApplyLicenseInvoiceStates;
    @BindView(R.id.ll_apply_license_invoice_states)
    LinearLayout mLlApplyLicenseInvoiceStates;
    @BindView(R.id.tv_other_invoice_states)
    TextView mTvOtherInvoiceStates;
    @BindView(R.id.ll_other_invoice_states)
    LinearLayout mLlOtherInvoiceStates;

    /**
     * Stays null when the intent carries no order JSON, and is re-serialized unchanged into every
     * bundle that onViewClicked builds.
     */
    private CarOrderData carOrder;
    /**
     * Sent both as the orderNo request parameter and as an extra to the next screen; it is null if
     * the intent lacks ORDER_NUMBER.
     */
    private String mOrderNumber;

    @Override
    public int getLayoutId()
    {
        return R.layout.invoice_images_activity;
    }

    @Override
    public String getTitleText()
    {
        return "发票上传";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        String strCarOrder = this.getIntent().getStringExtra("TAG_CAR_ORDER");
        if (!TextUtils.isEmpty(strCarOrder))
        {
            carOrder = JsonUtil.fromJson(strCarOrder, CarOrderData.class);
        }
        // Must be assigned here because onResume, which runs after onCreate, passes
        // responseHandler straight to the request.
        responseHandler = new InvoiceImagesHandler();
        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloading on every resume, not just once in onCreate, is what refreshes the labels after
        // the user uploads or removes images on the next screen.
        loadData();
    }

    private void loadData(){
        // With no network the method returns before any request, so the labels keep their current
        // text, which is the layout's own text on the first display.
        if (!NetworkUtils.checkNetwork(this))
        {
            ToastUtil.show(this, "请检查网络链接是否可用");
            return;
        }
        Map<String, String> getListCarOrderReceiptImageMap = new HashMap<>();
        getListCarOrderReceiptImageMap.put("orderNo", mOrderNumber);
        getListCarOrderReceiptImageMap.put("tag", "");
        // The result arrives later on responseHandler as a Message whose what is one of the two
        // receipt-image constants handled below.
        RequestFactory.getListCarOrderReceiptImage(this, responseHandler, getListCarOrderReceiptImageMap);
    }


    /**
     * The handler is an inner class so it can reach the activity's views and dialog, which means
     * it holds a reference to the activity.
     */
    @SuppressLint("HandlerLeak")
    private class InvoiceImagesHandler extends ResponseHandler
    {
        @Override
        public void handleMessage(Message msg)
        {
            // 131: receipt image list loaded, -131: request failed
            switch (msg.what)
            {
                case Constants.GET_LIST_CAR_ORDER_RECEIPT_IMAGE_OK:
                    // A null or non-list obj fails this check, so the labels stay as they were and
                    // the dialog is not closed on this path.
                    if (msg.obj instanceof List)
                    {
                        ArrayList<CarOrderImageInfo> invoiceImagesData = (ArrayList<CarOrderImageInfo>) msg.obj;
                        bindDataIntoView(invoiceImagesData);
                    }
                    break;
                case Constants.GET_LIST_CAR_ORDER_RECEIPT_IMAGE_FAIL:
                    // Only a BaseError payload closes the dialog and shows its message; any other
                    // failure payload is ignored silently.
                    if (msg.obj instanceof BaseError)
                    {
                        closeSubmittingDialog();
                        ToastUtil.show(InvoiceImagesActivity.this,((BaseError) msg.obj).getError());
                    }
                    break;
            }
        }

        private void bindDataIntoView(ArrayList<CarOrderImageInfo> invoiceImagesData)
        {
            // A null list returns before any reset, leaving both the labels and the dialog
            // untouched.
            if(invoiceImagesData==null) return;
            // Resetting all eight labels before the scan lets a category whose images were removed
            // since the last load fall back to "Add".
            mTvBuyCarInvoiceStates.setText("添加");
            mTvTransportInvoiceStates.setText("添加");
            mTvInsuranceInvoiceStates.setText("添加");
            mTvQualityInvoiceStates.setText("添加");
            mTvLicenseInvoiceStates.setText("添加");
            mTvTaxInvoiceStates.setText("添加");
            mTvApplyLicenseInvoiceStates.setText("添加");
            mTvOtherInvoiceStates.setText("添加");
            // Duplicate tags only set the same label again, and unknown tags match no branch; for
            // example, tags insurance, insurance and other give "Edit" on those two rows and "Add"
            // on the other six.
            for (int i=0;i<invoiceImagesData.size();i++){
                String tag = invoiceImagesData.get(i).getTag();
                if ("物流费用发票".equals(tag)){
                    mTvTransportInvoiceStates.setText("编辑");
                }else if ("保险费用发票".equals(tag)){
                    mTvInsuranceInvoiceStates.setText("编辑");
                }else if ("质保费用发票".equals(tag)){
                    mTvQualityInvoiceStates.setText("编辑");
                }else if ("临牌费用发票".equals(tag)){
                    mTvLicenseInvoiceStates.setText("编辑");
                }else if ("购置税费用发票".equals(tag)){
                    mTvTaxInvoiceStates.setText("编辑");
                }else if ("上牌费用发票".equals(tag)){
                    mTvApplyLicenseInvoiceStates.setText("编辑");
                }else if ("其他费用发票".equals(tag)){
                    mTvOtherInvoiceStates.setText("编辑");
                }else if ("采购车辆费用发票".equals(tag)){
                    mTvBuyCarInvoiceStates.setText("编辑");
                }
            }
            // The dialog closes only after every label has been updated.
            closeSubmittingDialog();
        }
    }

    /**
     * A single method handles all eight rows, and the clicked view's id selects the category tag.
     */
    @OnClick({R.id.ll_buy_car_invoice_states, R.id.ll_transport_invoice_states,
            R.id.ll_insurance_invoice_states, R.id.ll_quality_invoice_states,
            R.id.ll_license_invoice_states, R.id.ll_tax_invoice_states,
            R.id.ll_apply_license_invoice_states, R.id.ll_other_invoice_states})
    public void onViewClicked(View view)
    {
        // The order number and order JSON go in before the switch, so every category receives them
        // alongside its own tag.
        Bundle data = new Bundle();
        data.putString("ORDER_NUMBER", mOrderNumber);
        data.putString("TAG_CAR_ORDER", JsonUtil.toString(carOrder));
        switch (view.getId())
        {
            case R.id.ll_buy_car_invoice_states:
                // This tag must equal the string that bindDataIntoView checks for the buy-car row.
                data.putString("TAG_INVOICE_IMAGES", "采购车辆费用发票");
                goToWithData(InvoiceChooseAndShowActivity.class, data);
                break;
            case R.id.ll_transport_invoice_states:
                data.putString("TAG_INVOICE_IMAGES", "物流费用发票");
                goToWithData(InvoiceChooseAndShowActivity.class, data);
                break;
            case R.id.ll_insurance_invoice_states:
                data.putString("TAG_INVOICE_IMAGES", "保险费用发票");
                goToWithData(InvoiceChooseAndShowActivity.class, data);
                break;
            case R.id.ll_quality_invoice_states:
                data.putString("TAG_INVOICE_IMAGES", "质保费用发票");
                goToWithData(InvoiceChooseAndShowActivity.class, data);
                break;
            case R.id.ll_license_invoice_states:
                data.putString("TAG_INVOICE_IMAGES", "临牌费用发票");
                goToWithData(InvoiceChooseAndShowActivity.class, data);
                break;
            case R.id.ll_tax_invoice_states:
                data.putString("TAG_INVOICE_IMAGES", "购置税费用发票");
                goToWithData(InvoiceChooseAndShowActivity.class, data);
                break;
            case R.id.ll_apply_license_invoice_states:
                data.putString("TAG_INVOICE_IMAGES", "上牌费用发票");
                goToWithData(InvoiceChooseAndShowActivity.class, data);
                break;
            case R.id.ll_other_invoice_states:
                data.putString("TAG_INVOICE_IMAGES", "其他费用发票");
                goToWithData(InvoiceChooseAndShowActivity.class, data);
                break;
        }
    }
}
