/*
 * Shows one car source's details and lets the user report an error on it. onCreate prepares the
 * image list with an empty adapter, reads the car source id from the intent, installs
 * CarDetailInfoHandler and requests the details. The same id is sent with an error report once the
 * user confirms the dialog. The handler receives both the detail reply and the report reply:
 * details are written to the title, price, colour, description and image views, and failures show
 * the server's error text.
 */
package com.alvedex.sales.activity.carsource;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.adapter.CarImageAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CarDetailInfoData;
import com.alvedex.sales.net.entity.ImageInfo;
import com.alvedex.sales.utiles.DialogUtil;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.StringUtils;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.ExpandableTextView;
import com.alvedex.sales.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车源详情页
 */

public class CarDetailInfoActivity extends BaseActivity {

    @BindView(R.id.tv_car_detail_brand)
    TextView mTvCarDetailBrand;
    @BindView(R.id.tv_car_detail_type)
    TextView mTvCarDetailType;
    @BindView(R.id.tv_car_detail_summary)
    TextView mTvCarDetailSummary;
    @BindView(R.id.tv_car_detail_vin)
    TextView mTvCarDetailVin;
    @BindView(R.id.expand_text_view)
    ExpandableTextView mExpandTextView;
    @BindView(R.id.my_list_view_car_images)
    MyListView mMyListViewCarImages;
    @BindView(R.id.tv_face_price)
    TextView mTvFacePrice;
    @BindView(R.id.yv_purchase_price)
    TextView mYvPurchasePrice;
    @BindView(R.id.tv_car_color)
    TextView mTvCarColor;
    @BindView(R.id.expand_collapse)
    TextView mExpandCollapse;
    @BindView(R.id.expandable_text)
    TextView mExpandableText;
    @BindView(R.id.ll_expandable_text_view)
    LinearLayout mLlExpandableTextView;
    @BindView(R.id.tv_error)
    TextView mTvError;
    @BindView(R.id.ll_error_request)
    LinearLayout mLlErrorRequest;


