/*
 * Shows and uploads the extra form images attached to one sales order. onCreate reads the order
 * JSON and order number from the intent, asks for an upload token, enables the add button unless
 * the order is FINISH, and requests the image list. Picked, compressed images go to
 * QiNiuUploadManager; each upload success posts the image URL to the server, and each post success
 * reloads the list. All network replies arrive as messages on one OtherFormImageHandler, which
 * writes qiniu_token and rebuilds the list adapter, so the token and list state are shared between
 * the upload path and the handler.
 */
package com.alvedex.sales.activity.salescontract;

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
import com.alvedex.sales.net.entity.PostOtherImageOkData;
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
 * 其他表单页面
 */

public class OtherFormImageActivity extends BaseActivity {


    @BindView(R.id.layout_other_form_picture)
    LinearLayout mLayoutOtherFormPicture;
    @BindView(R.id.list_view_other_form_picture_list)
    MyListView mListViewOtherFormPictureList;
    @BindView(R.id.bn_add_other_form_image)
    EhcButton bnAddImage;

    /**
     * Parsed from the TAG_CAR_ORDER extra; stays null when that extra is missing or empty, which
     * both the add-button check and the read-only check treat as an unfinished order.
     */
    private CarOrderData carOrder;
    /**
     * Order number from ORDER_NUMBER; it keys the list request, the upload path and the image
     * post, and an empty value blocks every upload in submitPictureToQiNiu.
     */
    private String mOrderNumber;
    /**
     * Upload token set only by the GET_QI_NIU_TOKEN_OK message; null until that reply arrives.
     */
    private String qiniu_token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String strCarOrder = getIntent().getStringExtra("TAG_CAR_ORDER");
        if (!TextUtils.isEmpty(strCarOrder)) {
            carOrder = JsonUtil.fromJson(strCarOrder, CarOrderData.class);
        }
        // The handler must exist before any request below, since each request is given this
        // handler to reply to.
        responseHandler = new OtherFormImageHandler();
        //初始化订单号
        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");

