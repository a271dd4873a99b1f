/*
 * Shows one sales contract's images and OA audit state, and lets the user add images and submit
 * the contract for audit. Each request is handed responseHandler, and SalesCarContractHandler
 * reacts to the result messages. loadData fetches an upload token and the contract, and
 * bindContractData then draws the status and decides which buttons work. Each picked image is
 * uploaded to Qiniu and its URL is then registered with the backend, while numImagesOK and
 * mImagesSize track the batch so the contract is reloaded once, after its last image. Submitting
 * asks for confirmation, posts the contract for audit and closes the screen on success.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.purchasecars.AuditStatusActivity;
import com.alvedex.sales.adapter.ContractImageAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.ImageInfo;
import com.alvedex.sales.net.entity.OaContractData;
import com.alvedex.sales.net.qiniuupload.QiNiuUploadManager;
import com.alvedex.sales.net.qiniuupload.UploadEntity;
import com.alvedex.sales.net.type.EhcOaStatus;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.DialogUtil;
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
 * 销售 合同 上传图片 提交审核
 */
public class SalesCarContractActivity extends BaseActivity {

    /**
     * Filled from the layout by ButterKnife.bind in onCreate; these stay null before that call, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.list_view_picture_list) MyListView mListViewPictureList;
    @BindView(R.id.layout_picture_show) LinearLayout mLayoutPictureShow;
    @BindView(R.id.bn_add_car_contract_picture) EhcButton mTvAddCarContractPicture;
    @BindView(R.id.car_contract_statues) TextView mCarContractStatues;
    @BindView(R.id.car_contract_person) TextView mCarContractPerson;
    @BindView(R.id.btn_submit_car_contract_) TextView mBtnSubmitCarContract;
    @BindView(R.id.tv_edit_sales_contact) TextView mTvEditSalesContact;
    @BindView(R.id.ll_sales_contact_follow_statue) LinearLayout mLlSalesContactFollowStatue;
    @BindView(R.id.ll_include_note) LinearLayout mLlIncludeNote;

    /**
     * Upload token, null until the first GET_QI_NIU_TOKEN_OK message; loadData and the add-picture
     * click both request it.
     */
    private String qiniu_token;

    /**
     * Number of images in the current batch whose backend registration succeeded; reset to 0
     * whenever a new selection comes back.
     */
    private int numImagesOK = 0;
    /**
     * Text form of the contract's OA stream id, set in bindContractData; the follow-status click
     * parses it back with Long.valueOf.
     */
    private String mOaStreamId;
    private String mOrderNumber;
    /**
     * 0 when the intent carries no CONTRACT_ID, and submitPictureToQiNiu refuses to upload for an
     * id of 0 or less.
     */
    private long mContractId;
    /**
     * The list reloads only when numImagesOK equals this exactly. For example, 3 uploaded images
     * reload after the third 110.
     */
    private int mImagesSize;//用来区分上传图片全部完成的标签
    /**
     * Replaced wholesale by the server's list on every bind and may become null; the image viewer
     * and the submit check both read whatever is here.
     */
    private ArrayList<ImageInfo> mImagesDataList = new ArrayList<>();
    /**
     * Holds INIT until the first contract is bound, so the follow-status row does nothing before
     * then.
     */
    private EhcOaStatus oaStreamStatus = EhcOaStatus.INIT;     // 合同 审核状态
    private ContractImageAdapter mContractImageAdapter;
    private EhcUserRole mRole;

    @BindView(R.id.tv_oa_note) TextView tvOaNote;//OA 备注

    @Override
    public int getLayoutId() {
        return R.layout.sales_car_contract_activity;
    }

    @Override
    public String getTitleText() {
        return "销售合同";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // responseHandler must be set before loadData, because every request below is given it to
        // report back to.
        responseHandler = new SalesCarContractHandler();
        //获取合同号ID
        mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        mContractId = getIntent().getLongExtra("CONTRACT_ID", 0);
        mRole = (EhcUserRole) getIntent().getSerializableExtra("TAG_ROLE");

        initView();
        addListener();
        loadData();
        // The adapter starts with the empty list and INIT status; bindContractData hands it the
        // server's images later, so the contract result must arrive after this line has run.
        mContractImageAdapter = new ContractImageAdapter(this, mContractId, false);
        mContractImageAdapter.setData(mImagesDataList, oaStreamStatus);
        mListViewPictureList.setAdapter(mContractImageAdapter);
    }

    private void initView() {
        // Everything stays hidden or disabled until bindContractData decides from the contract
        // what to show.
        mTvAddCarContractPicture.disable();
        mLayoutPictureShow.setVisibility(View.GONE);
        mBtnSubmitCarContract.setVisibility(View.GONE);
        mTvEditSalesContact.setVisibility(View.GONE);
        tvOaNote.setVisibility(View.GONE);
    }

