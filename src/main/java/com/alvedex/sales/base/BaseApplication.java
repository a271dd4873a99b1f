/*
 * Starts the app's global services when the process is created: JPush, LogUtil, the crash handler
 * and the Universal Image Loader with default display and cache options. clear is a teardown path
 * that optionally wipes stored logout data, then destroys the HTTP utility and clears the app
 * manager.
 */
package com.alvedex.sales.base;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.alvedex.sales.BuildConfig;
import com.alvedex.sales.R;
import com.alvedex.sales.handler.FinalCrashHandler;
import com.alvedex.sales.net.OKHttpUtil;
import com.alvedex.sales.utiles.LogUtil;
import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.sales.widget.BaseAppManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序Application类：用于保存和调用全局应用配置...
 *
 */
public class BaseApplication extends MultiDexApplication {
    public List<BaseActivity> mActivities = new ArrayList<BaseActivity>();

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();

        // JPush debug logging is set on here regardless of build type, while LogUtil below follows
        // BuildConfig.DEBUG.
        JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);            // 初始化 JPush

        // 初始化log
        LogUtil.getInstance();
        LogUtil.init(context, BuildConfig.DEBUG);

        //崩溃日志
        FinalCrashHandler finalCrashHandler = FinalCrashHandler.getInstance();
        // The crash handler is initialized with the application context, so it does not hold onto
        // any single activity.
        finalCrashHandler.init(context);

        //图片显示框架的初始化
        initImageLoad();

    }


    /**
     * Every ImageLoader display call that passes no options of its own uses these defaults: the
     * loadfail image for empty URIs and failures, plus memory and disc caching.
     */
    private void initImageLoad() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.loadfail)
                .showImageOnFail(R.mipmap.loadfail)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(defaultOptions)
                .discCacheSize(50 * 1024 * 1024)// 缓存到文件的最大空间 50M
                .discCacheFileCount(100)// 文件缓存的最多个数
                .writeDebugLogs()
                .build();// 开始构建

        // ImageLoader must be initialized before any image is displayed, which is why this runs
        // during onCreate.
        ImageLoader.getInstance().init(config);
    }

    /**
     * With isClearSP true, preference data is cleared for logout first; the OKHttpUtil teardown
     * and the BaseAppManager clear run in both cases.
     */
    public void clear(boolean isClearSP) {
        if (isClearSP) {
            PrefManager.getInstance(getApplicationContext()).clearDataForLogout();
        }
        OKHttpUtil.destory();
        BaseAppManager.getInstance().clear(false);
    }
}
