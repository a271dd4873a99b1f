/*
 * Lets the user add photos of a stamped contract: it loads the contract's existing images, uploads
 * newly picked photos to Qiniu storage, and registers each upload with the server. onCreate reads
 * the order number, title and contract id from the intent, and loadData requests an upload token
 * and the contract. The button re-requests a missing token and opens the picker; onActivityResult
 * sends each compressed photo through submitPictureToQiNiu. The handler chains the storage reply
 * into a URL post, and the post reply appends the returned ImageInfo to mImagesDataList, the list
 * shared by the adapter, the handler and the full-screen viewer.
 */
package com.alvedex.sales.activity.legalfollow;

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
import com.alvedex.sales.adapter.UploadStampImageAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.ImageInfo;
import com.alvedex.sales.net.entity.OaContractData;
import com.alvedex.sales.net.qiniuupload.QiNiuUploadManager;
import com.alvedex.sales.net.qiniuupload.UploadEntity;
import com.alvedex.sales.utiles.LogUtil;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.sales.utiles.ToastUtil;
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

public class UploadStampContractImageActivity extends BaseActivity {


  @BindView(R.id.layout_upload_stamp_picture_show)
  LinearLayout mMLayoutPurchaseContractPictureShow;

  @BindView(R.id.list_view_upload_stamp_picture_list)
  MyListView mListViewUploadStampPictureList;

  private UploadStampImageAdapter mContractImageAdapter;

  /* 上传到七牛的token */
  private String qiniu_token;
  private String mOrderNumber;
  private String mStringTitle;
  /**
   * 0 when the intent has no CONTRACT_ID, and submitPictureToQiNiu refuses ids of 0 or below.
   */
  private long purchaseCarContractId;

  /**
   * Replaced wholesale by bindView, appended to by each successful image post, and handed both to
   * the adapter and to the image viewer.
   */
  private ArrayList<ImageInfo> mImagesDataList = new ArrayList<>();


