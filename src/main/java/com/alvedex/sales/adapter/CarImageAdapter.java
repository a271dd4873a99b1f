/*
 * Adapts a list of ImageInfo records to an AdapterView, building each row as a full-width
 * ImageView that Glide fills from the record's URL. setData swaps the list and tells the view to
 * redraw. A null list counts as empty.
 */
package com.alvedex.sales.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alvedex.sales.R;
import com.alvedex.sales.net.entity.ImageInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * List of the car's pictures, one full-width image per row.
 */
public class CarImageAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * May be null; getCount() then reports zero, so getItem() is never asked for a row.
     */
    private List<ImageInfo> mImages;

    public CarImageAdapter(Context context, List<ImageInfo> images) {
        mContext = context;
        mImages = images;
    }

    public void setData(List<ImageInfo> images) {
        mImages = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mImages == null ? 0 : mImages.size();
    }

    @Override
    public ImageInfo getItem(int position) {
        // Valid only for positions below getCount().
        return mImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows can be cast directly because this adapter creates nothing but ImageViews.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            // With wrap-content height, adjustViewBounds makes each row's height follow the
            // picture's aspect ratio at full width.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Loading into a recycled view replaces Glide's earlier request for it, and the
        // placeholder hides the previous picture until the new one arrives.
        Glide.with(mContext)
                .load(getItem(position).getUrl())
                .apply(new RequestOptions().placeholder(R.drawable.glide_loading_image))
                .into(imageView);
        return imageView;
    }
}
