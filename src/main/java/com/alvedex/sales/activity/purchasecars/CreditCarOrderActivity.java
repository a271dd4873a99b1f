/*
 * Lets a user view and add the credit-document images of one car order. onCreate reads the order
 * JSON and order number from the Intent, requests an upload token and loads the current image
 * list. Adding images opens the picture selector. Each compressed pick is uploaded to QiNiu
 * storage, its URL is posted to the server against the order, and a successful post reloads the
 * list. All network replies arrive as messages on CreditCarOrderHandler, which also stores the
 * token for uploads. An order with status FINISH is read-only: the add button is disabled and the
 * adapter is told so.
 */
package com.alvedex.sales.activity.purchasecars;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.adapter.OtherImageAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.entity.CarOrderImageInfo;
import com.alvedex.sales.net.entity.CreditCarOrderData;
import com.alvedex.sales.net.qiniuupload.QiNiuUploadManager;
import com.alvedex.sales.net.qiniuupload.UploadEntity;
import com.alvedex.sales.net.type.CarOrderStatus;
import com.alvedex.sales.utiles.JsonUtil;
import com.alvedex.sales.utiles.LogUtil;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.EhcButton;
import com.alvedex.sales.widget.ImageShowActivity;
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
 * 同贷书上传
 */

public class CreditCarOrderActivity extends BaseActivity {

