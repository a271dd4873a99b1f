/*
 * Lets the user attach images under one receipt tag of a car order, and lists the images already
 * saved under that tag. onCreate parses the optional order JSON, asks for an upload token, reads
 * the order number and tag, and loads the list. The add button opens the picture picker. Each
 * compressed picture it returns is uploaded by submitPictureToQiNiu, and each successful upload is
 * then saved on the server by postCarOrderReceiptImage. All replies pass through
 * InvoiceChooseAndShowHandler, which counts the saves against the batch and reloads the list once
 * every started image is accounted for. A finished order disables adding and shows the list
 * read-only.
 */
package com.alvedex.sales.activity.transactioncars;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.adapter.OtherReceiptImageAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.entity.CarOrderImageInfo;
import com.alvedex.sales.net.qiniuupload.QiNiuUploadManager;
import com.alvedex.sales.net.qiniuupload.UploadEntity;
import com.alvedex.sales.net.type.CarOrderStatus;
import com.alvedex.sales.utiles.JsonUtil;
import com.alvedex.sales.utiles.LogUtil;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.EhcButton;
import com.alvedex.sales.widget.MyListView;
import com.alvedex.sales.widget.PictureSelectorUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发票上传的界面
 */
public class InvoiceChooseAndShowActivity extends BaseActivity {

    @BindView(R.id.bn_add_invoice_image)
    EhcButton bnAddImage;
    @BindView(R.id.list_view_invoice_image_list)
    MyListView mListViewInvoiceImageList; //显示发票图片列表
    @BindView(R.id.layout_other_receipt_image_show)
    LinearLayout mLayoutOtherReceiptImageShow;
    @BindView(R.id.tv_invoice_tag)
    TextView mTvInvoiceTag;
    /**
     * Set only when a token reply arrives; uploads started before then carry whatever value it
     * holds, null at first.
     */
    private String qiniu_token;
    /**
     * Number of uploads started in the current batch; it is raised in submitPictureToQiNiu and
     * lowered for each failed save.
     */
    private int mImagesSize;
    /**
     * Number of images in the current batch saved on the server.
     */
    private int numImagesOK = 0;
    private String mOrderNumber;
    private String mTag;
    /**
     * Null when the extra is missing or empty; the order is then treated as not finished.
     */
    private CarOrderData carOrder;  //当前订单信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String strCarOrder = getIntent().getStringExtra("TAG_CAR_ORDER");
        if (!TextUtils.isEmpty(strCarOrder)) {
            carOrder = JsonUtil.fromJson(strCarOrder, CarOrderData.class);
        }

        responseHandler = new InvoiceChooseAndShowHandler();