    /**
     * Id read from TAG_CAR_SOURCE_ID; it is the key for both the detail request and the error
     * report.
     */
    private String mCarSourceId;
    private CarImageAdapter carImageAdapter;
    /**
     * Starts empty so initView can create the adapter before any data arrives; bindCarImages
     * replaces it with the reply's image list.
     */
    List<ImageInfo> mImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView runs before the request so carImageAdapter already exists when bindCarImages
        // hands it the images.
        initView();
        Intent intent = getIntent();
        mCarSourceId = intent.getStringExtra("TAG_CAR_SOURCE_ID");
        // Assigned before the request, because the request is given responseHandler to report back
        // to.
        responseHandler = new CarDetailInfoHandler();
        loadCarDetailData();
    }


    private void initView() {

        //文本加下划线
        mTvError.setText(Html.fromHtml("<u>" + "报告错误" + "</u>"));
        mMyListViewCarImages.setFocusable(false);

        if (carImageAdapter == null && mImages != null) {
            carImageAdapter = new CarImageAdapter(CarDetailInfoActivity.this, mImages);
            mMyListViewCarImages.setAdapter(carImageAdapter);
        }


    }

    private void loadCarDetailData() {
        // With no network nothing is requested, and the page stays empty apart from a toast.
        if (NetworkUtils.checkNetwork(this)) {
            Map<String, String> carSourceIdMap = new HashMap<>();
            carSourceIdMap.put("carSourceId", mCarSourceId);
            RequestFactory.getCarSourceById(this, responseHandler, carSourceIdMap);
        } else {
            ToastUtil.show(this, "请检查网络连接状况");
        }
    }

    @OnClick(R.id.ll_error_request)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_error_request:
                // The report is sent only after the user confirms; cancelling does nothing.
                DialogUtil.showConfirmDialog(this, "", "确认提交错误报告吗?", new DialogUtil.DialogClickListener<String>() {
                    @Override
                    public void onClickOk(String result) {
                        requestNet();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                break;
        }
    }

    private void requestNet() {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("carSourceId", mCarSourceId);
        RequestFactory.postReportError(this, responseHandler, errorMap);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_detail_info;
    }

    @Override
    public String getTitleText() {
        return "车辆详情页";
    }

    /**
     * Handles the replies to both the detail request and the error report, told apart by msg.what.
     */
    private class CarDetailInfoHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case Constants.POST_REPORT_ERROR_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(CarDetailInfoActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_REPORT_ERROR_OK:
                    // Success is shown only when arg1 is 0; any other arg1 leaves the screen
                    // unchanged.
                    if (msg.arg1 == 0) {
                        closeSubmittingDialog();
                        ToastUtil.show(CarDetailInfoActivity.this, "提交错误报告成功!");
                    }
                    break;
                case Constants.GET_CAR_SOURCE_BY_ID_FAIL: {
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(CarDetailInfoActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                }
                case Constants.GET_CAR_SOURCE_BY_ID_OK: {
                    if (msg.obj instanceof CarDetailInfoData) {
                        CarDetailInfoData carDetailInfoData = (CarDetailInfoData) msg.obj;
                        bindDataToView(carDetailInfoData);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        private void bindDataToView(CarDetailInfoData carDetailInfoData) {
            closeSubmittingDialog();
            // The dialog is closed before this check, so it closes even when there is nothing to
            // show.
            if (carDetailInfoData == null) {
                return;
            }
            bindCarTitle(carDetailInfoData);
            bindExpendTextView(carDetailInfoData);
            bindCarImages(carDetailInfoData);
        }

        private void bindCarTitle(CarDetailInfoData carDetailInfoData) {

            // Brand name and model are joined with no separator.
            mTvCarDetailBrand.setText(carDetailInfoData.getCarBrandName() + carDetailInfoData.getCarModel());
            String type = carDetailInfoData.getType();
            // The type string picks the badge image; NORMAL shares its image with any unrecognised
            // or missing type.
            if ("NORMAL".equals(type)) {
                mTvCarDetailType.setBackgroundResource(R.drawable.img_z_g_c);
            } else if ("IMPORT".equals(type)) {
                mTvCarDetailType.setBackgroundResource(R.drawable.img_g_u_j_k);
            } else if ("PARALLEL".equals(type)) {
                mTvCarDetailType.setBackgroundResource(R.drawable.img_p_x_j_k);
            } else {
                mTvCarDetailType.setBackgroundResource(R.drawable.img_z_g_c);
            }

            mTvCarDetailSummary.setText(carDetailInfoData.getSummary());
            mTvCarDetailVin.setText(carDetailInfoData.getVin());
            String facePriceDisplay = carDetailInfoData.getFacePriceDisplay();
            mTvFacePrice.setText("" + facePriceDisplay);
            String purchasePriceDisplay = carDetailInfoData.getPurchasePriceDisplay();
            mYvPurchasePrice.setText("" + purchasePriceDisplay);
            mTvCarColor.setText("颜色: " + carDetailInfoData.getColorDesc());

        }

        private void bindExpendTextView(CarDetailInfoData carDetailInfoData) {
            //显示车辆描述.
            String description = carDetailInfoData.getDescription();
            // A null description becomes empty text; otherwise the description is trimmed and then
            // passed through StringUtils.replaceBlank.
            String decriptionText = description == null ? "" : StringUtils.replaceBlank((description.trim()));
            mExpandTextView.setText(decriptionText, new SparseBooleanArray(), 0);
        }

        private void bindCarImages(CarDetailInfoData carDetailInfoData) {
            //显示车辆图片 .
            mImages = carDetailInfoData.getImages();
            if (mImages != null) {
                carImageAdapter.setData(mImages);
            }
        }

    }

}
