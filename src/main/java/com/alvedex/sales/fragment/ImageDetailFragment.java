/*
 * Creates its ImageView in code, applies the stored rotation and loads the URL from the fragment
 * arguments through Glide. Rotation is kept in a field, so turns requested before the view exists,
 * or before it is recreated, are applied when onCreateView runs.
 */
package com.alvedex.sales.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvedex.sales.utiles.inter.ImageDetailPagerClickCallback;
import com.bumptech.glide.Glide;

/**
 * One page of the image viewer: the image at its URL, rotatable in quarter turns. A tap is
 * reported to the callback.
 */
public class ImageDetailFragment extends Fragment {

    private static final String ARG_URL = "url";

    private ImageView mImageView;
    /**
     * Total rotation in degrees, in quarter-turn steps.
     */
    private float mRotation;
    private ImageDetailPagerClickCallback mCallback;

    /**
     * The URL goes into the arguments because the framework restores them when it recreates the
     * fragment with its no-argument constructor.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnImageDetailPagerCallBack(ImageDetailPagerClickCallback callback) {
        mCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mImageView = new ImageView(getActivity());
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImageView.setRotation(mRotation);
        // The callback is optional; a tap without one does nothing.
        mImageView.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onClickShowOrNot();
            }
        });
        // Glide.with(this) ties the request to the fragment's lifecycle, so a load still running
        // is paused and cleared along with the fragment.
        Glide.with(this).load(getArguments().getString(ARG_URL)).into(mImageView);
        return mImageView;
    }

    public void leftRotate() {
        rotate(-90);
    }

    public void rightRotate() {
        rotate(90);
    }

    private void rotate(float degrees) {
        // Angles accumulate without wrapping: three left turns give -270, which looks the same as
        // 90.
        mRotation += degrees;
        // Before onCreateView the view is null, so only the field changes and onCreateView applies
        // it.
        if (mImageView != null) {
            mImageView.setRotation(mRotation);
        }
    }
}