    @BindView(R.id.layout_credit_car_order_picture_show)
    LinearLayout mLayoutCreditCarOrderPictureShow;
    @BindView(R.id.list_view_credit_car_order_picture_list)
    MyListView mListViewCreditCarOrderPictureList;
    @BindView(R.id.bn_add_credit_car_order_image)
    EhcButton bnAddImage;
    /**
     * Order key used for listing, uploading and posting images; also part of each storage key.
     */
    private String mOrderNumber;
    /**
     * Upload token, set only by the GET_QI_NIU_TOKEN_OK message and empty until that reply
     * arrives.
     */
    private String qiniu_token;
    /**
     * Parsed order, null when the Intent has no TAG_CAR_ORDER JSON; null counts as not finished,
     * so editing stays enabled.
     */
    private CarOrderData carOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String stringCarOrder = getIntent().getStringExtra("TAG_CAR_ORDER");
        if (!TextUtils.isEmpty(stringCarOrder)) {
            carOrder = JsonUtil.fromJson(stringCarOrder, CarOrderData.class);
        }
        // Set before any request, because each request call is passed the current responseHandler.
        responseHandler = new CreditCarOrderHandler();
        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        initViews();
        // Without a network the token request is skipped here; a later tap on the add button tries
        // again.
        if (NetworkUtils.checkNetwork(this)) {
            RequestFactory.getQiNiuToken(this, responseHandler);
        }
        // Sent right after the token request, so the two replies may arrive in either order.
        loadNetData();
    }

    private void initViews() {
        // Same FINISH test as in bindDataToAdapter; the two must agree for the button and the list
        // to match.
        if (carOrder != null && carOrder.getStatus() == CarOrderStatus.FINISH) {//如果状态为已完成，订单为只读
            bnAddImage.disable();
        } else {
            bnAddImage.enable();
        }
    }

    @OnClick(R.id.bn_add_credit_car_order_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bn_add_credit_car_order_image:
                //选择图片
                if (TextUtils.isEmpty(qiniu_token) && NetworkUtils.checkNetwork(this)) {
                    RequestFactory.getQiNiuToken(this, responseHandler);
                }
                PictureSelectorUtil.getInstance().initPictureSelector(this);
                break;
            default:
                break;
        }
    }

    /**
     * 获取同贷书图片列表
     */
    private void loadNetData() {
        if (!NetworkUtils.checkNetwork(this)) {
            ToastUtil.show(this, "请检查网络链接是否可用");
            return;
        }
        // The reply arrives as GET_LIST_CAR_ORDER_CREDIT_IMAGE_OK or _FAIL on responseHandler.
        Map<String, String> getOtherFormImageListMap = new HashMap<>();
        getOtherFormImageListMap.put("orderNo", mOrderNumber);
        RequestFactory.getListCarOrderCreditImage(this, responseHandler, getOtherFormImageListMap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, and only PictureConfig.CHOOSE_REQUEST is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null) return;
                    for (int i = 0; i < selectList.size(); i++) {
                        // Only compressed items are uploaded, from their compressed file path, and
                        // other picks are skipped. Each item starts its own upload, so picking
                        // three images sends three uploads.
                        if (selectList.get(i).isCompressed()) {
                            Bitmap bitmap = BitmapFactory.decodeFile(selectList.get(i).getCompressPath());
                            submitPictureToQiNiu(selectList.get(i).getCompressPath(), bitmap);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 此文件上传到七牛
     */
    private void submitPictureToQiNiu(String file, Bitmap bitmap) {
        // Refuses to upload without an order number, a file path or a decoded bitmap, e.g. when
        // decodeFile could not read the file.
        if (TextUtils.isEmpty(mOrderNumber) || (file == null || TextUtils.isEmpty(file))
                || bitmap == null) {
            ToastUtil.show(this, "合同id为空或未添加图片");
            return;
        }
        // The dialog stays up through the upload and the server post that follows; it is closed by
        // the post reply or by an upload failure.
        showSubmittingDialog("图片上传中...");
        UploadEntity uploadEntity = new UploadEntity();
        File fileReal = new File(file);
        uploadEntity.setFile(fileReal);
        uploadEntity.setQiNiuToken(qiniu_token);
        // Storage key groups files by order, e.g. order A1 with /sdcard/x/img.jpg gives
        // ehcSales/A1/img.jpg.
        String qiniu_key = "ehcSales/" + mOrderNumber + "/" + new File(file).getName();
        uploadEntity.setQiniu_key(qiniu_key);
        Map<String, String> param = new HashMap<>();
        param.put("shopCode", PrefManager.getInstance(getApplicationContext()).getShopCode());
        //合同ID
        param.put("orderNo", mOrderNumber);
        //保存图片宽度
        param.put("width", bitmap == null ? String.valueOf(0) : ("" + bitmap.getWidth()));
        //保存图片高度
        param.put("height", bitmap == null ? String.valueOf(0) : ("" + bitmap.getHeight()));
        param.put("name", fileReal.getName());
        uploadEntity.setParamMap(param);
        // The reply comes back as UPLOAD_FILE_TO_QINIU_OK or _FAIL on responseHandler.
        QiNiuUploadManager.uploadFileToQiNiu(responseHandler, uploadEntity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.credit_car_order_activity;
    }

    @Override
    public String getTitleText() {
        return "同贷书上传";
    }

    @SuppressLint("HandlerLeak")
    private class CreditCarOrderHandler extends ResponseHandler {
        /**
         * Each case acts only when msg.obj has the expected type; otherwise the message is dropped
         * and the dialog is left as it is.
         */
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_LIST_CAR_ORDER_CREDIT_IMAGE_OK://获取图片列表成功
                    if (msg.obj instanceof List) {
                        closeSubmittingDialog();
                        // Kept as an ArrayList because bindDataToAdapter passes it to the image
                        // viewer as a Serializable.
                        ArrayList<CarOrderImageInfo> otherFormImageData = (ArrayList<CarOrderImageInfo>) msg.obj;
                        bindDataToAdapter(otherFormImageData);
                    }
                    break;
                case Constants.GET_LIST_CAR_ORDER_CREDIT_IMAGE_FAIL://获取图片列表失败
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(CreditCarOrderActivity.this, (((BaseError) msg.obj).getError()));
                    }
                    break;
                case Constants.UPLOAD_FILE_TO_QINIU_OK://七牛图片上传成功
                    if (msg.obj instanceof UploadEntity) {
                        // This is the second step of an add: the storage URL and file name are
                        // posted to the server under the order number, and the dialog stays open
                        // until that post replies.
                        UploadEntity uploadEntity = (UploadEntity) msg.obj;
                        if (uploadEntity == null) return;
                        String imageUrl = uploadEntity.getDownLoadUrl();
                        String fileName = uploadEntity.getFile().getName();
                        Map<String, Object> uploadOtherFormMap = new HashMap<>();
                        uploadOtherFormMap.put("orderNo", mOrderNumber);
                        uploadOtherFormMap.put("fileName", fileName);
                        uploadOtherFormMap.put("imageUrl", imageUrl);
                        RequestFactory.postCarOrderCreditImage(CreditCarOrderActivity.this, responseHandler, uploadOtherFormMap);
                    }
                    break;
                case Constants.UPLOAD_FILE_TO_QINIU_FAIL://七牛图片上传失败
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        // Two toasts: a fixed upload-failed text, then the error from BaseError.
                        ToastUtil.show(CreditCarOrderActivity.this, "图片上传失败");
                        ToastUtil.show(CreditCarOrderActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_CAR_ORDER_CREDIT_IMAGE_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(CreditCarOrderActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_CAR_ORDER_CREDIT_IMAGE_OK://图片上传成功后，重新获取图片列表
                    if (msg.obj instanceof CreditCarOrderData) {
                        closeSubmittingDialog();
                        // A successful post reloads the whole list rather than appending the new
                        // image.
                        loadNetData();
                    }
                    break;
                case Constants.GET_QI_NIU_TOKEN_OK://获取七牛token成功
                    if (msg.obj instanceof String) {
                        // Stored for every later upload; the add button requests no new token
                        // while this is non-empty.
                        qiniu_token = (String) msg.obj;
                        LogUtil.e("qiniu_token received");
                    }
                    break;
                case Constants.GET_QI_NIU_TOKEN_FAIL://获取七牛token失败
                    if (msg.obj instanceof BaseError) {
                        // Only the error is shown, and qiniu_token keeps its previous value.
                        ToastUtil.show(CreditCarOrderActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                default:
                    break;
            }
        }

        private void bindDataToAdapter(final ArrayList<CarOrderImageInfo> otherFormImageData) {
            if (otherFormImageData == null) return;
            // Same FINISH rule as initViews; a null carOrder means editable.
            boolean readonly = carOrder != null && carOrder.getStatus() == CarOrderStatus.FINISH;
            // A new adapter and click listener are set on every reload, replacing the previous
            // ones.
            OtherImageAdapter adapter = new OtherImageAdapter(CreditCarOrderActivity.this);
            adapter.setData(otherFormImageData, readonly);
            mListViewCreditCarOrderPictureList.setAdapter(adapter);
            //给每张图片添加点击事件，查看原始图片
            mListViewCreditCarOrderPictureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    // Hands the whole list and the tapped position to ImageShowActivity as
                    // TAG_IMAGE_LIST and IMAGE_INDEX.
                    bundle.putSerializable("TAG_IMAGE_LIST", otherFormImageData);
                    bundle.putInt("IMAGE_INDEX", position);
                    goToWithData(ImageShowActivity.class, bundle);
                }
            });
        }
    }
}
