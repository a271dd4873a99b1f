/*
 * Shows the deposit receipt records of one sales contract order and lets the user attach receipt
 * photos to it. On creation the screen registers itself as the shared refresh callback, asks for a
 * Qiniu upload token and loads the order's receipt list. A new photo takes three steps: the
 * picture selector returns compressed files, each is uploaded to Qiniu, and the returned download
 * URL is then recorded against the order, after which the list is reloaded. Every network reply
 * comes back as a Message to the single responseHandler and is dispatched on msg.what. The token
 * is shared state that fills in asynchronously, and an upload uses whatever value the field holds
 * when it starts.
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
import com.alvedex.sales.adapter.SalesFrontMoneyImageAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.ImageInfo;
import com.alvedex.sales.net.entity.OaIncomeOrderData;
import com.alvedex.sales.net.qiniuupload.QiNiuUploadManager;
import com.alvedex.sales.net.qiniuupload.UploadEntity;
import com.alvedex.sales.utiles.LogUtil;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.utiles.inter.FinalPaymentCallBack;
import com.alvedex.sales.utiles.inter.FinalPaymentCallBackUtils;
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
 * 销售——收款凭证页面
 */

public class SalesFrontMoneyActivity extends BaseActivity implements FinalPaymentCallBack {

    /**
     * The list's adapter is replaced with a new one on every successful list load rather than
     * updated in place.
     */
    @BindView(R.id.list_view_front_money_picture_list)
    MyListView mListViewFrontMoneyPictureList;
    @BindView(R.id.layout_front_money_picture_show)
    LinearLayout mLayoutFrontMoneyPictureShow;

    private String mOrderNumber;// 销售合同号
    /**
     * Stays null until a GET_QI_NIU_TOKEN_OK reply arrives, and is overwritten by each later token
     * reply.
     */
    private String qiniu_token;// 七牛云上传标识

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler; the view fields are null
        // before this call.
        ButterKnife.bind(this);

        // 注册数据刷新的回调
        FinalPaymentCallBackUtils.getInstance();
        FinalPaymentCallBackUtils.setCallBack(this);

        // Must be created before the requests below, because each request posts its reply to this
        // handler.
        responseHandler = new SalesFrontMoneyHandler();
        // Null when the extra is absent; submitPictureToQiNiu then refuses every upload, and the
        // list request is sent with a null orderNo.
        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");

        // 获取七牛云身份标识
        if (NetworkUtils.checkNetwork(this))
            RequestFactory.getQiNiuToken(this, responseHandler);
        else ToastUtil.show(this, "请检查网络链接是否可用");

