/*
 * Shows one contract's photos and review state, and lets the user add photos and send the contract
 * for review. onCreate reads the contract, an optional car order and the user role from the
 * Intent, asks for an upload token, and renders the screen through bindView. Each picked photo is
 * uploaded to cloud storage with that token. Each successful upload then posts the image URL to
 * the server, and PurchaseContractHandler appends the returned ImageInfo and refreshes the list
 * and the submit button. The same handler also receives the token, submit and contract-reload
 * replies, and it shares the activity's fields with the click callbacks.
 */
package com.alvedex.sales.activity.purchasecars;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import com.alvedex.sales.adapter.ContractImageAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.entity.ImageInfo;
import com.alvedex.sales.net.entity.OaContractData;
import com.alvedex.sales.net.qiniuupload.QiNiuUploadManager;
import com.alvedex.sales.net.qiniuupload.UploadEntity;
import com.alvedex.sales.net.type.CarOrderStatus;
import com.alvedex.sales.net.type.EhcContractCode;
import com.alvedex.sales.net.type.EhcOaStatus;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.DialogUtil;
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
 * Click callbacks and PurchaseContractHandler read and write the same fields, so each field's
 * meaning below holds for both.
 */
public class PurchaseContractActivity extends BaseActivity {

    /**
     * Images of the contract. bindView replaces it with contract.getImages(), and each saved
     * upload adds one item. It may be null when the contract has no image list, and the checks
     * below allow for that. The list click passes it to the image viewer.
     */
    private ArrayList<ImageInfo> mImagesDataList = new ArrayList<>();




    @BindView(R.id.bn_add_purchase_contract_picture)
    EhcButton mTvAddPurchaseContractPicture;
    @BindView(R.id.list_view_purchase_contract_picture)
    MyListView mListViewPurchaseContractPicture;
    @BindView(R.id.layout_purchase_contract_picture_show)
    LinearLayout mLayoutPurchaseContractPictureShow;
    @BindView(R.id.tv_purchase_contract_statues)
    TextView mTvPurchaseContractStatues;
    @BindView(R.id.tv_purchase_contract_person)
    TextView mTvPurchaseContractPerson;
    @BindView(R.id.btn_submit_purchase_contract)
    TextView mBtnSubmitPurchaseContract;
    /**
     * Stays null until the handler stores it from a GET_QI_NIU_TOKEN_OK reply.
     * submitPictureToQiNiu reads it for each upload.
     */
    private String qiniu_token;
    @BindView(R.id.ll_purchase_car_statue)
    LinearLayout mLlPurchaseCarStatue;
    /**
     * Review stream id kept as text. bindView sets it, and a click on the status row parses it
     * back to a long.
     */
    private String mOaStreamId = "";
    @BindView(R.id.tv_upload_contract_image_prompt)
    TextView mTvTopPrompt;
    /**
     * Contract shown here, parsed in onCreate. Every request takes its id and order number from
     * this field. A reload through GET_CONTRACT_BY_ID_OK rebinds the views but does not replace
     * this field.
     */
    private OaContractData contract;
    private ContractImageAdapter mContractImageAdapter;
    @BindView(R.id.tv_oa_note)
    TextView tvOaNote;
    /**
     * Null when the Intent has no TAG_CAR_ORDER. In that case the finished-order lock in
     * bindAddImageButton never applies.
     */
    private CarOrderData carOrder;
    /**
     * May be null. A null role matches neither PURCHASER nor SALES in the checks below.
     */
    private EhcUserRole role;