  @SuppressLint("HandlerLeak")
  private class UploadStampContractImageHandler extends ResponseHandler {
    @Override public void handleMessage(Message msg) {
      switch (msg.what) {
        case Constants.GET_QI_NIU_TOKEN_OK:
          if (msg.obj instanceof String) {
            qiniu_token = (String) msg.obj;
            LogUtil.e("qiniu_token received");
          }
          break;
        case Constants.GET_QI_NIU_TOKEN_FAIL:
          if (msg.obj instanceof BaseError) {
            ToastUtil.show(UploadStampContractImageActivity.this, ((BaseError) msg.obj).getError());
          }
          break;
        case Constants.UPLOAD_FILE_TO_QINIU_OK:
          // A finished storage upload is chained into a server call that records the download URL
          // against this order and contract.
          if (msg.obj instanceof UploadEntity) {
            UploadEntity entity = (UploadEntity) msg.obj;
            if (entity == null) return;
            String imageUrl = entity.getDownLoadUrl();
            String fileName = entity.getFile().getName();
            // 提交图片地址到服务端
            Map<String, Object> uploadCarContactMap = new HashMap<>();
            uploadCarContactMap.put("orderNo", mOrderNumber);
            // The contract id is sent as a string, e.g. 42 becomes "42".
            uploadCarContactMap.put("contractId", purchaseCarContractId + "");
            uploadCarContactMap.put("fileName", fileName);
            uploadCarContactMap.put("imageUrl", imageUrl);
            RequestFactory.uploadCarContactImageUrl(UploadStampContractImageActivity.this, responseHandler,
                uploadCarContactMap);
          }
          break;
        case Constants.POST_CONTRACT_IMAGE_OK:
          if (msg.obj instanceof ImageInfo) {
            closeSubmittingDialog();
            ImageInfo contractImageOkData = (ImageInfo) msg.obj;
            // The new record is added to the end of the shared list, so it shows last.
            mImagesDataList.add(contractImageOkData);
            // 已上传图片在上传界面显示
            if (mImagesDataList != null && mImagesDataList.size() > 0) {
              mMLayoutPurchaseContractPictureShow.setVisibility(View.VISIBLE);
            } else {
              mMLayoutPurchaseContractPictureShow.setVisibility(View.GONE);
            }
            mContractImageAdapter.setData(mImagesDataList);
          }
          break;
        case Constants.POST_CONTRACT_IMAGE_FAIL:
          if (msg.obj instanceof BaseError) {
            closeSubmittingDialog();
            ToastUtil.show(UploadStampContractImageActivity.this, ((BaseError) msg.obj).getError());
          }
          break;
        case Constants.GET_CONTRACT_BY_ID_OK:
          if (msg.obj instanceof OaContractData) {
            closeSubmittingDialog();
            OaContractData contractByIdOkData = (OaContractData) msg.obj;
            bindView(contractByIdOkData);
          }
          break;
        case Constants.GET_CONTRACT_BY_ID_FAIL:
          if (msg.obj instanceof BaseError) {
            closeSubmittingDialog();
            ToastUtil.show(UploadStampContractImageActivity.this, ((BaseError) msg.obj).getError());
          }
          break;
        case Constants.UPLOAD_FILE_TO_QINIU_FAIL:
          if (msg.obj instanceof BaseError) {
            closeSubmittingDialog();
            ToastUtil.show(UploadStampContractImageActivity.this, "图片上传失败");
            ToastUtil.show(UploadStampContractImageActivity.this, ((BaseError) msg.obj).getError());
          }
          break;
        case Constants.POST_SUBMIT_CONTRACT_OK:
          // Only arg1 == 0 counts as success; then the screen closes. Any other value leaves the
          // screen open with no message.
          int flag = msg.arg1;
          if (flag == 0) {
            closeSubmittingDialog();
            ToastUtil.show(UploadStampContractImageActivity.this, "提交审核成功!");
            finish();
          }
          break;
        case Constants.POST_SUBMIT_CONTRACT_FAIL:
          if (msg.obj instanceof BaseError) {
            closeSubmittingDialog();
            ToastUtil.show(UploadStampContractImageActivity.this, ((BaseError) msg.obj).getError());
          }
          break;
        default:
          break;
      }
    }

    /**
     *  更新数据到控件上
     *
     */
    private void bindView(OaContractData contractByIdOkData) {
      // A contract with no images yields an empty list, which hides the picture area instead of
      // leaving a null list.
      mImagesDataList = contractByIdOkData.getImages();
      if (mImagesDataList == null) {
        mImagesDataList = new ArrayList<>();
      }
      if (mImagesDataList != null && mImagesDataList.size() > 0) {
        mMLayoutPurchaseContractPictureShow.setVisibility(View.VISIBLE);
      } else {
        mMLayoutPurchaseContractPictureShow.setVisibility(View.GONE);
      }
      mContractImageAdapter.setData(mImagesDataList);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    // bindView and the image-post reply call the adapter, so it must exist before any reply is
    // handled.
    responseHandler = new UploadStampContractImageHandler();
    mOrderNumber = getIntent().getStringExtra("ORDER_NUMBER");
    mStringTitle = getIntent().getStringExtra("TAG_TITLE");
    // A non-empty TAG_TITLE replaces the empty title from getTitleText.
    if (!TextUtils.isEmpty(mStringTitle)) {
      setTitleText(mStringTitle);
    }
    purchaseCarContractId = getIntent().getLongExtra("CONTRACT_ID", 0);
    loadData();
    mContractImageAdapter = new UploadStampImageAdapter(UploadStampContractImageActivity.this, purchaseCarContractId, true);
    mContractImageAdapter.setData(mImagesDataList);
    mListViewUploadStampPictureList.setAdapter(mContractImageAdapter);
    addListener();
  }

