/*
 * Shows the images of one contract. Each row has an optional uploader line and a delete button
 * that only works for images whose creator id matches the current user's id from PrefManager. A
 * confirmed delete appends the image to mPendingDeletes and posts a delete request carrying
 * contractId and imageId. The handler takes the oldest pending entry off the queue for every OK or
 * FAIL message, so responses are paired with requests in the order they were sent. A successful
 * reply removes that image from the list and redraws the rows.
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
import com.alvedex.sales.utiles.DialogUtil;
import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.sales.utiles.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadStampImageAdapter extends BaseAdapter {
	/**
	 * When true, rows show the uploader's name; when false, that line is hidden.
	 */
	private boolean mIPurchase = false;
	public UploadStampImageAdapter.ViewHolder holder = null;
	private List<ImageInfo> mContractImage;
	private LayoutInflater mInflater;
	private ContractImageHandler mHandler = new ContractImageHandler();
	private BaseActivity mContext;
	private long mContractId;
	/**
	 * FIFO queue of images awaiting a delete reply. Each reply, whether success or failure,
	 * consumes exactly one entry.
	 */
	private List<ImageInfo> mPendingDeletes = new ArrayList<>();

	public UploadStampImageAdapter(BaseActivity context, long contractId, boolean iPurchase) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		mContractImage = new ArrayList<>();
		this.mContractId = contractId;
		this.mIPurchase = iPurchase;
	}


	/**
	 * A non-null list is kept by reference, so removals in the handler change the caller's list
	 * too. Null clears the list already held.
	 */
	public void setData(List<ImageInfo> data) {
		if (data != null) {
			mContractImage = data;
		} else {
			mContractImage.clear();
		}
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

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		holder = new UploadStampImageAdapter.ViewHolder();
		convertView = mInflater.inflate(R.layout.view_pic_img_item, null);
		holder.mImageView = (ImageView) convertView.findViewById(R.id.iv_item_img);
		holder.mTvDelete = (TextView) convertView.findViewById(R.id.tv_delete_picture);
		holder.mTvCreatorName = (TextView) convertView.findViewById(R.id.tv_creator_name);

		Glide.with(parent.getContext())
				.load(mContractImage.get(position).getUrl())
				.apply(new RequestOptions().placeholder(R.drawable.glide_loading_image))
				.into(holder.mImageView);

		if (mIPurchase) {
			String creatorName = mContractImage.get(position).getCreatorName();
			// With mIPurchase set and an empty name, the line keeps the visibility defined by the
			// layout, because the row is freshly inflated.
			if (!TextUtils.isEmpty(creatorName)) {
				holder.mTvCreatorName.setVisibility(View.VISIBLE);
				holder.mTvCreatorName.setText("上传: " + creatorName);
			}
		} else {
			holder.mTvCreatorName.setVisibility(View.GONE);
			holder.mTvCreatorName.setText("");
		}

		long creatorId = mContractImage.get(position).getCreatorId();
		long euId = PrefManager.getInstance(mContext).getEuId();
		// A matching id gives the clickable style and a listener. Otherwise the button gets the
		// disabled style and no listener is attached, so tapping it does nothing here.
		if (euId == creatorId) {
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
		}

		return convertView;
	}

	public final class ViewHolder {
		ImageView mImageView;
		TextView mTvDelete;
		TextView mTvCreatorName;
	}

	/**
	 * position is captured when the row is bound, so OK acts on whatever item sits at that index
	 * at confirmation time.
	 */
	private void showDialogCommit(final int position) {
		DialogUtil.showConfirmDialog(mContext, "   ", "是否确认删除图片?", new DialogUtil.DialogClickListener<String>() {
			@Override
			public void onClickOk(String result) {
				// Confirmed deletes are queued in order, and the handler removes the image of
				// the oldest pending delete.
				mPendingDeletes.add(mContractImage.get(position));
				Map<String, Object> deleteImageMap = new HashMap<>();
				// Both ids are sent as strings, built by concatenating them onto "".
				deleteImageMap.put("contractId", "" + mContractId);
				deleteImageMap.put("imageId", "" + mContractImage.get(position).getId());
				RequestFactory.deleteCarContactImageUrl(mContext, mHandler, deleteImageMap);
			}
			@Override
			public void onClickCancel() {
			}
		});
	}

	@SuppressLint("HandlerLeak")
	private class ContractImageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// 111: delete request answered, -111: delete request failed
			switch (msg.what) {
				case Constants.POST_DELETE_CONTRACT_IMAGE_OK:
					// The entry is dequeued before arg1 is checked, so a nonzero arg1 still uses
					// up one pending delete but leaves its image in the list.
					ImageInfo deleted = mPendingDeletes.isEmpty() ? null : mPendingDeletes.remove(0);
					if (msg.arg1 == 0) {
						mContext.closeSubmittingDialog();
						if (deleted != null) {
							// Removes by object rather than by index, so earlier removals that
							// shifted positions cannot take the wrong image.
							mContractImage.remove(deleted);
						}
						notifyData();
					}
					break;
				case Constants.POST_DELETE_CONTRACT_IMAGE_FAIL:
					// A failure also dequeues one entry, which keeps later replies lined up with
					// their own requests.
					if (!mPendingDeletes.isEmpty()) {
						mPendingDeletes.remove(0);
					}
					if (msg.obj instanceof BaseError) {
						mContext.closeSubmittingDialog();
						ToastUtil.show(mContext, ((BaseError) msg.obj).getError());
					}
					break;
				default:
					break;
			}
		}
	}
}
