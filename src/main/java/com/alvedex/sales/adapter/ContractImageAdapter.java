/*
 * Shows the images attached to one contract, loaded with Glide, and lets the current user delete
 * their own images while the OA status allows it. setData supplies the images and the OA status,
 * and getView decides per row whether the delete button is active. Confirming a delete queues the
 * image in mPendingDeletes and posts a request for mContractId. The handler takes the oldest
 * queued image off the queue for each reply, and on status 0 removes it from the list and
 * refreshes. Until setData is called the status is null, and every delete button stays inactive.
 */
package com.alvedex.sales.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.ImageInfo;
import com.alvedex.sales.net.type.EhcOaStatus;
import com.alvedex.sales.utiles.DialogUtil;
import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.sales.utiles.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractImageAdapter extends BaseAdapter {
    private BaseActivity mContext;
    private LayoutInflater mInflater;
    private List<ImageInfo> mContractImage;
    /**
     * Sent with every delete request to identify the contract.
     */
    private long mContractId;
    /**
     * When true, rows show the uploader's name where one is known.
     */
    private boolean mIPurchase = false;
    public ViewHolder holder = null;
    private ContractImageHandler mHandler = new ContractImageHandler();
    /**
     * Images whose delete request has been sent but not answered, oldest first. Each confirmed
     * dialog adds one entry, and each reply, success or failure, takes one out.
     */
    private List<ImageInfo> mPendingDeletes = new ArrayList<>();
    /**
     * Null until setData is called. Null matches none of the deletable statuses.
     */
    private EhcOaStatus mOaStreamStatus;

    public ContractImageAdapter(BaseActivity context, long contractId, boolean isPurchase) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mContractImage = new ArrayList<>();
        mContractId = contractId;
        mIPurchase = isPurchase;
    }

    /**
     * A null list clears the current list in place, which also empties a list a caller passed
     * earlier.
     */
    public void setData(List<ImageInfo> data, EhcOaStatus oaStreamStatus) {
        if (data != null) {
            mContractImage = data;
        } else {
            mContractImage.clear();
        }
        this.mOaStreamStatus = oaStreamStatus;
        notifyDataSetChanged();
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mContractImage.size();
    }

    @Override
    public Object getItem(int position) {
        return mContractImage.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Confirmed deletes are queued in order, and a successful response removes the image of the
     * oldest pending delete.
     */
    private void showDialogCommit(final int pos) {
        DialogUtil.showConfirmDialog(mContext,
                "   ",
                "是否确认删除图片?",
                new DialogUtil.DialogClickListener<String>() {
            @Override
            public void onClickOk(String result) {
                // Queued before the request is sent, so the reply handler can find the image even
                // if the list changes while the request is in flight.
                mPendingDeletes.add(mContractImage.get(pos));
                Map<String, Object> deleteImageMap = new HashMap<>();
                deleteImageMap.put("contractId", mContractId + "");
                // The image id is sent as a string alongside the contract id.
                deleteImageMap.put("imageId", "" + mContractImage.get(pos).getId());
                RequestFactory.deleteCarContactImageUrl(mContext, mHandler, deleteImageMap);
            }

            @Override
            public void onClickCancel() {

            }
        });
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are reused through the tag. Every branch below therefore resets visibility, text
        // and the click listener, so nothing carries over from a previous item.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.view_pic_img_item, null);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.iv_item_img);
            holder.mTvDelete = (TextView) convertView.findViewById(R.id.tv_delete_picture);
            holder.mTvCreatorName = (TextView) convertView.findViewById(R.id.tv_creator_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ImageInfo image = mContractImage.get(position);
        // Glide shows the placeholder while loading and replaces any earlier load into the same
        // recycled ImageView.
        Glide.with(parent.getContext())
                .load(image.getUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.glide_loading_image))
                .into(holder.mImageView);

        // The uploader label appears only for purchase contracts whose creator name is non-empty.
        // Otherwise it is hidden and cleared.
        if (mIPurchase) {
            String creatorName = image.getCreatorName();
            if (!TextUtils.isEmpty(creatorName)) {
                holder.mTvCreatorName.setVisibility(View.VISIBLE);
                holder.mTvCreatorName.setText("上传: " + creatorName);
            } else {
                holder.mTvCreatorName.setVisibility(View.GONE);
                holder.mTvCreatorName.setText("");
            }
        } else {
            holder.mTvCreatorName.setVisibility(View.GONE);
            holder.mTvCreatorName.setText("");
        }

        // Deleting is possible only while the status is INIT, REJECT or CANCEL.
        if (EhcOaStatus.INIT == mOaStreamStatus
            || EhcOaStatus.REJECT == mOaStreamStatus
            || EhcOaStatus.CANCEL == mOaStreamStatus) {

            // Only the user whose stored id matches the image's creator gets the orange, clickable
            // button.
            if (image.getCreatorId() == PrefManager.getInstance(mContext).getEuId()) {
                holder.mTvDelete.setBackgroundResource(R.drawable.item_clickable);
                holder.mTvDelete.setTextColor(Color.parseColor("#ffa31f"));
                holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialogCommit(position);
                    }
                });
            } else {
                holder.mTvDelete.setBackgroundResource(R.drawable.dialog_btn_unclickqable);
                holder.mTvDelete.setTextColor(mContext.getResources().getColor(R.color.black));
                // A recycled view may still carry the listener of another item
                holder.mTvDelete.setOnClickListener(null);
            }
        } else {
            // In any other status every row gets the inactive style and no listener, whoever
            // uploaded the image.
            holder.mTvDelete.setBackgroundResource(R.drawable.dialog_btn_unclickqable);
            holder.mTvDelete.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.mTvDelete.setOnClickListener(null);
        }
        return convertView;
    }

    public final class ViewHolder {
        ImageView mImageView;
        TextView mTvDelete;
        TextView mTvCreatorName;
    }

    /**
     * Receives the delete replies for requests posted by showDialogCommit.
     */
    @SuppressLint("HandlerLeak")
    private class ContractImageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.POST_DELETE_CONTRACT_IMAGE_FAIL:
                    // The oldest pending entry is dropped on every failure, even when obj is not a
                    // BaseError, so the queue stays in step with replies.
                    if (!mPendingDeletes.isEmpty()) {
                        mPendingDeletes.remove(0);
                    }
                    if (msg.obj instanceof BaseError) {
                        mContext.closeSubmittingDialog();
                        ToastUtil.show(mContext, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_DELETE_CONTRACT_IMAGE_OK:
                    // Taken off the queue before the status is checked, so a non-zero status also
                    // uses up the entry. When the queue is empty this is null, and
                    // List.remove(null) then removes nothing unless the list holds a null.
                    ImageInfo deleted = mPendingDeletes.isEmpty() ? null : mPendingDeletes.remove(0);
                    int status = msg.arg1;
                    // Only status 0 is treated as success. The oldest pending image is then removed
                    // from the backing list, which may be the caller's own list, and the view is
                    // refreshed.
                    if (status == 0) {
                        mContext.closeSubmittingDialog();
                        mContractImage.remove(deleted);
                        notifyData();
                    }
                // The success case falls through to here, which only breaks.
                default:
                    break;
            }
        }
    }
}