  private void addListener() {
    // 买车合同查看大图
    mListViewUploadStampPictureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The viewer gets the whole list and the tapped row index so it can open on that image.
        bundle.putSerializable("TAG_IMAGE_LIST", mImagesDataList);
        bundle.putInt("IMAGE_INDEX", position);
        goToWithData(ImageShowActivity.class, bundle);
      }
    });
  }

  /**
   *  加载数据
   *
   */
  private void loadData() {
    // Offline, nothing is requested, so both the token and the existing images stay unset.
    if (!NetworkUtils.checkNetwork(this)) {
      ToastUtil.show(this, "请检查网络链接是否可用");
      return;
    }
    // The token and contract requests go out together; their replies may arrive in either order.
    RequestFactory.getQiNiuToken(this, responseHandler);
    // 获取合同图片信息
    Map<String, String> getContractMap = new HashMap<>();
    getContractMap.put("contractId", purchaseCarContractId + "");
    RequestFactory.getContractById(this, responseHandler, getContractMap);
  }

  @OnClick({R.id.bn_upload_stamp_image})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // 拍照上传合同图片
      case R.id.bn_upload_stamp_image:
        // The token is fetched again only when it is missing and the network is up; the picker
        // opens either way.
        if (TextUtils.isEmpty(qiniu_token) && NetworkUtils.checkNetwork(this)) {
          RequestFactory.getQiNiuToken(this, responseHandler);
        }
        PictureSelectorUtil.getInstance().initPictureSelector(this);
        break;
      default: break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case PictureConfig.CHOOSE_REQUEST:// 图片、压缩后选择数据
          List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
          if (selectList == null) return;
          // Each compressed item is uploaded separately; items without a compressed file are
          // skipped.
          for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).isCompressed()) {
              // The decoded bitmap is used only for its width and height in the upload parameters.
              Bitmap bm = BitmapFactory.decodeFile(selectList.get(i).getCompressPath());
              submitPictureToQiNiu(selectList.get(i).getCompressPath(), bm);
            }
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * 买车合同照片上传七牛云
   */
  private void submitPictureToQiNiu(String submitPath, final Bitmap bitmap) {
    // Uploads need a positive contract id, a non-empty path and a decodable image; otherwise only
    // a toast is shown.
    if (purchaseCarContractId <= 0 || submitPath == null || TextUtils.isEmpty(submitPath) || bitmap == null) {
      ToastUtil.show(this, "合同id为空或未添加图片");
      return;
    }
    // Each upload opens the dialog, and the upload-fail, post-fail and post-success replies close
    // it.
    showSubmittingDialog("图片上传中...");
    UploadEntity uploadEntity = new UploadEntity();
    File file = new File(submitPath);
    uploadEntity.setFile(file);
    uploadEntity.setQiNiuToken(qiniu_token);
    // Builds the storage key as "ehcSales/" + order + "/" + contract id + "/" + file name, e.g.
    // order A1, id 42 and p.jpg give ehcSales/A1/42/p.jpg.
    uploadEntity.setQiniu_key("ehcSales/" + mOrderNumber + "/" + purchaseCarContractId + "/" + file.getName());
    Map<String, String> paramMap = new HashMap<>();
    paramMap.put("shopCode", PrefManager.getInstance(getApplicationContext()).getShopCode());// 门店id
    paramMap.put("contractId", purchaseCarContractId + "");
    // Width and height come from the decoded bitmap, e.g. 1080 and 1920 are sent as "1080" and
    // "1920".
    paramMap.put("width", bitmap == null ? String.valueOf(0) : bitmap.getWidth() + "");
    paramMap.put("height", bitmap == null ? String.valueOf(0) : bitmap.getHeight() + "");
    paramMap.put("name", file.getName());
    uploadEntity.setParamMap(paramMap);// 上传的参数
    // The result arrives later on responseHandler as UPLOAD_FILE_TO_QINIU_OK or
    // UPLOAD_FILE_TO_QINIU_FAIL.
    QiNiuUploadManager.uploadFileToQiNiu(responseHandler, uploadEntity);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_upload_stamp_image;
  }

  @Override
  public String getTitleText() {
    // Empty by default; onCreate replaces it with the TAG_TITLE extra when that is present.
    return "";
  }
}