    /**
     * Order matters here. ButterKnife.bind must come before any view access. responseHandler must
     * exist before loadData sends the token request. The adapter must be set before bindView calls
     * setData on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        responseHandler = new PurchaseContractHandler();

        String strContract = getIntent().getStringExtra("OA_CONTRACT");
        // The rest of onCreate dereferences contract, so OA_CONTRACT must be present and must
        // parse.
        contract = JsonUtil.fromJson(strContract, OaContractData.class);
        String strCarOrder = getIntent().getStringExtra("TAG_CAR_ORDER");
        if (!TextUtils.isEmpty(strCarOrder)) {
            carOrder = JsonUtil.fromJson(strCarOrder, CarOrderData.class);
        }
        role = (EhcUserRole) getIntent().getSerializableExtra("TAG_ROLE");

        // Stays hidden until bindView finds a reject note.
        tvOaNote.setVisibility(View.GONE);

        loadData();
        mContractImageAdapter = new ContractImageAdapter(this, contract.getId(), true);
        mListViewPurchaseContractPicture.setAdapter(mContractImageAdapter);

        bindView(contract);
        addListener();
    }

    private void addListener() {
        // Sends the whole image list and the tapped index, so the viewer opens at the tapped
        // image.
        mListViewPurchaseContractPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("TAG_IMAGE_LIST", mImagesDataList);
                bundle.putInt("IMAGE_INDEX", position);
                PurchaseContractActivity.this.goToWithData(ImageShowActivity.class, bundle);
            }
        });
        mLlPurchaseCarStatue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id means there is no review stream to show. Otherwise the text is
                // parsed to a long for AuditStatusActivity.
                if (!TextUtils.isEmpty(mOaStreamId)) {
                    Bundle bundleId = new Bundle();
                    bundleId.putLong("OA_STREAM_ID", Long.valueOf(mOaStreamId));
                    PurchaseContractActivity.this.goToWithData(AuditStatusActivity.class, bundleId);
                }
            }
        });

    }






    /**
     * Only requests the upload token. The reply arrives later at responseHandler as
     * GET_QI_NIU_TOKEN_OK or GET_QI_NIU_TOKEN_FAIL. With no network it shows a toast and the token
     * stays null.
     */
    private void loadData() {
        if (!NetworkUtils.checkNetwork(this)) {
            ToastUtil.show(this, "请检查网络链接是否可用");
            return;
        }
        //获取七牛云token
        RequestFactory.getQiNiuToken(this, responseHandler);
    }


