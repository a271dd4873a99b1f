/*
 * Sets this device's JPush alias through a single lazily created instance. setTag posts the alias
 * as a message to an inner handler, which calls JPushInterface.setAlias with mAliasCallback; the
 * tags message instead calls setAliasAndTags with a null alias and mTagsCallback. Each callback
 * logs the result and shows it as a toast. On code 6002, a callback re-posts the same alias or
 * tags after 60 seconds if the device is connected, so retries continue while that code keeps
 * returning.
 */
package com.alvedex.sales.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alvedex.sales.utiles.ExampleUtil;
import com.alvedex.sales.utiles.LogUtil;

import java.util.Set;

public class JPushHandler extends Handler {

    private static final String TAG = "JPush";
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;
    /**
     * Held statically, so it keeps the context passed when the instance was first created.
     */
    private static JPushHandler instance=null;
    private Context mContext;

    private JPushHandler(Context context) {
        mContext=context;
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static JPushHandler getInstance(Context context){
        if(instance==null){
            instance = new JPushHandler(context);
        }
        return instance;
    }
    /**
     * Built with the default constructor, so the JPush calls run on the looper of the thread that
     * created this instance.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAlias(mContext, (String) msg.obj, mAliasCallback);
                    break;
                case MSG_SET_TAGS:
                    // Sends only the tag set; the alias argument is passed as null.
                    JPushInterface.setAliasAndTags(mContext,null, (Set<String>) msg.obj, mTagsCallback);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int responseCode, String alias, Set<String> tags) {
            String logs ;
            switch (responseCode) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;
                // Code 6002 is treated as a timeout: if connected, the same tags are re-posted
                // after 1000 * 60 = 60000 ms, otherwise they are dropped.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    if (ExampleUtil.isConnected(mContext)) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + responseCode;
                    Log.e(TAG, logs);
            }
            // Reached for every response code, so success and failure are both shown as a toast.
            ExampleUtil.showToast(logs, mContext);
        }
    };
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int responseCode, String alias, Set<String> tags) {
            String logs ;
            switch (responseCode) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    if (ExampleUtil.isConnected(mContext)) {
                        // Re-posts the alias echoed back by the callback, so the retry sets the
                        // same value.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + responseCode;
                    Log.e(TAG, logs);
            }
            ExampleUtil.showToast(logs, mContext);
        }
    };
    public void setTag(String Alias) {
        // A null or empty alias is logged, and no message is sent.
        if(TextUtils.isEmpty(Alias)){
            LogUtil.LogAllCat("JPush Alias不能为空");
            return;
        }
        // 调用JPush API设置Alias
        mHandler.sendMessage(instance.mHandler.obtainMessage(MSG_SET_ALIAS, Alias));
    }
}