        // The token request and loadData's list request run at once, and their replies may reach
        // the handler in either order.
        if (NetworkUtils.checkNetwork(this)) {
            RequestFactory.getQiNiuToken(this, responseHandler);// 七牛token请求
        }

        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        mTag = getIntent().getStringExtra("TAG_INVOICE_IMAGES");
        initViews();
        loadData();
    }


    private void initViews() {
        if (carOrder != null && carOrder.getStatus() == CarOrderStatus.FINISH) {
            bnAddImage.disable();
        }
        // mTag is also the filter for the list request and is sent with every saved image.
        mTvInvoiceTag.setText("请上传" + mTag);
    }

    private void loadData() {
        if (!NetworkUtils.checkNetwork(this)) {
            ToastUtil.show(this, "请检查网络链接是否可用");
            return;
        }
        Map<String, String> getListCarOrderReceiptImageMap = new HashMap<>();
        getListCarOrderReceiptImageMap.put("orderNo", mOrderNumber);
        getListCarOrderReceiptImageMap.put("tag", mTag);
        RequestFactory.getListCarOrderReceiptImage(this, responseHandler, getListCarOrderReceiptImageMap);

    }

    @OnClick(R.id.bn_add_invoice_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bn_add_invoice_image:
                // The token is asked for again only when it is still empty; the picker opens
                // either way.
                if (TextUtils.isEmpty(qiniu_token) && NetworkUtils.checkNetwork(this)) {
                    RequestFactory.getQiNiuToken(this, responseHandler);
                }
                PictureSelectorUtil.getInstance().initPictureSelector(this);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick leaves the counters unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: {
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null){
                        return;
                    }
                    // Case 132 counts saved images against this total. It counts only the images
                    // that submitPictureToQiNiu uploads. numImagesOK is reset for each new selection.
                    mImagesSize = 0;
                    numImagesOK = 0;
                    for (int i = 0; i < selectList.size(); i++) {
                        // Uncompressed picks are skipped. If decodeFile cannot decode the file it
                        // returns null, and submitPictureToQiNiu then shows a toast instead of
                        // uploading.
                        if (selectList.get(i).isCompressed()) {
                            Bitmap bitmap = BitmapFactory.decodeFile(selectList.get(i).getCompressPath());
                            submitPictureToQiNiu(selectList.get(i).getCompressPath(), bitmap);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * 上传图片到七牛
     */
    private void submitPictureToQiNiu(String filePath, Bitmap bitmap) {
        // All three inputs are required. On failure nothing is counted, so the batch total covers
        // only uploads actually started.
        if (!TextUtils.isEmpty(mOrderNumber) && filePath != null && !TextUtils.isEmpty(filePath) && bitmap != null) {
            showSubmittingDialog("图片上传中...");
            // This is counted before the upload is sent, so the total is in place before any save
            // reply can be counted against it.
            mImagesSize++;
            UploadEntity uploadEntity = new UploadEntity();
            File file = new File(filePath);
            uploadEntity.setFile(file);
            uploadEntity.setQiNiuToken(qiniu_token);
            // The storage key is built from the order number and file name, so two picks with the
            // same file name in one order get the same key.
            uploadEntity.setQiniu_key("ehcSales/" + mOrderNumber + "/" +file.getName() );
            Map<String, String> param = new HashMap<>();
            param.put("shopCode", PrefManager.getInstance(getApplicationContext()).getShopCode());
            // The bitmap is known to be non-null here, so width and height are its real pixel
            // size.
            param.put("width", bitmap == null ? String.valueOf(0) : "" + bitmap.getWidth());
            param.put("height", bitmap == null ? String.valueOf(0) : "" + bitmap.getHeight());
            param.put("name", file.getName());
            uploadEntity.setParamMap(param);
            // The result comes back to responseHandler as UPLOAD_FILE_TO_QINIU_OK with the
            // UploadEntity, or as UPLOAD_FILE_TO_QINIU_FAIL.
            QiNiuUploadManager.uploadFileToQiNiu(responseHandler, uploadEntity);
        }else{
            ToastUtil.show(this, "合同id为空或未添加图片");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.invoice_choose_and_show_activity;
    }

    @Override
    public String getTitleText() {
        return "发票上传";
    }


    @SuppressLint("HandlerLeak")
    private class InvoiceChooseAndShowHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_QI_NIU_TOKEN_OK://请求七牛token成功
                    if (msg.obj instanceof String) {
                        qiniu_token = (String) msg.obj;
                        LogUtil.e("qiniu_token received");
                    }
                    break;
                case Constants.GET_QI_NIU_TOKEN_FAIL:
                    if (msg.obj instanceof BaseError) {
                        ToastUtil.show(InvoiceChooseAndShowActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.UPLOAD_FILE_TO_QINIU_OK://图片上传七牛成功
                    if (msg.obj instanceof UploadEntity) {
                        UploadEntity uploadEntity = (UploadEntity) msg.obj;
                        if(uploadEntity == null){
                            return;
                        }
                        // The download URL from the upload result is saved with the order number,
                        // file name and tag. That save's reply arrives as
                        // POST_CAR_ORDER_RECEIPT_IMAGE_OK or POST_CAR_ORDER_RECEIPT_IMAGE_FAIL.
                        String imageUrl = uploadEntity.getDownLoadUrl();
                        String fileName = uploadEntity.getFile().getName();
                        Map<String, Object> uploadCarContactMap = new HashMap<>();
                        uploadCarContactMap.put("orderNo", mOrderNumber);
                        uploadCarContactMap.put("fileName", fileName);
                        uploadCarContactMap.put("imageUrl", imageUrl);
                        uploadCarContactMap.put("tag", mTag);
                        RequestFactory.postCarOrderReceiptImage(InvoiceChooseAndShowActivity.this, responseHandler, uploadCarContactMap);
                    }
                    break;
                case Constants.UPLOAD_FILE_TO_QINIU_FAIL://图片上传七牛失败
                    if(msg.obj instanceof BaseError){
                        // The dialog is closed at once, then a generic message and the server's
                        // message are shown.
                        closeSubmittingDialog();
                        ToastUtil.show(InvoiceChooseAndShowActivity.this,  "图片上传失败");
                        ToastUtil.show(InvoiceChooseAndShowActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_CAR_ORDER_RECEIPT_IMAGE_OK://单据图片保存成功
                    // Only when every image of the batch is saved or has failed to save does the
                    // dialog close and the list reload.
                    numImagesOK ++;
                    if (numImagesOK == mImagesSize) {
                        closeSubmittingDialog();
                        //全部图片保存到服务器以后再刷新列表
                        loadData();
                    }
                    break;
                case Constants.GET_LIST_CAR_ORDER_RECEIPT_IMAGE_FAIL:
                    if (msg.obj instanceof BaseError) {
                        ToastUtil.show(InvoiceChooseAndShowActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_CAR_ORDER_RECEIPT_IMAGE_FAIL:
                    // A failed save leaves the batch, so the completion check can still succeed.
                    // For example, with three uploads started, two saves succeed (numImagesOK 2),
                    // and one fails (mImagesSize 3 to 2), the counts match and the list reloads.
                    mImagesSize--;
                    if (numImagesOK == mImagesSize) {
                        closeSubmittingDialog();
                        loadData();
                    }
                    if (msg.obj instanceof BaseError) {
                        ToastUtil.show(InvoiceChooseAndShowActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.GET_LIST_CAR_ORDER_RECEIPT_IMAGE_OK://获取发票图片列表成功
                    if (msg.obj instanceof List) {
                        closeSubmittingDialog();
                        @SuppressWarnings("unchecked")
                        ArrayList<CarOrderImageInfo> otherReceiptImageData = (ArrayList<CarOrderImageInfo>) msg.obj;
                        // Same rule as initViews: a FINISH order makes the list read-only.
                        boolean readonly = false;
                        if (InvoiceChooseAndShowActivity.this.carOrder != null && InvoiceChooseAndShowActivity.this.carOrder.getStatus() == CarOrderStatus.FINISH) {
                            readonly = true;
                        }
                        // A new adapter is built on every load and replaces the previous list.
                        OtherReceiptImageAdapter adapter = new OtherReceiptImageAdapter(InvoiceChooseAndShowActivity.this);
                        adapter.setData(otherReceiptImageData, readonly);
                        mListViewInvoiceImageList.setAdapter(adapter);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