    @OnClick({R.id.bn_add_purchase_contract_picture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bn_add_purchase_contract_picture:
                // Repeats the token request when no token is stored yet. The request is
                // asynchronous, and the picker opens right away without waiting for the reply.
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
        // Only successful picker results are handled. Each compressed photo is decoded and
        // uploaded on its own, so picking three compressed photos starts three uploads and later
        // three server saves. Photos that are not compressed are skipped.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null) return;
                    // 只上传已压缩的图片
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).isCompressed()) {
                            // Decoded only to report width and height. If the file cannot be
                            // decoded the bitmap is null, and submitPictureToQiNiu then skips that
                            // photo with a toast.
                            Bitmap bitmap = BitmapFactory.decodeFile(selectList.get(i).getCompressPath());
                            submitPictureToQiNiu(selectList.get(i).getCompressPath(), bitmap);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Requires a positive contract id, a non-empty path and a decoded bitmap. Otherwise it shows a
     * toast and uploads nothing. The result comes back to the handler as UPLOAD_FILE_TO_QINIU_OK
     * or UPLOAD_FILE_TO_QINIU_FAIL.
     */
    private void submitPictureToQiNiu(String filePath, Bitmap bitmap) {
        if (contract.getId() > 0 && filePath != null && !TextUtils.isEmpty(filePath) && bitmap != null) {
            // The dialog stays open through the upload and the following image save. It closes on
            // the save reply or on any failure message.
            showSubmittingDialog("图片上传中...");
            UploadEntity uploadEntity = new UploadEntity();
            File file = new File(filePath);
            uploadEntity.setFile(file);
            uploadEntity.setQiNiuToken(qiniu_token);
            // The storage key groups files by order number and contract id. For example, order A1,
            // contract 7 and file x.jpg give the key ehcSales/A1/7/x.jpg.
            uploadEntity.setQiniu_key("ehcSales/"+contract.getOrderNo() +"/"+contract.getId()+"/"+ file.getName());
            //其他参数
            Map<String, String> param = new HashMap<>();
            // Extra fields sent with the upload: shop code, contract id, pixel size and file name.
            param.put("shopCode", PrefManager.getInstance(getApplicationContext()).getShopCode());
            param.put("contractId", contract.getId()+"");
            param.put("width", bitmap==null? String.valueOf(0) : bitmap.getWidth() + "");
            param.put("height", bitmap==null? String.valueOf(0) : bitmap.getHeight() + "");
            // 文件名
            param.put("name", file.getName());
            uploadEntity.setParamMap(param);
            QiNiuUploadManager.uploadFileToQiNiu(responseHandler, uploadEntity);
        } else {
            ToastUtil.show(this, "合同id为空或未添加图片");
        }
    }

    /**
     * Renders the title, prompt, image list, add button, status texts and submit button from one
     * contract. The review status picks the branch. INIT, CANCEL and REJECT allow submitting once
     * images exist. WAITING and unlisted statuses disable submitting. APPROVED hides the button.
     * The reject note is shown whenever it is non-empty, whatever the status.
     */
    private void bindView(OaContractData contract) {
        EhcContractCode code = contract.getCode();
        //设置title类型名称
        String contractName = EhcContractCode.getDisplay(code);
        titleActionBar.setTitle(contractName);
        //设置上传提示
        mTvTopPrompt.setText("请上传"+contractName+"照片");
        EhcOaStatus oaStreamStatus = contract.getOaStreamStatus();

        // The adapter and the submit checks below both read this list, so it must be replaced
        // before setData and before the status branches.
        mImagesDataList = contract.getImages();
        mOaStreamId = contract.getOaStreamId() + "";

        if (mImagesDataList != null && mImagesDataList.size() > 0) {
            //显示合同照片
            mLayoutPurchaseContractPictureShow.setVisibility(View.VISIBLE);
        } else {
            //隐藏合同照片
            mLayoutPurchaseContractPictureShow.setVisibility(View.GONE);
        }
        mContractImageAdapter.setData(mImagesDataList, oaStreamStatus);
        String oaOperatorTitle = contract.getOaOperatorTitle();
        //新增图片按钮设置
        bindAddImageButton(contract);

        // Not yet sent for review, or withdrawn.
        if (EhcOaStatus.INIT == oaStreamStatus || EhcOaStatus.CANCEL == oaStreamStatus) {
            // 未申请审核
            if (code == EhcContractCode.INTERNAL_PURCHASE_CAR) {
                if (role == EhcUserRole.PURCHASER){
                    mTvPurchaseContractStatues.setText("图片上传后请通知销售员提交审核");
                    mBtnSubmitPurchaseContract.setVisibility(View.GONE);
                }else{
                    mTvPurchaseContractStatues.setText("未发起审核");
                    mBtnSubmitPurchaseContract.setVisibility(View.VISIBLE);
                }

            }
            mLlPurchaseCarStatue.setClickable(false);
            // canSubmit and cannotSubmit change only the enabled look, not visibility, so a button
            // hidden above stays hidden.
            if (mImagesDataList != null && !mImagesDataList.isEmpty()) {
                canSubmit();
            }else{
                cannotSubmit();
            }
        } else if (EhcOaStatus.REJECT == oaStreamStatus) {
            // 审核被打回
            mTvPurchaseContractStatues.setText("审核未通过");
            // The operator title names who rejected the contract. A rejected contract can be
            // resubmitted once it has images.
            mTvPurchaseContractPerson.setText(oaOperatorTitle + "打回");
            mTvPurchaseContractPerson.setTextColor(Color.RED);
            if (mImagesDataList != null && !mImagesDataList.isEmpty()) {
                canSubmit();
            }else{
                cannotSubmit();
            }

        } else if (EhcOaStatus.WAITING == oaStreamStatus) {
            // 等待审核
            mTvPurchaseContractStatues.setText("审核中");
            // Under review, so submitting again is blocked.
            mTvPurchaseContractPerson.setText(oaOperatorTitle + "审核中");
            mTvPurchaseContractPerson.setTextColor(Color.RED);
            cannotSubmit();
        } else if (EhcOaStatus.APPROVED == oaStreamStatus) {
            // 合同通过审核
            mTvPurchaseContractStatues.setText("已批准");
            mBtnSubmitPurchaseContract.setVisibility(View.GONE);
            mLlPurchaseCarStatue.setClickable(false);
            mTvPurchaseContractStatues.setText("已批准");
            mTvPurchaseContractPerson.setText("");
        } else {
            // Any other status shows its raw value, or nothing when the status is null, and blocks
            // submitting.
            String txt;
            if (oaStreamStatus == null) {
                txt = "";
            } else {
                txt = oaStreamStatus.getValue();
            }
            mTvPurchaseContractStatues.setText(txt);
            mTvPurchaseContractPerson.setTextColor(Color.RED);
            cannotSubmit();
        }

        // The note is shown with a fixed prefix whenever the server sent one.
        if (!TextUtils.isEmpty(contract.getOaRejectNote())) {
            tvOaNote.setText("备注: " + contract.getOaRejectNote());
            tvOaNote.setVisibility(View.VISIBLE);
        } else {
            tvOaNote.setVisibility(View.GONE);
        }
    }
    /**
     * Locks the add button when the car order is finished, or when a salesperson views an internal
     * purchase contract. Otherwise the button is enabled. Without a car order only the second rule
     * can lock it.
     */
    private void bindAddImageButton(OaContractData contract) {
        contract.getOaStreamStatus();
        EhcContractCode code = contract.getCode();

        if (carOrder != null && carOrder.getStatus() == CarOrderStatus.FINISH) {
            // 订单已完成, 任何图片不能操作
            mTvAddPurchaseContractPicture.disable();
        } else if (code == EhcContractCode.INTERNAL_PURCHASE_CAR && role == EhcUserRole.SALES) {
            // 内部采购合同, 销售员不能操作
            mTvAddPurchaseContractPicture.disable();
        } else {
            mTvAddPurchaseContractPicture.enable();
        }
    }

    //可提交审核
    private void canSubmit() {
        // Each call sets a fresh click listener that replaces the previous one. On click the image
        // list is checked again, and if it is empty by then the button falls back to cannotSubmit
        // with a toast.
        mBtnSubmitPurchaseContract.setEnabled(true);
        mBtnSubmitPurchaseContract.setClickable(true);
        mBtnSubmitPurchaseContract.setBackgroundResource(R.drawable.selector_image_item);
        mBtnSubmitPurchaseContract.setTextColor(Color.parseColor("#ffa31f"));
        mBtnSubmitPurchaseContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImagesDataList != null && !mImagesDataList.isEmpty()) {
                    showDialogCommit();
                } else {
                    cannotSubmit();
                    ToastUtil.show(PurchaseContractActivity.this, "请先上传图片");
                }
            }

