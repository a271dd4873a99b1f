/*
 * Shows the extra payment-receipt images of one car order and uploads new ones. onCreate reads the
 * order JSON and order number from the intent, asks for an upload token and loads the image list,
 * and every result then arrives at OtherReceiptImageHandler. After the user picks images,
 * onActivityResult hands each compressed file to submitPictureToQiNiu, which uploads it to Qiniu.
 * Each successful upload posts its URL to the server, and the list reloads once every counted
 * upload has been posted or has failed. Orders with status FINISH are read-only: the add button is
 * disabled and the adapter is built read-only.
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

import butterknife.BindView;
import butterknife.ButterKnife;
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
 * 其他付款凭证
 */
public class OtherReceiptImageActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind; a fresh adapter is set on it each time the image list is
     * received.
     */
    @BindView(R.id.list_view_other_receipt_image_list)
    MyListView mListViewOtherReceiptImageList;
    @BindView(R.id.bn_add_other_receipt_image)
    EhcButton bnAddImage;
    /**
     * Taken from the "ORDER_NUMBER" extra and used three ways: as orderNo in the list query, as
     * orderNo in each image post, and as part of the upload key.
     */
    private String mOrderNumber;
    /**
     * Stays null until GET_QI_NIU_TOKEN_OK arrives; onViewClicked asks for it again while it is
     * still empty.
     */
    private String qiniu_token;
    /**
     * This is the number of uploads started for the last picked batch. It is reset in
     * onActivityResult and compared against numImagesOK in case 129.
     */
    private int mImagesSize;//添加的图片数量
    /**
     * Counts the POST_OTHER_RECEIPT_IMAGE_OK replies for the current batch; it is reset together
     * with mImagesSize when images are picked.
     */
    private int numImagesOK = 0;//成功上传图片数量
    /**
     * Null when the "TAG_CAR_ORDER" extra is missing or empty; a null order is treated as
     * editable.
     */
    private CarOrderData carOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String strCarOrder = getIntent().getStringExtra("TAG_CAR_ORDER");
        if (!TextUtils.isEmpty(strCarOrder)) {
            carOrder = JsonUtil.fromJson(strCarOrder, CarOrderData.class);
        }
        // Binding must come before initViews, which uses bnAddImage.
        ButterKnife.bind(this);
        // Assigned before any request, because every request is given responseHandler to report
        // back to.
        responseHandler = new OtherReceiptImageHandler();
        if (NetworkUtils.checkNetwork(this)) {
            RequestFactory.getQiNiuToken(this, responseHandler);
        }
        // Must be set before loadData, which sends it as orderNo.
        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        initViews();
        loadData();
    }

    /**
     * Only an order whose status is FINISH disables adding; a missing order leaves the button
     * enabled.
     */
    private void initViews() {
        if (carOrder != null) {
            if (carOrder.getStatus() == CarOrderStatus.FINISH) {//只读模式
                bnAddImage.disable();
            } else {
                bnAddImage.enable();
            }
        } else {
            bnAddImage.enable();
        }
    }

    @SuppressLint("HandlerLeak")
    private class OtherReceiptImageHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_QI_NIU_TOKEN_FAIL:
                    if (msg.obj instanceof BaseError) {
                        final BaseError error = (BaseError) msg.obj;
                        ToastUtil.show(OtherReceiptImageActivity.this, error.getError());
                    }
                    break;
                case Constants.GET_QI_NIU_TOKEN_OK:
                    if (msg.obj instanceof String) {
                        qiniu_token = (String) msg.obj;
                        LogUtil.e("qiniu_token received");
                    }
                    break;
                case Constants.UPLOAD_FILE_TO_QINIU_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        final BaseError error = (BaseError) msg.obj;
                        ToastUtil.show(OtherReceiptImageActivity.this, "图片上传失败");
                        ToastUtil.show(OtherReceiptImageActivity.this, error.getError());
                    }
                    break;
                // The upload succeeded, so the image is registered on the server under the local
                // file name and its download URL; the reply comes back as
                // POST_OTHER_RECEIPT_IMAGE_OK or POST_OTHER_RECEIPT_IMAGE_FAIL.
                case Constants.UPLOAD_FILE_TO_QINIU_OK:
                    if (msg.obj instanceof UploadEntity) {
                        final UploadEntity uploadEntity = (UploadEntity) msg.obj;
                        if (uploadEntity == null) {
                            return;
                        }
                        final String imageUrl = uploadEntity.getDownLoadUrl();
                        final String fileName = uploadEntity.getFile().getName();
                        Map<String, Object> uploadCarContactMap = new HashMap<>();
                        uploadCarContactMap.put("orderNo", mOrderNumber);
                        uploadCarContactMap.put("fileName", fileName);
                        uploadCarContactMap.put("imageUrl", imageUrl);
                        RequestFactory.postOtherReceiptImage(OtherReceiptImageActivity.this, responseHandler, uploadCarContactMap);
                    }
                    break;
                case Constants.GET_OTHER_RECEIPT_IMAGE_FAIL:
                    closeSubmittingDialog();
                    if (msg.obj instanceof BaseError) {
                        final BaseError error = (BaseError) msg.obj;
                        ToastUtil.show(OtherReceiptImageActivity.this, error.getError());
                    }
                    break;
                // Uses the same read-only rule as initViews, and closes the dialog that
                // submitPictureToQiNiu opened.
                case Constants.GET_OTHER_RECEIPT_IMAGE_OK:
                    if (msg.obj instanceof List) {
                        final ArrayList<CarOrderImageInfo> otherReceiptImageData = (ArrayList<CarOrderImageInfo>) msg.obj;
                        boolean isReadOnly = false;
                        if (carOrder != null && carOrder.getStatus() == CarOrderStatus.FINISH) {
                            isReadOnly = true;
                        }
                        final OtherReceiptImageAdapter adapter = new OtherReceiptImageAdapter(OtherReceiptImageActivity.this);
                        adapter.setData(otherReceiptImageData, isReadOnly);
                        mListViewOtherReceiptImageList.setAdapter(adapter);
                        closeSubmittingDialog();
                    }
                    break;
                case Constants.POST_OTHER_RECEIPT_IMAGE_OK:
                    // 只有都上传成功后才进行刷新数据
                    numImagesOK++;
                    // Example: with three images counted, mImagesSize is 3; the third OK brings
                    // numImagesOK to 3 and the list reloads once.
                    if (numImagesOK == mImagesSize) {
                        loadData();
                    }
                    break;
                case Constants.POST_OTHER_RECEIPT_IMAGE_FAIL:
                    closeSubmittingDialog();
                    // A failed post lowers the expected count so the batch can still finish.
                    // Example: three uploads, one post fails, so mImagesSize becomes 2. If two OKs
                    // have already arrived, 2 == 2 and the list reloads now; otherwise it reloads
                    // when the second OK arrives.
                    mImagesSize--;
                    if (numImagesOK == mImagesSize) {
                        loadData();
                    }
                    if (msg.obj instanceof BaseError) {
                        final BaseError error = (BaseError) msg.obj;
                        ToastUtil.show(OtherReceiptImageActivity.this, error.getError());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取其他付款凭证列表
     */
    private void loadData() {
        // Without a network the current list stays as it is and only a toast is shown.
        if (!NetworkUtils.checkNetwork(this)) {
            ToastUtil.show(this, "请检查网络链接是否可用");
            return;
        }
        Map<String, String> getOtherReceiptImageMap = new HashMap<>();
        // Appending "" turns a null order number into the text "null" instead of a null value.
        getOtherReceiptImageMap.put("orderNo", mOrderNumber + "");
        RequestFactory.getOtherReceiptImage(this, responseHandler, getOtherReceiptImageMap);
    }

    @Override
    public int getLayoutId() {
        return R.layout.other_receipt_image_activity;
    }

    @Override
    public String getTitleText() {
        return "其他付款凭证";
    }

    @OnClick(R.id.bn_add_other_receipt_image)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bn_add_other_receipt_image) {
            // Asks for the token again if it has not arrived, then opens the picker; the chosen
            // images come back in onActivityResult.
            if (TextUtils.isEmpty(qiniu_token) && NetworkUtils.checkNetwork(this)) {
                RequestFactory.getQiNiuToken(this, responseHandler);
            }
            PictureSelectorUtil.getInstance().initPictureSelector(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only reacts to the picker's request code when the user confirmed the selection.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null) {
                return;
            }
            // Both counters start from zero for each picked batch; the previous batch's counts are
            // dropped.
            mImagesSize = 0;
            numImagesOK = 0;
            for (int i = 0; i < selectList.size(); i++) {
                // Only compressed entries are uploaded; any other entry is skipped and never
                // counted.
                if (selectList.get(i).isCompressed()) {
                    Bitmap bmap = BitmapFactory.decodeFile(selectList.get(i).getCompressPath());
                    submitPictureToQiNiu(selectList.get(i).getCompressPath(), bmap);
                }
            }
        }
    }

    /**
     * 将图片上传到七牛云服务器，并上传的服务器
     */
    private void submitPictureToQiNiu(String compressPath, Bitmap bmap) {
        // A missing order number, an empty path or a file that failed to decode shows a toast and
        // is not counted in mImagesSize.
        if (TextUtils.isEmpty(mOrderNumber) || compressPath == null || TextUtils.isEmpty(compressPath) || bmap == null) {
            ToastUtil.show(OtherReceiptImageActivity.this, "合同id为空或未添加图片");
        } else {
            showSubmittingDialog("图片上传中...");
            // Counted here as each upload starts, so the handler compares its OK replies against
            // the number of uploads actually begun.
            mImagesSize++;
            UploadEntity uploadEntity = new UploadEntity();
            final File file = new File(compressPath);
            uploadEntity.setFile(file);
            uploadEntity.setQiNiuToken(qiniu_token);
            // Example: order "A1" and file "x.jpg" give the key "ehcSales/A1/x.jpg".
            String mQiNiuKey = "ehcSales/" + mOrderNumber + "/" + file.getName();
            uploadEntity.setQiniu_key(mQiNiuKey);
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("shopCode", PrefManager.getInstance(getApplicationContext()).getShopCode());
            paramMap.put("width", bmap == null ? String.valueOf(0) : bmap.getWidth() + "");
            paramMap.put("height", bmap == null ? String.valueOf(0) : bmap.getHeight() + "");
            paramMap.put("name", file.getName());
            uploadEntity.setParamMap(paramMap);
            // The result comes back to the handler as UPLOAD_FILE_TO_QINIU_OK, which triggers the
            // server post, or as UPLOAD_FILE_TO_QINIU_FAIL.
            QiNiuUploadManager.uploadFileToQiNiu(responseHandler, uploadEntity);
        }
    }
}
