/*
 * Shows a list of income orders, one inflated row per order, with the order's first image, a
 * status line, the accountant name and an optional pay date. Rows whose status is START offer a
 * delete action, but only while editable is set. After the user confirms, the delete posts a
 * cancel request through RequestFactory, and the result comes back to the adapter's own handler.
 * On success the handler passes true to the FinalPaymentCallBackUtils singleton and does not touch
 * the list itself, so fresh data has to arrive again through setData.
 */
package com.alvedex.sales.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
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
import com.alvedex.sales.net.entity.OaIncomeOrderData;
import com.alvedex.sales.utiles.DateUtils;
import com.alvedex.sales.utiles.DialogUtil;
import com.alvedex.sales.utiles.NumberHelper;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.utiles.inter.FinalPaymentCallBackUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesFrontMoneyImageAdapter extends BaseAdapter {
	/**
	 * Reassigned on every getView call, so it only ever refers to the most recently built row.
	 */
	public SalesFrontMoneyImageAdapter.ViewHolder holder = null;
	private List<OaIncomeOrderData> mDataGetOKList;
	private LayoutInflater mInflater;
	/**
	 * Receives the POST_CANCEL_INCOME_ORDER_OK and POST_CANCEL_INCOME_ORDER_FAIL messages for the
	 * cancel requests sent from rows; a no-argument Handler binds to the looper of the thread that
	 * builds the adapter.
	 */
	private ContractImageHandler mHandler = new ContractImageHandler();
	private BaseActivity mContext;
	/**
	 * Only read inside getView, and setEditable does not notify, so call notifyData after changing
	 * it to redraw the rows.
	 */
	private boolean editable = false;

	public SalesFrontMoneyImageAdapter(BaseActivity context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		mDataGetOKList = new ArrayList<>();
	}


	/**
	 * A non-null list is kept by reference, so later changes by the caller appear on the next
	 * notify. Null instead clears the list currently held, which may be the list an earlier caller
	 * passed in.
	 */
	public void setData(List<OaIncomeOrderData> data) {
		if (data != null) {
			mDataGetOKList = data;
		} else {
			mDataGetOKList.clear();
		}
		notifyDataSetChanged();
	}

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

	public void notifyData() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDataGetOKList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataGetOKList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = new SalesFrontMoneyImageAdapter.ViewHolder();
		// A new row is inflated on every call and convertView is never reused, so the holder
		// fields always point at fresh views.
		convertView = mInflater.inflate(R.layout.front_money_pic_img_item, null);
		holder.mImageView = (ImageView) convertView.findViewById(R.id.iv_front_money_item_img);
		holder.mTvDelete = (TextView) convertView.findViewById(R.id.tv_front_money_delete_picture);
		holder.mTvFrontMoneyStatus = (TextView) convertView.findViewById(R.id.tv_front_money_status);
		holder.mTvFrontMoneyDuty = (TextView) convertView.findViewById(R.id.tv_front_money_duty);
		holder.mTvFrontMoneyName = (TextView) convertView.findViewById(R.id.tv_front_money_name);
		holder.mTvIncomeTime = (TextView) convertView.findViewById(R.id.tv_income_time);

        List<ImageInfo> images = mDataGetOKList.get(position).getImages();

        // Only the first image of the order is loaded; the placeholder shows until Glide finishes.
        Glide.with(parent.getContext())
                .load(images.get(0).getUrl())
                .apply(new RequestOptions().placeholder(R.drawable.glide_loading_image))
                .into(holder.mImageView);

		// START gives the pending texts and, when editable, the delete button. STOP gives the
		// confirmed text with amounts and hides delete. Any other status leaves those views as the
		// layout defines them.
		String status = mDataGetOKList.get(position).getStatus();
		if ("START".equals(status)) {
			holder.mTvFrontMoneyStatus.setText("确认中");
			holder.mTvFrontMoneyDuty.setText("等待财务确认");
			if (editable) {
				holder.mTvDelete.setVisibility(View.VISIBLE);
				holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteImage();
					}

					private void deleteImage() {
						DialogUtil.showConfirmDialog(mContext, "       ", "是否确认删除图片?", new DialogUtil.DialogClickListener<String>() {
							@Override
							public void onClickOk(String result) {
								Map<String, Object> deleteImageMap = new HashMap<>();
								// position is captured by the listener, so the id is read from
								// whatever item sits at that index when OK is tapped.
								deleteImageMap.put("incomeOrderId", "" + mDataGetOKList.get(position).getId());
								RequestFactory.postCancelIncomeOrder(mContext, mHandler, deleteImageMap);
							}

							@Override
							public void onClickCancel() {

							}
						});
					}
				});
			} else {
				holder.mTvDelete.setVisibility(View.GONE);
			}
		} else if ("STOP".equals(status)) {
			holder.mTvFrontMoneyStatus.setText("已确认");

			long amount = mDataGetOKList.get(position).getAmount();
			String txt = "到账:" + NumberHelper.formatFen2Yuan(amount);
			// The fee part is added only for a positive fee: a fee of 0 leaves just the arrival
			// text, and a fee of 150 appends the formatted fee after it.
			if (mDataGetOKList.get(position).getPaymentFee() > 0) {
				txt = txt + " 手续费: " + NumberHelper.formatFen2Yuan(mDataGetOKList.get(position).getPaymentFee());
			}
			holder.mTvFrontMoneyDuty.setText(txt);
			holder.mTvDelete.setVisibility(View.GONE);
		}
        holder.mTvFrontMoneyName.setText(mDataGetOKList.get(position).getAccountantName());

		// The pay date is boxed, so a null value and any value of 0 or below both hide the date
		// line and blank its text.
		Long payDate = mDataGetOKList.get(position).getPayDate();
		if (payDate != null && payDate > 0) {
			holder.mTvIncomeTime.setVisibility(View.VISIBLE);
			holder.mTvIncomeTime.setText("到账日期:" + DateUtils.formatDate(payDate));
		} else {
			holder.mTvIncomeTime.setVisibility(View.GONE);
			holder.mTvIncomeTime.setText("");
		}

		return convertView;
	}

	public final class ViewHolder {
		ImageView mImageView;
		TextView mTvDelete;
		TextView mTvFrontMoneyStatus;
		TextView mTvFrontMoneyName;
		TextView mTvFrontMoneyDuty;
		TextView mTvIncomeTime;
	}


	@SuppressLint("HandlerLeak")
	private class ContractImageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// 116: cancel request answered, -116: cancel request failed
			switch (msg.what) {
				case Constants.POST_CANCEL_INCOME_ORDER_OK:
					// Only arg1 equal to 0 counts as success; any other value leaves the
					// submitting dialog open and fires no callback.
					if (msg.arg1 == 0) {
						mContext.closeSubmittingDialog();
                        FinalPaymentCallBackUtils.getInstance().purchaseCarMethod(true);
					}
					break;
				case Constants.POST_CANCEL_INCOME_ORDER_FAIL:
					// The toast is shown only when the failure carries a BaseError; other payloads
					// are ignored.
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
