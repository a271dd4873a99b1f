/*
 * Shows a grid of images with the uploader's name under each, loads previews with Glide, and opens
 * the image viewer at the tapped picture. getView builds each cell from the list passed to the
 * constructor. Every cell's click hands the whole list and that cell's index to ImageShowActivity,
 * so the viewer receives all images and the one to start from.
 */
package com.alvedex.sales.adapter;

import android.os.Bundle;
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
import com.alvedex.sales.net.entity.ImageInfo;
import com.alvedex.sales.utiles.LogUtil;
import com.alvedex.sales.utiles.UrlUtils;
import com.alvedex.sales.widget.ImageShowActivity;

import java.util.ArrayList;

public class SalesContractIncludeNameAdapter extends BaseAdapter {

    private BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * This field and tv_update_name are overwritten on each getView call and only hold the views
     * of the last cell built.
     */
    private ImageView iv_grid_view_item;
    private ArrayList<ImageInfo> mImagesBeanXES;
    private TextView tv_update_name;

    public SalesContractIncludeNameAdapter(BaseActivity activity, ArrayList<ImageInfo> mImagesBeanXES) {
        this.activity = activity;
        this.mImagesBeanXES = mImagesBeanXES;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return mImagesBeanXES.size();
    }

    @Override
    public ImageInfo getItem(int position) {
        return mImagesBeanXES.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflating against the parent gives the cell its layout params without attaching it; the
        // grid adds the returned view itself.
        View view = inflater.inflate(R.layout.gv_image_show_include_name_item, parent, false);
        iv_grid_view_item = (ImageView) view.findViewById(R.id.iv_grid_view_include_name_item);
        tv_update_name = (TextView) view.findViewById(R.id.tv_update_name);
        tv_update_name.setText("上传: " + mImagesBeanXES.get(position).getCreatorName());

        // The stored url goes through UrlUtils.getImagePreviewUrl before loading, and the
        // resulting url is logged.
        String url = UrlUtils.getImagePreviewUrl(mImagesBeanXES.get(position).getUrl());
        LogUtil.i("image preview url = " + url);
        // Glide's request is tied to the activity's lifecycle, and the placeholder drawable shows
        // until the image arrives.
        Glide.with(activity)
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.glide_loading_image))
                .into(iv_grid_view_item);
        iv_grid_view_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putSerializable("TAG_IMAGE_LIST", mImagesBeanXES);
                // position is final, so each cell's listener keeps its own index rather than the
                // last one bound.
                b.putInt("IMAGE_INDEX", position);
                activity.goToWithData(ImageShowActivity.class, b);
            }
        });
        return view;
    }

}
