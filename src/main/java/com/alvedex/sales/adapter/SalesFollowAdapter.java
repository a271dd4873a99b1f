/*
 * Shows a grid of image previews with an optional caption under each, and opens the image viewer
 * at the tapped picture. Each cell is built from the list given to the constructor. A cell's click
 * passes the whole list and that cell's index to ImageShowActivity.
 */
package com.alvedex.sales.adapter;

import android.os.Bundle;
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
import com.alvedex.sales.net.entity.ImageInfo;
import com.alvedex.sales.utiles.UrlUtils;
import com.alvedex.sales.widget.ImageShowActivity;

import java.util.ArrayList;

public class SalesFollowAdapter extends BaseAdapter {
    private BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * This field and mTvContent are overwritten on each getView call and only refer to the last
     * cell built.
     */
    private ImageView iv_grid_view_item;
    private ArrayList<ImageInfo> imageList;
    private TextView mTvContent;

    public SalesFollowAdapter(BaseActivity activity, ArrayList<ImageInfo> imageList) {
        this.activity = activity;
        this.imageList = imageList;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public ImageInfo getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.gv_image_show_item, parent, false);
        iv_grid_view_item = (ImageView) view.findViewById(R.id.iv_grid_view_item);
        mTvContent = view.findViewById(R.id.tv_image_content);
        ImageInfo image = imageList.get(position);
        // The image's stored url is converted by UrlUtils.getImagePreviewUrl, and Glide shows the
        // placeholder until the preview loads.
        String url = UrlUtils.getImagePreviewUrl(image.getUrl());
        Glide.with(activity)
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.glide_loading_image))
                .into(iv_grid_view_item);

        // TextUtils.isEmpty treats null and "" alike, so an image with no content hides the
        // caption. Both branches set visibility, so each new cell's caption state is set
        // explicitly.
        if (TextUtils.isEmpty(image.getContent())) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setText(image.getContent());
            mTvContent.setVisibility(View.VISIBLE);
        }

        // Tapping passes the full list and this cell's captured position, so the viewer can start
        // at the tapped image.
        iv_grid_view_item.setOnClickListener(v -> {
            Bundle b = new Bundle();
            b.putSerializable("TAG_IMAGE_LIST", imageList);
            b.putInt("IMAGE_INDEX", position);
            activity.goToWithData(ImageShowActivity.class, b);
        });
        return view;
    }

}