            private void showDialogCommit() {
                // On confirm it sends the contract id and order number, and the reply returns as
                // POST_SUBMIT_CONTRACT_OK or POST_SUBMIT_CONTRACT_FAIL. Cancel does nothing.
                DialogUtil.showConfirmDialog(PurchaseContractActivity.this, "   ", "确认合同已上传完毕,提交审核吗?", new DialogUtil.DialogClickListener<String>() {
                    @Override
                    public void onClickOk(String result) {
                        Map<String, Object> submitCarContractMap = new HashMap<>();
                        submitCarContractMap.put("contractId", contract.getId()+"");
                        submitCarContractMap.put("orderNo",contract.getOrderNo());
                        RequestFactory.submitCarContact(PurchaseContractActivity.this,responseHandler,submitCarContractMap);
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
            }
        });
    }

    private void cannotSubmit() {
        // The old listener stays attached, but a disabled view does not perform clicks, so tapping
        // does nothing.
        mBtnSubmitPurchaseContract.setEnabled(false);
        mBtnSubmitPurchaseContract.setClickable(false);
        mBtnSubmitPurchaseContract.setBackgroundResource(R.drawable.dialog_btn_unclickqable);
        mBtnSubmitPurchaseContract.setTextColor(Color.GRAY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.purchase_contract_activity;
    }

    @Override
    public String getTitleText() {
        // Default title. bindView replaces it with the contract type's display name.
        return "采购合同";
    }


    @SuppressLint("HandlerLeak")
    private class PurchaseContractHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 提交审核成功
                case Constants.POST_SUBMIT_CONTRACT_OK:
                    int arg1 =  msg.arg1;
                    // Only arg1 equal to 0 counts as success. It closes the dialog, shows a toast
                    // and finishes the screen. Any other arg1 value does nothing.
                    switch (arg1){
                        case 0:
                            closeSubmittingDialog();
                            ToastUtil.show(PurchaseContractActivity.this,"提交审核成功!");
                            finish();
                            break;
                    }
                    break;
                // 提交审核失败
                case Constants.POST_SUBMIT_CONTRACT_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(PurchaseContractActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                // 获取七牛云token失败
                case Constants.GET_QI_NIU_TOKEN_FAIL:
                    if (msg.obj instanceof BaseError) {
                        ToastUtil.show(PurchaseContractActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                // 获取七牛云token成功
                case Constants.GET_QI_NIU_TOKEN_OK:
                    if (msg.obj instanceof String) {
                        // Kept for later uploads. A token from a repeated request overwrites the
                        // earlier one.
                        qiniu_token = (String) msg.obj;
                        LogUtil.e("qiniu_token received");
                    }
                    break;
                // 图片上传七牛成功
                case Constants.UPLOAD_FILE_TO_QINIU_OK:
                    if (msg.obj instanceof UploadEntity) {
                        // Upload finished. The download URL and file name are sent to the server
                        // to attach the image to the contract. The dialog stays open until that
                        // save replies.
                        UploadEntity uploadEntity = (UploadEntity)msg.obj;
                        if (uploadEntity == null) return;
                        String imageUrl = uploadEntity.getDownLoadUrl();
                        String fileName = uploadEntity.getFile().getName();
                        final Map<String, Object> uploadCarContactMap = new HashMap<>();
                        uploadCarContactMap.put("orderNo", contract.getOrderNo());
                        uploadCarContactMap.put("contractId", contract.getId()+"");
                        uploadCarContactMap.put("fileName", fileName);
                        uploadCarContactMap.put("imageUrl", imageUrl);
                        RequestFactory.uploadCarContactImageUrl(PurchaseContractActivity.this,responseHandler,uploadCarContactMap);
                    }
                    break;
                // 图片上传七牛失败
                case Constants.UPLOAD_FILE_TO_QINIU_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(PurchaseContractActivity.this, "图片上传失败");
                        ToastUtil.show(PurchaseContractActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                // 图片地址保存成功
                case Constants.POST_CONTRACT_IMAGE_OK:
                    if (msg.obj instanceof ImageInfo) {
                        closeSubmittingDialog();
                        // The saved image is appended locally instead of reloading the contract.
                        // The first image also makes the list section visible.
                        ImageInfo contractImageOkData = (ImageInfo) msg.obj;
                        if (mImagesDataList == null) {
                            mImagesDataList = new ArrayList<>();
                        }
                        mImagesDataList.add(contractImageOkData);
                        if (mImagesDataList != null && mImagesDataList.size() > 0) {
                            //显示合同照片
                            mLayoutPurchaseContractPictureShow.setVisibility(View.VISIBLE);
                        } else {
                            //隐藏合同照片
                            mLayoutPurchaseContractPictureShow.setVisibility(View.GONE);
                        }
                        mContractImageAdapter.setData(mImagesDataList, contract.getOaStreamStatus());
                        // Enables submit whenever the button was disabled, whatever the current
                        // review status.
                        if (mBtnSubmitPurchaseContract.isEnabled()==false){
                            canSubmit();
                        }
                    }
                    break;
                // 图片地址保存失败
                case Constants.POST_CONTRACT_IMAGE_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(PurchaseContractActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                // 获取合同失败
                case Constants.GET_CONTRACT_BY_ID_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(PurchaseContractActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                // 获取合同成功
                case Constants.GET_CONTRACT_BY_ID_OK:
                    if (msg.obj instanceof OaContractData) {
                        closeSubmittingDialog();
                        OaContractData contractByIdOkData = (OaContractData) msg.obj;
                        // Rebinds the views from the reloaded contract, while the contract field
                        // keeps the earlier object.
                        bindView(contractByIdOkData);
                    }
                    break;
            }
        }
    }
}
