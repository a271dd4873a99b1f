/*
 * Lists receipt images for an order, each loaded with Glide. Tapping an image opens
 * ImageShowActivity on the whole list at that index. When the adapter is not read-only, the delete
 * button asks for confirmation and sends a delete request. Replies reach OtherReceiptImageHandler,
 * which pairs each one with the oldest entry in mPendingDeletes and removes that image from
 * selectList on success. setData must be called with a non-null list before the adapter is used,
 * because selectList starts out null.
 */
package com.alvedex.sales.adapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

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
import com.alvedex.sales.widget.EhcButton;
import com.alvedex.sales.widget.ImageShowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OtherReceiptImageAdapter extends BaseAdapter {
    private BaseActivity context;
    private LayoutInflater inflater;
    private ArrayList<CarOrderImageInfo> selectList;
    /**
     * Starts as true, so rows stay read-only until setData says otherwise.
     */
    private boolean readonly = true;
    private OtherReceiptImageHandler mHandler = new OtherReceiptImageHandler();
    private ArrayList<CarOrderImageInfo> mPendingDeletes = new ArrayList<>();

    public OtherReceiptImageAdapter(BaseActivity contextIn) {
        inflater = LayoutInflater.from(contextIn);
        context = contextIn;
    }

    public void setData(ArrayList<CarOrderImageInfo> info, boolean _readonly) {
        readonly = _readonly;
        // A null list keeps the list set before instead of clearing it; the list is kept by
        // reference, so removing a deleted image also changes the caller's list.
        if (info != null) {
            selectList = info;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if setData has not yet supplied a list.
        return selectList.size();
    }

    @Override
    public Object getItem(int i) {
        return selectList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call, and the incoming view is not reused.
        view = inflater.inflate(R.layout.item_other_receipt_list, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mButton = (EhcButton) view.findViewById(R.id.btn_delete_image);
        viewHolder.mImageIcon = (ImageView) view.findViewById(R.id.image_icon);
        view.setTag(viewHolder);
        Glide.with(context).load(selectList.get(position).getUrl()).apply(new RequestOptions()
                .placeholder(R.drawable.glide_loading_image)).into(viewHolder.mImageIcon);
        if (readonly) {
            // Read-only rows call disable() on the delete button, and no click listener is
            // attached to it.
            viewHolder.mButton.disable();
        } else {
            viewHolder.mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showConfirmDialog(context, "删除图片?", "您确定要删除这张图片吗?", new DialogUtil.DialogClickListener<String>() {

                        @Override
                        public void onClickOk(String info) {
                            // Confirmed deletes are queued in order, and the handler removes the
                            // image of the oldest pending delete.
                            mPendingDeletes.add(selectList.get(position));

                            Map<String, Object> deleteImageMap = new HashMap<String, Object>();
                            deleteImageMap.put("carOrderImageId", selectList.get(position).getId() + "");
                            deleteImageMap.put("orderNo", selectList.get(position).getOrderNo());
                            RequestFactory.postDeleteCarOrderImage(context, mHandler, deleteImageMap);
                        }

                        @Override
                        public void onClickCancel() {
                        }
                    });
                }
            });
        }
        // The lambda captures position, so the viewer opens at the index this row had when it was
        // built; the whole list goes in as a Serializable extra under TAG_IMAGE_LIST, with the
        // index under IMAGE_INDEX.
        viewHolder.mImageIcon.setOnClickListener(view1 -> {
            ArrayList<String> images = new ArrayList<>();
            if (null==selectList || selectList.size()==0){
                return;
            }
            Bundle args = new Bundle();
            args.putSerializable("TAG_IMAGE_LIST",selectList);
            args.putInt("IMAGE_INDEX",position);
            context.goToWithData(ImageShowActivity.class,args);
        });

        return view;
    }

    private class ViewHolder {
        EhcButton mButton;
        ImageView mImageIcon;
    }

    @SuppressLint("HandlerLeak")
    private class OtherReceiptImageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // image deleted
                case Constants.POST_DELETE_CAR_ORDER_IMAGE_OK:
                    // The entry is taken off the queue before arg1 is checked, so a nonzero status
                    // still uses it up without touching the list or closing the dialog.
                    CarOrderImageInfo deleted = mPendingDeletes.isEmpty() ? null : mPendingDeletes.remove(0);
                    int status = msg.arg1;
                    if (status == 0) {
                        context.closeSubmittingDialog();
                        // Removal matches the queued item by equals; with an empty queue, deleted
                        // is null and no image is removed.
                        selectList.remove(deleted);
                        notifyDataSetChanged();
                    }
                    break;
                // delete failed
                case Constants.POST_DELETE_CAR_ORDER_IMAGE_FAIL:
                    // Keeps the queue in step with the requests sent even when the failure carries
                    // no BaseError, in which case no dialog is closed and no message is shown.
                    if (!mPendingDeletes.isEmpty()) {
                        mPendingDeletes.remove(0);
                    }
                    if (msg.obj instanceof BaseError) {
                        context.closeSubmittingDialog();
                        ToastUtil.show(context, ((BaseError) msg.obj).getError());
                    }
                    break;
            }
        }
    }

}
