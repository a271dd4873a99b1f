/*
 * Shows a list of order images loaded with Glide and, unless the adapter is read-only, lets the
 * user delete an image after a confirm dialog. A confirmed delete is queued in mPendingDeletes and
 * sent as a request. Its reply comes back as a message on ContractImageHandler, which pops the
 * oldest queued image and, on success, removes it from the shown list and refreshes. Matching
 * replies to queued images by order relies on replies arriving in the order the requests were
 * sent.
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
import com.alvedex.sales.net.entity.CarOrderImageInfo;
import com.alvedex.sales.utiles.DialogUtil;
import com.alvedex.sales.utiles.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OtherImageAdapter extends BaseAdapter {
    private BaseActivity mContext;
    private ArrayList<CarOrderImageInfo> mFormImageGetOkDataList;
    /**
     * A first-in, first-out queue of images whose delete request is in flight; each request adds
     * one entry, and each OK or FAIL reply removes one.
     */
    private ArrayList<CarOrderImageInfo> mPendingDeletes = new ArrayList<>();
    private boolean readonly = false;

    private LayoutInflater mInflater;
    public ViewHolder holder = null;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the adapter, and replies are handled on that thread.
     */
    private ContractImageHandler mHandler = new ContractImageHandler();


    public OtherImageAdapter(BaseActivity context) {
        this.mContext=context;
        this.mInflater = LayoutInflater.from(context);
        this.mFormImageGetOkDataList = new ArrayList<CarOrderImageInfo>();
    }

    /**
     * A non-null list replaces the shown list by reference; null clears the current list in place,
     * which also empties any caller's list passed in earlier.
     */
    public void setData(ArrayList<CarOrderImageInfo> info, boolean readonly) {
        this.readonly = readonly;
        if (info != null) {
            this.mFormImageGetOkDataList = info;

        } else {
            mFormImageGetOkDataList.clear();
        }
        notifyDataSetChanged();
    }

    public void notifyData() {
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFormImageGetOkDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFormImageGetOkDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row and holder are inflated on every call; the public holder field only refers to
        // the last row built.
        holder = new ViewHolder();
        convertView = mInflater.inflate(R.layout.view_pic_img_item, null);
        holder.mImageView = (ImageView) convertView.findViewById(R.id.iv_item_img);
        holder.mTvDelete = (TextView) convertView.findViewById(R.id.tv_delete_picture);
        // Glide shows the placeholder drawable until the image at the item's URL loads into the
        // row.
        Glide.with(parent.getContext()).load(mFormImageGetOkDataList.get(position).getUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.glide_loading_image))
                .into(holder.mImageView);

        if (readonly) {
            holder.mTvDelete.setVisibility(View.GONE);
        } else {
            holder.mTvDelete.setVisibility(View.VISIBLE);
            holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showConfirmDialog(mContext, "      ", "确定要删除图片?", new DialogUtil.DialogClickListener<String>() {
                        @Override
                        public void onClickOk(String info) {
                            // Confirmed deletes are queued in order, and the handler removes the
                            // image of the oldest pending delete.
                            mPendingDeletes.add(mFormImageGetOkDataList.get(position));

                            Map<String, Object> deleteImageMap = new HashMap<String, Object>();
                            // The id is put in the map in its string form.
                            deleteImageMap.put("carOrderImageId", mFormImageGetOkDataList.get(position).getId() + "");
                            deleteImageMap.put("orderNo", mFormImageGetOkDataList.get(position).getOrderNo());
                            RequestFactory.postDeleteCarOrderImage(mContext, mHandler, deleteImageMap);

                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                }
            });
        }

        return convertView;
    }

    public final class ViewHolder {
        ImageView mImageView;
        //抓拍图片删除按钮
        TextView mTvDelete;

    }

    @SuppressLint("HandlerLeak")
    private class ContractImageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // image deleted
                case Constants.POST_DELETE_CAR_ORDER_IMAGE_OK:
                    // The queue entry is taken off before the status is checked, so a reply with a
                    // nonzero arg1 still uses up the entry while leaving the list and the
                    // submitting dialog as they are.
                    CarOrderImageInfo deleted = mPendingDeletes.isEmpty() ? null : mPendingDeletes.remove(0);
                    int status = msg.arg1;
                    if (status == 0) {
                        mContext.closeSubmittingDialog();
                        // remove(Object) matches by equals; with an empty queue, deleted is null
                        // and no image is removed.
                        mFormImageGetOkDataList.remove(deleted);
                        notifyData();
                    }
                    break;
                // delete failed
                case Constants.POST_DELETE_CAR_ORDER_IMAGE_FAIL:
                    // The failed request's entry leaves the queue even when the message carries no
                    // error object; the dialog is closed and the error shown only for a BaseError.
                    if (!mPendingDeletes.isEmpty()) {
                        mPendingDeletes.remove(0);
                    }
                    if (msg.obj instanceof BaseError) {
                        mContext.closeSubmittingDialog();
                        ToastUtil.show(mContext, ((BaseError) msg.obj).getError());
                    }
                    break;
            }
        }
    }

}