        // The list load does not wait for the token request, so the two requests run
        // independently.
        loadNetData();// 获取后台数据
    }

    /**
     * 获取后台数据
     */
    private void loadNetData() {
        if (NetworkUtils.checkNetwork(this)) {
            Map<String, String> getListIncomeOrderMap = new HashMap<>();
            getListIncomeOrderMap.put("orderNo", mOrderNumber);
            // Paging parameters are strings; start 0 and size 100 fetch at most the first 100
            // records.
            getListIncomeOrderMap.put("start", "0");
            getListIncomeOrderMap.put("size", "100");
            // The reply comes back as GET_LIST_INCOME_ORDER_OK carrying a List, or as
            // GET_LIST_INCOME_ORDER_FAIL carrying a BaseError.
            RequestFactory.getListIncomeOrder(this, responseHandler, getListIncomeOrderMap);
        } else ToastUtil.show(this, "请检查网络链接是否可用");
    }

    @OnClick(R.id.bn_add_income_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bn_add_income_image:
                // 设置图片选择器的属性并开启
                if (TextUtils.isEmpty(qiniu_token) && NetworkUtils.checkNetwork(this)) {
                    RequestFactory.getQiNiuToken(this, responseHandler);
                }
                PictureSelectorUtil.getInstance().initPictureSelector(this);
                break;
            default:
                break;
        }
    }

    // 选择照片后上传
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed selection is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null) return;

                    for (int i = 0; i < selectList.size(); i++) {
                        // Only compressed entries are uploaded, so uncompressed picks are skipped
                        // silently; each kept entry starts its own upload.
                        if (selectList.get(i).isCompressed()) {
                            // The bitmap is decoded only so its width and height can be sent;
                            // decodeFile yields null for an unreadable file, and the check in
                            // submitPictureToQiNiu rejects that case.
                            Bitmap bitmap = BitmapFactory.decodeFile(selectList.get(i).getCompressPath());
                            // 把图片压缩后的路径上传到七牛云
                            submitPictureToQiNiu(selectList.get(i).getCompressPath(), bitmap);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 把收款凭证保存到七牛云空间上
     */
    private void submitPictureToQiNiu(String fileAbsolutePath, Bitmap bitmap) {
        // 合同id为空或未添加图片时不上传
        if (TextUtils.isEmpty(mOrderNumber) || null == fileAbsolutePath
                || TextUtils.isEmpty(fileAbsolutePath) || null == bitmap) {
            ToastUtil.show(this, "合同id为空或未添加图片");
            return;
        }

        // The dialog is closed later by an upload failure, or by the OK or FAIL reply of the
        // record-creation request.
        showSubmittingDialog("图片上传中...");
        UploadEntity uploadEntity = new UploadEntity();// 待上传文件bean
        // 设置上传文件
        File file = new File(fileAbsolutePath);
        uploadEntity.setFile(file);
        uploadEntity.setQiNiuToken(qiniu_token);// 设置七牛token
        // 设置上传到七牛云上的图片名字
        uploadEntity.setQiniu_key("ehcSales/" + mOrderNumber + "/" + file.getName());
        // 随上传附带的图片信息
        Map<String, String> param = new HashMap<>();
        param.put("shopCode", PrefManager.getInstance(getApplicationContext()).getShopCode());
        param.put("orderNo", mOrderNumber);
        param.put("width", bitmap == null ? String.valueOf(0) : "" + bitmap.getWidth());
        param.put("height", bitmap == null ? String.valueOf(0) : "" + bitmap.getHeight());
        param.put("name", file.getName());
        uploadEntity.setParamMap(param);
        // 上传文件
        QiNiuUploadManager.uploadFileToQiNiu(responseHandler, uploadEntity);
    }

    /**
     * Receives every reply for this screen; each case checks the payload type before casting, so a
     * message with an unexpected obj is dropped.
     */
    @SuppressLint("HandlerLeak")
    private class SalesFrontMoneyHandler extends ResponseHandler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_QI_NIU_TOKEN_OK://获取七牛云上传标识token
                    if (msg.obj instanceof String) {
                        qiniu_token = (String) msg.obj;
                        LogUtil.e("qiniu_token received");
                    }
                    break;
                case Constants.GET_LIST_INCOME_ORDER_OK://加载收据信息
                    if (msg.obj instanceof List) {
                        closeSubmittingDialog();
                        List<OaIncomeOrderData> salesFrontMoneyData = (List<OaIncomeOrderData>) msg.obj;
                        bindDataToAdapter(salesFrontMoneyData);
                    }
                    break;
                case Constants.GET_LIST_INCOME_ORDER_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        BaseError baseError = (BaseError) msg.obj;
                        ToastUtil.show(SalesFrontMoneyActivity.this, baseError.getError());
                    }
                    break;
                case Constants.GET_QI_NIU_TOKEN_FAIL://获取七牛标识失败
                    if (msg.obj instanceof BaseError) {
                        BaseError baseError = (BaseError) msg.obj;
                        ToastUtil.show(SalesFrontMoneyActivity.this, baseError.getError());
                    }
                    break;
                // Second step of an upload: records the Qiniu URL and file name against the order
                // as a deposit receipt, while the upload dialog stays open until that request
                // answers.
                case Constants.UPLOAD_FILE_TO_QINIU_OK://文件上传到七牛云空间成功
                    if (msg.obj instanceof UploadEntity) {
                        UploadEntity uploadEntity = (UploadEntity) msg.obj;
                        if (uploadEntity == null) return;
                        String imageUrl = uploadEntity.getDownLoadUrl();
                        String fileName = uploadEntity.getFile().getName();
                        Map<String, Object> uploadFrontMoneyMap = new HashMap<>();
                        uploadFrontMoneyMap.put("orderNo", mOrderNumber);
                        uploadFrontMoneyMap.put("fileName", fileName);
                        uploadFrontMoneyMap.put("imageUrl", imageUrl);
                        uploadFrontMoneyMap.put("type", "定金");// 收据类型
                        RequestFactory.uploadFrontMoneyImageUrl(SalesFrontMoneyActivity.this, responseHandler, uploadFrontMoneyMap);
                    }
                    break;
                case Constants.UPLOAD_FILE_TO_QINIU_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        BaseError baseError = (BaseError) msg.obj;
                        // Shows two toasts in a row, first a generic failure notice and then the
                        // server's error text.
                        ToastUtil.show(SalesFrontMoneyActivity.this, "图片上传失败");
                        ToastUtil.show(SalesFrontMoneyActivity.this, baseError.getError());
                    }
                    break;
                case Constants.POST_CREATE_OA_INCOME_ORDER_OK:
                    // The Integer's value is not read; any success only closes the dialog and
                    // reloads the list, so the new image appears.
                    if (msg.obj instanceof Integer) {
                        closeSubmittingDialog();
                        loadNetData();// 重新加载数据
                    }
                    break;
                case Constants.POST_CREATE_OA_INCOME_ORDER_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        BaseError baseError = (BaseError) msg.obj;
                        ToastUtil.show(SalesFrontMoneyActivity.this, baseError.getError());
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Binds a fresh editable adapter, and the click listener captures this same list, so image
         * lookups match what is shown.
         */
        private void bindDataToAdapter(final List<OaIncomeOrderData> salesFrontMoneyData) {
            if (salesFrontMoneyData == null) return;
            SalesFrontMoneyImageAdapter adapter = new SalesFrontMoneyImageAdapter(SalesFrontMoneyActivity.this);
            adapter.setEditable(true);
            adapter.setData(salesFrontMoneyData);
            mListViewFrontMoneyPictureList.setAdapter(adapter);

            mListViewFrontMoneyPictureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 点击查看图片,汇总所有的图片一起显示
                    ArrayList<ImageInfo> imageList = new ArrayList<>();
                    int imageIndex = 0;
                    if (null != salesFrontMoneyData && salesFrontMoneyData.size() > 0) {
                        for (int i = 0; i < salesFrontMoneyData.size(); i++) {
                            // Records the merged-list offset before the clicked record's images
                            // are added. For records with 2, 0 and 3 images, clicking position 2
                            // gives index 2 in a merged list of 5 images, and clicking position 1
                            // also gives 2.
                            if (i == position) imageIndex = imageList.size();
                            List<ImageInfo> images = salesFrontMoneyData.get(i).getImages();
                            if (null != images) imageList.addAll(images);
                        }
                    }

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TAG_IMAGE_LIST", imageList);// 需要显示的图片集合
                    // The index is the first image of the clicked record in the merged image list,
                    // kept within the list when that record has no images.
                    bundle.putInt("IMAGE_INDEX", Math.min(imageIndex, Math.max(0, imageList.size() - 1)));// 当前显示的图片索引
                    goToWithData(ImageShowActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public void purchaseCarDoLoadData(boolean loadData) {
        // Reloads only when the caller passes true; false does nothing.
        if (loadData) loadNetData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_front_money;
    }

    @Override
    public String getTitleText() {
        return "销售收款凭证";
    }
}