    private void addListener() {
        mListViewPictureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {//图片点击转到图片浏览
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The whole current list goes to the viewer along with the tapped position, so it
                // can page through every image.
                bundle.putSerializable("TAG_IMAGE_LIST", mImagesDataList);
                bundle.putInt("IMAGE_INDEX", position);
                goToWithData(ImageShowActivity.class, bundle);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private class SalesCarContractHandler extends ResponseHandler {
        private SalesCarContractHandler() {
            super();
        }

        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_QI_NIU_TOKEN_OK:
                    //获取七牛Token 成功
                    if (msg.obj instanceof String) {
                        // Kept for every later upload until a newer token replaces it.
                        qiniu_token = (String) msg.obj;
                        LogUtil.e("qiniu_token received");
                    }
                    break;

                case Constants.UPLOAD_FILE_TO_QINIU_OK:
                    //上传七牛 成功
                    if (msg.obj instanceof UploadEntity) {
                        UploadEntity uploadEntity = (UploadEntity) msg.obj;
                        if (uploadEntity == null) return;
                        String imageUrl = uploadEntity.getDownLoadUrl();
                        String fileName = uploadEntity.getFile().getName();
                        //上传图片信息
                        Map<String, Object> uploadCarContactMap = new HashMap<>();
                        uploadCarContactMap.put("orderNo", mOrderNumber);
                        uploadCarContactMap.put("contractId", "" + mContractId);
                        uploadCarContactMap.put("fileName", fileName);
                        uploadCarContactMap.put("imageUrl", imageUrl);

                        // The backend answers with POST_CONTRACT_IMAGE_OK or
                        // POST_CONTRACT_IMAGE_FAIL, handled below.
                        RequestFactory.uploadCarContactImageUrl(SalesCarContractActivity.this, responseHandler, uploadCarContactMap);
                    }
                    break;

                case Constants.UPLOAD_FILE_TO_QINIU_FAIL:
                    //上传七牛 失败
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(SalesCarContractActivity.this, "图片上传失败");
                        // Shows a generic message first, then the error text from the upload.
                        ToastUtil.show(SalesCarContractActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;

                case Constants.GET_QI_NIU_TOKEN_FAIL:
                    //获取七牛Token 失败
                    if (msg.obj instanceof BaseError) {
                        ToastUtil.show(SalesCarContractActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;

                case Constants.POST_CONTRACT_IMAGE_OK:
                    //上传合同后台 成功
                    if (msg.obj instanceof ImageInfo) {
                        // Only a 110 advances the count. A -110 closes the dialog and takes
                        // that image out of the total.
                        numImagesOK++;
                        // The dialog stays up and the list reloads only once per batch: with 3
                        // images, the third success makes numImagesOK 3 equal mImagesSize 3, and
                        // loadData then refreshes.
                        if (numImagesOK == mImagesSize) {    //全部上传完成了才刷新
                            closeSubmittingDialog();
                            loadData();
                        }
                    }
                    break;

                case Constants.POST_CONTRACT_IMAGE_FAIL:
                    //上传合同后台 失败
                    mImagesSize--;
                    if (numImagesOK == mImagesSize) {
                        loadData();
                    }
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(SalesCarContractActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;

                case Constants.GET_CONTRACT_BY_ID_OK://获取合同信息成功
                    if (msg.obj instanceof OaContractData) {
                        OaContractData oaContractData = (OaContractData) msg.obj;
                        bindContractData(oaContractData);
                    }
                    break;

                case Constants.GET_CONTRACT_BY_ID_FAIL:
                    //获取合同信息 失败
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(SalesCarContractActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;

                case Constants.POST_SUBMIT_CONTRACT_OK:
                    //提交 审核 OA
                    int statusCode = msg.arg1;
                    // Only arg1 of 0 counts as success; any other code leaves the screen as it is.
                    if (statusCode == 0) {
                        closeSubmittingDialog();
                        ToastUtil.show(SalesCarContractActivity.this, "提交审核成功!");
                        finish();
                    }
                    break;

                case Constants.POST_SUBMIT_CONTRACT_FAIL:
                    //  提交 审核 OA
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(SalesCarContractActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.bn_add_car_contract_picture, R.id.ll_include_note, R.id.tv_edit_sales_contact,
              R.id.ll_sales_contact_follow_statue}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bn_add_car_contract_picture:
                //上传图片
                if (TextUtils.isEmpty(qiniu_token) && NetworkUtils.checkNetwork(this)) {
                    RequestFactory.getQiNiuToken(this, responseHandler);
                }
                // The chosen images are expected back in onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelectorUtil.getInstance().initPictureSelector(this);
                break;

            case R.id.ll_sales_contact_follow_statue:
                if (TextUtils.isEmpty(mOaStreamId)) return;

                // The audit history opens only once an audit flow exists, meaning the status has
                // moved past INIT.
                if (oaStreamStatus != EhcOaStatus.INIT) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("OA_STREAM_ID", Long.valueOf(mOaStreamId));
                    goToWithData(AuditStatusActivity.class, bundle);
                }
                break;

            case R.id.ll_include_note:
                goToWithNoData(SalesCarContractStyleActivity.class);
                break;

            case R.id.tv_edit_sales_contact:
                Bundle bundleEditSalesContract = new Bundle();
                // The edit screen gets only the order number.
                bundleEditSalesContract.putString("ORDER_NUMBER", mOrderNumber);
                goToWithData(EditSalesContractActivity.class, bundleEditSalesContract);
                break;

        }

    }

    /**
     * 上传图片到七牛
     */
    private void submitPictureToQiNiu(String path, Bitmap bitmap) {
        // One message covers all four cases: no valid contract id, no path, or an image that
        // failed to decode.
        if (mContractId <= 0 || path == null || TextUtils.isEmpty(path) || bitmap == null) {
            ToastUtil.show(this, "合同id为空或未添加图片");
            return;
        }

        // Opened per image; the batch-end check in the handler or a failure message closes it.
        showSubmittingDialog("图片上传中...");
        UploadEntity uploadEntity = new UploadEntity();

        File file = new File(path);
        uploadEntity.setFile(file);
        uploadEntity.setQiNiuToken(qiniu_token);
        // ehcSales/合同号/合同Id/图片的原始文件名 (存储在七牛上的文件名)
        uploadEntity.setQiniu_key("ehcSales/" + mOrderNumber + "/" + mContractId + "/" + file.getName());

        Map<String, String> param = new HashMap<>();
        param.put("shopCode", PrefManager.getInstance(getApplicationContext()).getShopCode());
        param.put("contractId", "" + mContractId);
        // Width and height are those of the decoded compressed file, not of the original picture.
        param.put("width", bitmap == null ? String.valueOf(0) : bitmap.getWidth() + "");
        param.put("height", bitmap == null ? String.valueOf(0) : bitmap.getHeight() + "");
        param.put("name", file.getName()); // 原始文件名

        uploadEntity.setParamMap(param);
        // The handler's UPLOAD_FILE_TO_QINIU_OK case expects an UploadEntity back and registers
        // its download URL with the backend.
        QiNiuUploadManager.uploadFileToQiNiu(responseHandler, uploadEntity);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: // 图片选择返回
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null) return;
                    // Counts only the items that are compressed and decode, which are the ones uploaded.
                    mImagesSize = 0;//目标图片总数
                    numImagesOK = 0;
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).isCompressed()) {
                            Bitmap bm = BitmapFactory.decodeFile(selectList.get(i).getCompressPath());
                            if (bm != null) mImagesSize++;
                            submitPictureToQiNiu(selectList.get(i).getCompressPath(), bm);
                        }
                    }
            }
        }
    }

    /**
     * 绑定合同信息
     */
    private void bindContractData(OaContractData contract) {
        // Every reload ends here, including the one after an upload batch, so the upload dialog is
        // closed at this point.
        closeSubmittingDialog();
        oaStreamStatus = contract.getOaStreamStatus();
        mOaStreamId = contract.getOaStreamId() + "";
        mImagesDataList = contract.getImages();

        // The picture area and the submit button appear only when the server holds at least one
        // image.
        if (mImagesDataList != null && mImagesDataList.size() > 0) {
            mLayoutPictureShow.setVisibility(View.VISIBLE);
            mBtnSubmitCarContract.setVisibility(View.VISIBLE);
        } else {
            mLayoutPictureShow.setVisibility(View.GONE);
            mBtnSubmitCarContract.setVisibility(View.GONE);
        }
        mContractImageAdapter.setData(mImagesDataList, oaStreamStatus);

        // INIT, CANCEL and REJECT allow adding images and allow submitting only when images exist;
        // APPROVED and WAITING lock both buttons, as does any other status.
        if (EhcOaStatus.INIT == oaStreamStatus || EhcOaStatus.CANCEL == oaStreamStatus) {    //未发起或已撤销
            mCarContractStatues.setText("未发起审核");
            mCarContractPerson.setText("");
            if (mImagesDataList == null || mImagesDataList.isEmpty()) {
                canNotSubmitFollow(true);
            } else {
                canSubmitFollow();
            }
        } else if (EhcOaStatus.REJECT == oaStreamStatus) {   //驳回
            mCarContractStatues.setText("审核未通过");
            mCarContractPerson.setText(contract.getOaOperatorTitle() + "打回");
            if (mImagesDataList == null || mImagesDataList.isEmpty()) {
                canNotSubmitFollow(true);
            } else {
                canSubmitFollow();
            }
        } else if (EhcOaStatus.APPROVED == oaStreamStatus) { //合同成功 无法提交
            mCarContractStatues.setText("已批准");
            mCarContractPerson.setText("");
            mBtnSubmitCarContract.setVisibility(View.GONE);
            mTvEditSalesContact.setVisibility(View.GONE);
            canNotSubmitFollow(false);
            // Returning here skips the note and leaves the edit link hidden, so an approved
            // contract cannot be edited from this screen.
            return;
        } else if (EhcOaStatus.WAITING == oaStreamStatus) {//验证中
            mCarContractStatues.setText("审核中");
            mCarContractPerson.setText(contract.getOaOperatorTitle() + "审核");//审核人
            canNotSubmitFollow(false);
        } else {
            // Any other status shows its own value text, or nothing when the status is null.
            mCarContractStatues.setText(oaStreamStatus == null ? "" : oaStreamStatus.getValue());
            canNotSubmitFollow(false);
        }

        if (!TextUtils.isEmpty(contract.getOaRejectNote())) {
            tvOaNote.setText("备注: " + contract.getOaRejectNote());
            tvOaNote.setVisibility(View.VISIBLE);
        } else {
            tvOaNote.setVisibility(View.GONE);
        }
        // The edit link shows for every status that reaches this point, i.e. all but APPROVED.
        mTvEditSalesContact.setVisibility(View.VISIBLE);
    }

    //不可提交审核, 是否可添加图片
    private void canNotSubmitFollow(boolean canAddImage) {
        if (canAddImage == true) {
            mTvAddCarContractPicture.enable();
        } else {
            mTvAddCarContractPicture.disable();
        }
        mBtnSubmitCarContract.setEnabled(false);
        mBtnSubmitCarContract.setClickable(false);
        mBtnSubmitCarContract.setBackgroundResource(R.drawable.dialog_btn_unclickqable);
        mBtnSubmitCarContract.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Enables both buttons and gives submit its orange style; each call installs a fresh click
     * listener in place of the last one.
     */
    private void canSubmitFollow() {
        mTvAddCarContractPicture.enable();
        mBtnSubmitCarContract.setEnabled(true);
        mBtnSubmitCarContract.setClickable(true);
        mBtnSubmitCarContract.setBackgroundResource(R.drawable.bg_border_orange);
        mBtnSubmitCarContract.setTextColor(getResources().getColor(R.color.orange));
        mBtnSubmitCarContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked again at click time, because a later bind may have replaced the list
                // with an empty or null one.
                if (mImagesDataList == null || mImagesDataList.isEmpty()) {
                    canNotSubmitFollow(true);
                    ToastUtil.show(SalesCarContractActivity.this, "请先上传图片");
                    return;
                }
                showSubmitPost();
            }
        });
    }

    /**
     * Only OK sends the request; the result arrives as POST_SUBMIT_CONTRACT_OK or
     * POST_SUBMIT_CONTRACT_FAIL, and Cancel does nothing.
     */
    private void showSubmitPost() {
        DialogUtil.showConfirmDialog(this, "", "确认合同已上传完毕,提交审核吗?",
            new DialogUtil.DialogClickListener<String>() {
                @Override
                public void onClickOk(String result) {
                    //提交 审核 OA
                    Map<String, Object> submitCarContractMap = new HashMap<>();
                    submitCarContractMap.put("contractId", "" + mContractId);
                    submitCarContractMap.put("orderNo", mOrderNumber);
                    RequestFactory.submitCarContact(SalesCarContractActivity.this, responseHandler,
                        submitCarContractMap);
                }

                @Override
                public void onClickCancel() {

                }
            });

    }

    /**
     * Called from onCreate and after each finished upload batch; with no network it only shows a
     * message. Otherwise it fetches a new token each time along with the contract, and both
     * answers come back through the handler.
     */
    private void loadData() {
        if (!NetworkUtils.checkNetwork(this)) {
            ToastUtil.show(this, "请检查网络链接是否可用");
            return;
        }
        //获取七牛Token
        RequestFactory.getQiNiuToken(this, responseHandler);
        //获取 合同平台 合同
        Map<String, String> getContractMap = new HashMap<>();
        getContractMap.put("contractId", "" + mContractId);
        RequestFactory.getContractById(this, responseHandler, getContractMap);

    }
}
