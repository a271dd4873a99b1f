/*
 * Image gallery that reads a serialized list of ImageInfo from its intent and pages through one
 * ImageDetailFragment per image URL, keeping an "n/total" indicator up to date. Rotate buttons act
 * on the fragment of the current page. The download button asks for storage permission and then
 * queues the current image with DownloadManager. Fragments report taps through
 * ImageDetailPagerClickCallback, which shows or hides the rotate bar. mFragmentList shares its
 * indexes with imageList and the adapter's pages, and is read by the adapter and the rotate
 * handlers.
 */
package com.alvedex.sales.widget;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvedex.sales.R;
import com.alvedex.sales.fragment.ImageDetailFragment;
import com.alvedex.sales.net.entity.ImageInfo;
import com.alvedex.sales.utiles.PermissionUtils;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.utiles.inter.ImageDetailPagerClickCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * show vp adapter img url
 */
public class ImageShowActivity extends FragmentActivity implements ImageDetailPagerClickCallback {

    /**
     * Bundle key for the current page, so a recreated activity reopens the page it last showed.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_INDEX = "IMAGE_INDEX";
    public static final String EXTRA_IMAGE_URLS = "IMAGE_URLS";

    /**
     * Starts as the intent's index, or 0 if none is given, and is replaced by the saved index when
     * state is restored.
     */
    private int pagerPosition;
    private TextView indicator;
    /**
     * Changed only in onPageSelected, and downloadImage reads it to choose which image to save.
     */
    private int curPosition = 0;//当前展示的index
    private ViewPagerFixed mPager;
    /**
     * Holds one fragment per image at the same index as imageList, so the pager's current item
     * picks the right fragment.
     */
    private List<ImageDetailFragment> mFragmentList = new ArrayList<>();
    private TitleActionBar mTitleActionBar;
    private LinearLayout mLlRotate, mLlRotateLeft, mLlRotateRight, mLlDownload;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);

        mPager = (ViewPagerFixed)findViewById(R.id.vp_guide);
        indicator = (TextView)findViewById(R.id.tv_indicator);
        mTitleActionBar = (TitleActionBar)findViewById(R.id.bar_title);
        mTitleActionBar = (TitleActionBar)findViewById(R.id.bar_title);
        mLlDownload = (LinearLayout) findViewById(R.id.ll_image_show_download);
        mLlRotate = (LinearLayout) findViewById(R.id.ll_rotate);
        mLlRotateLeft = (LinearLayout) findViewById(R.id.ll_rotate_left);
        mLlRotateRight = (LinearLayout) findViewById(R.id.ll_rotate_right);

        mLlRotateLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current page index is used directly as the list index, so the list must
                // match the pager page for page.
                mFragmentList.get(mPager.getCurrentItem()).leftRotate();
            }
        });

        mLlRotateRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFragmentList.get(mPager.getCurrentItem()).rightRotate();
            }
        });

        ImageShowActivity activity = this;
        mLlDownload.setOnClickListener(view -> {
            // Saving to the public pictures directory needs write access to external storage, so
            // the download only starts once that permission is granted.
            PermissionUtils.checkAndRequestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionUtils.CheckPermissionListener() {
                @Override
                public void onPermissionGranted(String permissionName) {
                    activity.downloadImage();
                }

                @Override
                public void onPermissionDenied(String permissionName) {
                    ToastUtil.show(activity, "请先打开'示例工作台'APP的'存储'权限");
                }
            });
        });

        // Must come after the views are looked up, because it uses mPager and indicator.
        initComeData(savedInstanceState);

        mTitleActionBar.setTitle("查看图集");

        mTitleActionBar.addLeftButtonAction(new TitleActionBar.Action() {
            @Override
            public void action(View v) {
                ImageShowActivity.this.finish();
            }
        });
    }

    /**
     * Queues the image at curPosition for download over Wi-Fi or mobile data but not while
     * roaming. The file is saved under the image's name in the public Pictures directory, and a
     * notification shows once the download is done.
     */
    final void downloadImage() {
        DownloadManager mgr = (DownloadManager)super.getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
        ImageInfo image = imageList.get(curPosition);
        Uri downloadUri = Uri.parse(image.getUrl());
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI|
                        DownloadManager.Request.NETWORK_MOBILE)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED) //可见, 下载完成会在通知栏显示
                .setAllowedOverRoaming(false)
                .setTitle(image.getName())
                .setDescription("示例工作台图片")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, image.getName());

        // Registered on this activity at the first download and released in onDestroy.
        if (onComplete == null) {
            // The receiver is created only once, so later downloads reuse it instead of
            // registering it again.
            onComplete = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    ToastUtil.show(ctx, "下载完成, 可在相册中查看");
                }
            };
            registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        // enqueue returns at once, and the download runs in the system's download service.
        mgr.enqueue(request);
        ToastUtil.show(this, "开始下载图片");
    }

    private BroadcastReceiver onComplete;

    @Override
    protected void onDestroy() {
        // The guard matters because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        if (onComplete != null) {
            unregisterReceiver(onComplete);
        }
        super.onDestroy();
    }

    private ArrayList<ImageInfo> imageList;
    /**
     * data from activity
     */
    private void initComeData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        pagerPosition = intent.getIntExtra(EXTRA_IMAGE_INDEX, 0);

        // The intent must carry the list under "TAG_IMAGE_LIST"; if it is absent the loop below
        // throws a NullPointerException.
        imageList = (ArrayList<ImageInfo>)getIntent().getSerializableExtra("TAG_IMAGE_LIST");
        ArrayList<String> imageUrlList = new ArrayList<String>();
        for (ImageInfo image : imageList) {
            imageUrlList.add(image.getUrl());
        }


        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrlList);
        mPager.setAdapter(mAdapter);



        // Each fragment is built for the URL at the same index and gets this activity as its tap
        // callback.
        for (int i = 0; i < imageUrlList.size(); i++) {
            mFragmentList.add(ImageDetailFragment.newInstance(imageUrlList.get(i)));
            mFragmentList.get(i).setOnImageDetailPagerCallBack(this);
        }
        final int pagerCount = mPager.getAdapter().getCount();
        // Shown as 1-based. Opening index 2 of 5 images shows "3/5".
        indicator.setText((pagerPosition + 1) + "/" + pagerCount);

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int pos) {
                curPosition = pos;
                // Keeps the indicator in step with swipes, using the same 1-based count as at
                // start-up.
                indicator.setText((pos + 1) + "/" + mPager.getAdapter().getCount());

            }
        });

        // A saved page index overrides the one from the intent when the activity is recreated.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        mPager.setCurrentItem(pagerPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the page actually on screen, not the one the intent asked for.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    @Override
    public void onClickShowOrNot() {
        // Each tap on an image page toggles the rotate bar between shown and hidden.
        if(mLlRotate.getVisibility() == View.VISIBLE){
            mLlRotate.setVisibility(View.GONE);
        }else{
            mLlRotate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * viewPager adapter
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> fileList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A null URL list gives an empty pager.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in initComeData rather than creating one, so the pager
            // and the rotate buttons share the same instances.
            return mFragmentList.get(position);
        }

        /**
         * A recreated activity's pager shows the fragments it restored, so those take their place in
         * mFragmentList and get the tap callback.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageDetailFragment fragment = (ImageDetailFragment) super.instantiateItem(container, position);
            fragment.setOnImageDetailPagerCallBack(ImageShowActivity.this);
            mFragmentList.set(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

}