        //上传图片需要获取token，所以在这里获取一次
        if (NetworkUtils.checkNetwork(this)) {
            // Fetched here when online, and again when the picker opens without a token; an
            // upload started before message 108 arrives carries the current null token.
            RequestFactory.getQiNiuToken(this, responseHandler);
        }
        initViews();
        loadNetData();
    }

    private void initViews() {
        // Uploading is allowed when no order was passed or its status is anything but FINISH;
        // bindDataToAdapter uses the exact opposite test for read-only, so the button and the list
        // mode stay in step.
        boolean canUpload = carOrder == null || carOrder.getStatus() != CarOrderStatus.FINISH ? true : false;
        if (canUpload) {
            bnAddImage.enable();
        } else {
            bnAddImage.disable();
        }
    }

    //加载网络请求
    private void loadNetData() {
        // Offline, the list is not requested at all and the current list stays as it is; this also
        // applies to the reload after a successful image post.
        if (!NetworkUtils.checkNetwork(this)) {
            ToastUtil.show(this, "请检查网络链接是否可用");
            return;
        }
        Map<String, String> getOtherFormImageListMap = new HashMap<>();
        getOtherFormImageListMap.put("orderNo", mOrderNumber);
        RequestFactory.getOtherFormImageList(this, responseHandler, getOtherFormImageListMap);
    }

    @OnClick(R.id.bn_add_other_form_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bn_add_other_form_image:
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
        // Only a confirmed CHOOSE_REQUEST result is handled; cancelled picks and other request
        // codes pass through with no effect.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null) {
                    return;
                }
                // Each compressed image starts its own upload and its own submitting dialog;
                // entries that were not compressed are skipped without notice, so picking three
                // compressed images gives three uploads and up to three later list reloads.
                for (int i = 0; i < selectList.size(); i++) {
                    if (selectList.get(i).isCompressed()) {
                        // The decoded bitmap is used only to read width and height for the upload
                        // parameters; a file that fails to decode gives null and is then rejected
                        // below with a toast.
                        Bitmap bitmap = BitmapFactory.decodeFile(selectList.get(i).getCompressPath());
                        submitPictureToQiNiu(selectList.get(i).getCompressPath(), bitmap);
                    }
                }
            }
        }
    }

    //提交图片到七牛上进行管理
    private void submitPictureToQiNiu(String picturePath, Bitmap bitmap) {
        //订单号、图片路径和图片都不为空时才上传
        if (!TextUtils.isEmpty(mOrderNumber) && picturePath != null && !TextUtils.isEmpty(picturePath)
                && bitmap != null) {
            //UploadEntity是上传到七牛的类
            showSubmittingDialog("图片上传中...");
            // The entity bundles the file, the current token, the storage key and the extra
            // parameters for QiNiuUploadManager.
            UploadEntity uploadEntity = new UploadEntity();
            File file = new File(picturePath);
            uploadEntity.setFile(file);
            uploadEntity.setQiNiuToken(qiniu_token);
            // The key groups files by order: order A1 with file /sdcard/img_01.jpg gives
            // ehcSales/A1/img_01.jpg, so two picks with the same file name in one order share one
            // key.
            uploadEntity.setQiniu_key("ehcSales" + "/" + mOrderNumber + "/" + file.getName());
            //设置七牛的参数
            Map<String, String> param = new HashMap<>();
            param.put("shopCode", PrefManager.getInstance(getApplicationContext()).getShopCode());
            param.put("orderNo", mOrderNumber);
            param.put("width", bitmap == null ? String.valueOf(0) : bitmap.getWidth() + "");
            param.put("height", bitmap == null ? String.valueOf(0) : bitmap.getHeight() + "");
            param.put("name", file.getName());
            uploadEntity.setParamMap(param);
            QiNiuUploadManager.uploadFileToQiNiu(responseHandler, uploadEntity);
        } else {
            // Shown once per rejected image, so several failed picks show several toasts.
            ToastUtil.show(this, "合同id为空或未添加图片");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.other_form_image_activity;
    }

    @Override
    public String getTitleText() {
        return "其他表单";
    }


    /**
     * Dispatches every network reply for this screen on msg.what; each case checks the type of
     * msg.obj first and ignores the message when it does not match.
     */
    @SuppressLint("HandlerLeak")
    private class OtherFormImageHandler extends ResponseHandler {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case Constants.GET_QI_NIU_TOKEN_OK:
                    if (msg.obj instanceof String) {
                        // Uploads built after this point carry the token; uploads already started
                        // keep the value they were built with.
                        qiniu_token = (String) msg.obj;
                        LogUtil.e("qiniu_token received");
                    }
                    break;
                case Constants.GET_QI_NIU_TOKEN_FAIL:
                    if (msg.obj instanceof BaseError) {
                        ToastUtil.show(OtherFormImageActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.UPLOAD_FILE_TO_QINIU_OK:
                    // 上传成功时的反馈
                    if (msg.obj instanceof UploadEntity) {
                        UploadEntity uploadEntity = (UploadEntity) msg.obj;
                        if (uploadEntity == null) return;
                        // The server record is posted with the download URL from the upload and
                        // the local file name, which is also the last part of the storage key; the
                        // dialog stays open until the post reply.
                        String imageUrl = uploadEntity.getDownLoadUrl();
                        String fileName = uploadEntity.getFile().getName();
                        Map<String, Object> uploadOtherFormMap = new HashMap<>();
                        uploadOtherFormMap.put("orderNo", mOrderNumber);
                        uploadOtherFormMap.put("fileName", fileName);
                        uploadOtherFormMap.put("imageUrl", imageUrl);
                        RequestFactory.postOtherFormImage(OtherFormImageActivity.this, responseHandler, uploadOtherFormMap);
                    }
                    break;
                case Constants.UPLOAD_FILE_TO_QINIU_FAIL:
                    //其它表单图片上传失败
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(OtherFormImageActivity.this, "图片上传失败");
                        ToastUtil.show(OtherFormImageActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_OTHER_FORM_IMAGE_OK:
                    //图片信息提交成功后刷新列表
                    if (msg.obj instanceof PostOtherImageOkData) {
                        closeSubmittingDialog();
                        // Reloading rebuilds the whole adapter from the server list rather than
                        // adding the one new image.
                        loadNetData();
                    }
                    break;
                case Constants.POST_OTHER_FORM_IMAGE_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(OtherFormImageActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.GET_OTHER_FORM_IMAGE_LIST_OK:
                    //获取其他表单图片成功
                    if (msg.obj instanceof List) {
                        // Closes the dialog left open by the upload and post steps once the
                        // refreshed list arrives.
                        closeSubmittingDialog();
                        final ArrayList<CarOrderImageInfo> otherFormImageData = (ArrayList<CarOrderImageInfo>) msg.obj;
                        bindDataToAdapter(otherFormImageData);
                    }
                    break;
                case Constants.GET_OTHER_FORM_IMAGE_LIST_FAIL:
                    //获取其他表单图片失败
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(OtherFormImageActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                default:
                    break;
            }
        }


        /**
         * Builds a fresh adapter on each load; the click listener captures this load's list, so
         * the image viewer gets the same list and index the user tapped. A null list leaves the
         * previous adapter in place.
         */
        private void bindDataToAdapter(final ArrayList<CarOrderImageInfo> otherFormImageData) {
            if (otherFormImageData == null) return;
            boolean readonly = carOrder != null && carOrder.getStatus() == CarOrderStatus.FINISH ? true : false;
            OtherImageAdapter otherImageAdapter = new OtherImageAdapter(OtherFormImageActivity.this);
            otherImageAdapter.setData(otherFormImageData, readonly);
            mListViewOtherFormPictureList.setAdapter(otherImageAdapter);
            mListViewOtherFormPictureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TAG_IMAGE_LIST", otherFormImageData);
                    // IMAGE_INDEX is the tapped row, matching the order of the list passed as
                    // TAG_IMAGE_LIST.
                    bundle.putInt("IMAGE_INDEX", position);
                    goToWithData(ImageShowActivity.class, bundle);
                }
            });
        }

    }

}
