/*
 * Lets the user attach final-payment proof photos to a car order and lists the ones already
 * attached. onCreate reads the order and its number from the intent and decides from the order
 * status whether adding is allowed. It then requests an upload token and loads the current
 * income-order list. Each compressed photo chosen in PictureSelector is uploaded to Qiniu, its
 * returned URL is posted to the server, and the list is reloaded. All network replies arrive as
 * Messages in the inner handler, which shares qiniu_token, mOrderNumber and editable with the
 * activity's methods.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.adapter.SalesFrontMoneyImageAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.entity.ImageInfo;
import com.alvedex.sales.net.entity.OaIncomeOrderData;
import com.alvedex.sales.net.qiniuupload.QiNiuUploadManager;
import com.alvedex.sales.net.qiniuupload.UploadEntity;
import com.alvedex.sales.net.type.CarOrderStatus;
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

public class FinalPaymentActivity extends BaseActivity implements FinalPaymentCallBack {

    @BindView(R.id.tv_ui_show)
    TextView mTvUiShow;
    @BindView(R.id.bn_add_income_image)
    Button mTvAddFrontMoneyPicture;
    @BindView(R.id.list_view_front_money_picture_list)
    MyListView mListViewFrontMoneyPictureList;
    @BindView(R.id.layout_front_money_picture_show)
    LinearLayout mLayoutFrontMoneyPictureShow;

    /**
     * Filled asynchronously when GET_QI_NIU_TOKEN_OK arrives; submitPictureToQiNiu copies whatever
     * value it holds at the moment it is called.
     */
    private String qiniu_token;
    private String mOrderNumber;
    private CarOrderData carOrder;
    /**
     * True only when the passed order's status is INIT, PURCHASE or CUS_HANDOVER; it stays false
     * when no order was passed.
     */
    private boolean editable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FinalPaymentCallBackUtils.getInstance();
        // Registers this activity with FinalPaymentCallBackUtils, so purchaseCarDoLoadData can be
        // called from elsewhere to reload the list.
        FinalPaymentCallBackUtils.setCallBack(this);
        ButterKnife.bind(this);
        mTvUiShow.setText("请上传销售尾款凭证照片");
        // The handler must exist before any request below, because every request reports back
        // through it.
        responseHandler = new SalesFrontMoneyHandler();
        carOrder = (CarOrderData) getIntent().getSerializableExtra("CAR_ORDER");
        if (carOrder != null) {
            CarOrderStatus status = carOrder.getStatus();
            // Example: an order whose status is PURCHASE gives editable true, and any status
            // outside the three listed gives false.
            editable = (status == CarOrderStatus.INIT || status == CarOrderStatus.PURCHASE || status == CarOrderStatus.CUS_HANDOVER);
        }
        // Requests and upload keys use this number, not the order object; when the extra is absent
        // it is null, and submitPictureToQiNiu then refuses every upload.
        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        // The token request and the list load are both asynchronous, so either reply may arrive
        // first.
        if (NetworkUtils.checkNetwork(this)) {
            RequestFactory.getQiNiuToken(this, responseHandler);
        } else {
            ToastUtil.show(this, "请检查网络链接是否可用");
        }
        initView();
        loadNetData();
    }

    private void initView() {
        // When not editable, the add button is made unclickable, so a tap cannot start a photo
        // pick.
        if (editable) {
            mTvAddFrontMoneyPicture.setClickable(true);
        } else {
            mTvAddFrontMoneyPicture.setClickable(false);
        }
    }

    private void loadNetData() {
        if (!NetworkUtils.checkNetwork(this)) {
            ToastUtil.show(this, "请检查网络链接是否可用");
            return;
        }
        // Asks for the first 100 income orders of this order number (start 0, size 100); the reply
        // arrives as GET_LIST_INCOME_ORDER_OK or GET_LIST_INCOME_ORDER_FAIL.
        Map<String, String> getListIncomeOrderMap = new HashMap<>();
        getListIncomeOrderMap.put("orderNo", mOrderNumber);
        getListIncomeOrderMap.put("start", "0");
        getListIncomeOrderMap.put("size", "100");
        RequestFactory.getListIncomeOrder(this, responseHandler, getListIncomeOrderMap);
    }

    @OnClick(R.id.bn_add_income_image)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bn_add_income_image) {
            // Retries the token fetch when none has arrived yet; the picker opens either way, and
            // the token can arrive while the user is still choosing.
            if (TextUtils.isEmpty(qiniu_token) && NetworkUtils.checkNetwork(this)) {
                RequestFactory.getQiNiuToken(this, responseHandler);
            }
            PictureSelectorUtil.getInstance().initPictureSelector(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 188: picture selector request code
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null) {
                    return;
                }
                // Uploads one file per selected item, from its compressed path; items that were
                // not compressed are skipped.
                for (int i = 0; i < selectList.size(); i++) {
                    if (selectList.get(i).isCompressed()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(selectList.get(i).getCompressPath());
                        submitPictureToQiNiu(selectList.get(i).getCompressPath(), bitmap);
                    }
                }
            }
        }
    }

    private void submitPictureToQiNiu(String filePath, Bitmap bitmap) {
        // Stops with a toast when there is no order number or no decodable image; a path that
        // BitmapFactory cannot decode gives a null bitmap and ends here.
        if (TextUtils.isEmpty(mOrderNumber) || filePath == null || TextUtils.isEmpty(filePath) || bitmap == null) {
            ToastUtil.show(this, "合同id为空或未添加图片");
            return;
        }
        // The handler closes this dialog on upload failure, on save failure, or after the save
        // succeeds.
        showSubmittingDialog("图片上传中...");
        UploadEntity uploadEntity = new UploadEntity();
        File file = new File(filePath);
        uploadEntity.setFile(file);
        uploadEntity.setQiNiuToken(qiniu_token);
        // The key groups files under the order number: order A123 and photo p.jpg give
        // ehcSales/A123/p.jpg, so two photos with the same file name in one order share a key.
        uploadEntity.setQiniu_key("ehcSales/" + mOrderNumber + "/" + file.getName());
        Map<String, String> param = new HashMap<>();
        param.put("shopCode", PrefManager.getInstance(getApplicationContext()).getShopCode());
        param.put("orderNo", mOrderNumber);
        // The decoded bitmap's pixel size is sent as strings alongside the file.
        param.put("width", String.valueOf(bitmap == null ? 0 : bitmap.getWidth()));
        param.put("height", String.valueOf(bitmap == null ? 0 : bitmap.getHeight()));
        param.put("name", file.getName());
        uploadEntity.setParamMap(param);
        // Completion arrives on responseHandler as UPLOAD_FILE_TO_QINIU_OK or
        // UPLOAD_FILE_TO_QINIU_FAIL.
        QiNiuUploadManager.uploadFileToQiNiu(responseHandler, uploadEntity);
    }

    @SuppressLint("HandlerLeak")
    private class SalesFrontMoneyHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Qiniu upload token received
                case Constants.GET_QI_NIU_TOKEN_OK:
                    if (msg.obj instanceof String) {
                        qiniu_token = (String) msg.obj;
                        LogUtil.e("qiniu_token received");
                    }
                    break;
                // File uploaded to Qiniu, register its URL with the order
                case Constants.UPLOAD_FILE_TO_QINIU_OK:
                    if (msg.obj instanceof UploadEntity) {
                        UploadEntity uploadEntity = (UploadEntity) msg.obj;
                        if (uploadEntity == null) {
                            return;
                        }
                        String imageUrl = uploadEntity.getDownLoadUrl();
                        // The saved file name is taken from the uploaded file, the same name used
                        // in its upload key.
                        String fileName = uploadEntity.getFile().getName();

                        Map<String, Object> uploadFrontMoneyMap = new HashMap<>();
                        uploadFrontMoneyMap.put("orderNo", mOrderNumber);
                        uploadFrontMoneyMap.put("fileName", fileName);
                        uploadFrontMoneyMap.put("imageUrl", imageUrl);
                        uploadFrontMoneyMap.put("type", "尾款");
                        // Second step of the chain: saving the URL is answered by
                        // POST_CREATE_OA_INCOME_ORDER_OK, which then reloads the list.
                        RequestFactory.uploadFrontMoneyImageUrl(FinalPaymentActivity.this, responseHandler, uploadFrontMoneyMap);
                    }
                    break;
                // Image URL saved, reload the list
                case Constants.POST_CREATE_OA_INCOME_ORDER_OK:
                    if (msg.obj instanceof Integer) {
                        // Ends the upload chain by closing the dialog and reloading, so the new
                        // image appears in the list.
                        closeSubmittingDialog();
                        loadNetData();
                    }
                    break;
                // Income order list loaded
                case Constants.GET_LIST_INCOME_ORDER_OK:
                    if (msg.obj instanceof List) {
                        closeSubmittingDialog();
                        final List<OaIncomeOrderData> salesFrontMoneyData = (List<OaIncomeOrderData>) msg.obj;
                        // The list view gets a fresh adapter on every successful load.
                        bindDataToAdapter(salesFrontMoneyData);
                    }
                    break;
                case Constants.GET_QI_NIU_TOKEN_FAIL:
                    if (msg.obj instanceof BaseError) {
                        ToastUtil.show(FinalPaymentActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.UPLOAD_FILE_TO_QINIU_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        // Shows a general failure toast followed by the server's own error text.
                        ToastUtil.show(FinalPaymentActivity.this, "图片上传失败");
                        ToastUtil.show(FinalPaymentActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_CREATE_OA_INCOME_ORDER_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(FinalPaymentActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.GET_LIST_INCOME_ORDER_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(FinalPaymentActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
            }
        }

        /**
         * Builds a new adapter on each load and copies the current editable flag into it.
         */
        private void bindDataToAdapter(final List<OaIncomeOrderData> incomeOrderData) {
            if (incomeOrderData == null) {
                return;
            }
            SalesFrontMoneyImageAdapter adapter = new SalesFrontMoneyImageAdapter(FinalPaymentActivity.this);
            adapter.setEditable(editable);
            adapter.setData(incomeOrderData);
            mListViewFrontMoneyPictureList.setAdapter(adapter);
            mListViewFrontMoneyPictureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Flattens the images of all income orders in list order and passes the
                    // clicked row position as the start index; rows holding 2 and 3 images give a
                    // five-image list, and tapping row 1 passes index 1.
                    ArrayList<ImageInfo> imageList = new ArrayList<>();
                    if (incomeOrderData != null && incomeOrderData.size() > 0) {
                        for (int i = 0; i < incomeOrderData.size(); i++) {
                            List<ImageInfo> images = incomeOrderData.get(i).getImages();
                            if (images != null) {
                                imageList.addAll(images);
                            }
                        }
                    }
                    // Opens nothing when no income order has any images.
                    if (imageList.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("TAG_IMAGE_LIST", imageList);
                        bundle.putInt("IMAGE_INDEX", position);
                        FinalPaymentActivity.this.goToWithData(ImageShowActivity.class, bundle);
                    }
                }
            });
        }
    }

    @Override
    public void purchaseCarDoLoadData(boolean loadData) {
        if (loadData) {
            loadNetData();
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound for this activity, or binding throws.
        return R.layout.activity_sales_front_money;
    }

    @Override
    public String getTitleText() {
        return "销售尾款凭证";
    }
}
