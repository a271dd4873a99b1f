/*
 * Uploads files to Qiniu storage through a single SDK UploadManager shared by all callers, and
 * reports each result to the caller's Handler. The static uploadFileToQiNiu gets the singleton,
 * whose constructor builds the SDK configuration once; _uploadFileToQiNiu then puts the entity's
 * file under its key and token. testHost is read both when the configuration is built and again in
 * every completion callback, so a stored test address steers where uploads go and also shapes the
 * download URL written back into the entity.
 */
package com.alvedex.sales.net.qiniuupload;

import android.os.Handler;
import android.os.Message;

import com.alvedex.sales.net.Constants;
import com.alvedex.sales.utiles.LogUtil;
import com.alvedex.sales.utiles.PrefManager;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.Recorder;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.utils.ContextGetter;

import org.json.JSONObject;

public class QiNiuUploadManager
{
    /**
     * Static, so the configured SDK manager is built at most once per process; it stays null if
     * building the configuration throws, because the exception is only logged.
     */
    private static UploadManager uploadManager;

    private static QiNiuUploadManager instance = null;

    private QiNiuUploadManager()
    {
        if (uploadManager == null)
        {
            try
            {
                Recorder recorder = new Recorder()
                {
                    @Override
                    public void set(String key, byte[] value)
                    {

                    }

                    @Override
                    public byte[] get(String key)
                    {
                        return new byte[0];
                    }

                    @Override
                    public void del(String key)
                    {

                    }
                };
                // Files above the 8 MB put threshold go up in 4 MB chunks, so a 20 MB file is sent
                // as five blocks; the zone is pinned to the test host only when one is stored,
                // otherwise null is passed.
                Configuration config = new Configuration.Builder()
                        .chunkSize(4 * 1024 * 1024)  //设置分块上传块大小
                        .putThreshhold(8 * 1024 * 1024)   //超过此大小时分块上传
                        .connectTimeout(30) // 链接超时
                        .responseTimeout(60) // 服务器响应超时
                        .recorder(recorder)  // recorder分片上传时，已上传片记录器
                        .recorder(recorder, null)  // 不设置keyGen
                        .zone(testHost() == null ? null : new FixedZone(new String[]{testHost()}))
                        .build();
                // The SDK's record flag is on only when no test host is stored.
                com.qiniu.android.collect.Config.isRecord = testHost() == null;
                uploadManager = new UploadManager(config);
            }
            catch (Exception e)
            {
                LogUtil.e(e.getMessage(), e);
            }
        }
    }

    /**
     * "ip:port" of the stored request address when it is in use, else null.
     */
    private static String testHost()
    {
        // Preferences are read on each call, so a changed setting affects the next upload's
        // download URL, while the zone keeps the value seen when the manager was built.
        PrefManager prefManager = PrefManager.getInstance(ContextGetter.applicationContext());
        if (prefManager.getRequestAddressIP() != null && prefManager.isUseTestAddress())
        {
            return prefManager.getRequestAddressIP() + ":" + prefManager.getRequestAddressPort();
        }
        return null;
    }

    /**
     * The method lock plus the class lock and second null check mean concurrent first calls build
     * only one instance.
     */
    public static synchronized QiNiuUploadManager getInstance()
    {
        if (instance == null)
        {
            synchronized (QiNiuUploadManager.class)
            {
                if (instance == null)
                {
                    QiNiuUploadManager inst = new QiNiuUploadManager();
                    instance = inst;
                }
            }
        }
        return instance;
    }

    private void _uploadFileToQiNiu(final Handler mHandler, final UploadEntity uploadEntity)
    {
        uploadManager.put(uploadEntity.getFile(), uploadEntity.getQiniu_key(), uploadEntity.getQiNiuToken(), new UpCompletionHandler()
        {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res)
            {
                if (info.isOK())
                {
                    uploadEntity.setDownLoadUrl((testHost() == null ? "http://img.sales-app.example/" : "http://" + testHost() + "/img/") + key);
                    LogUtil.e("图片上传七牛成功 下载路径==http://img.sales-app.example/" + key);
                    if (mHandler != null)
                    {
                        Message message = Message.obtain();
                        message.what = Constants.UPLOAD_FILE_TO_QINIU_OK;
                        message.obj = uploadEntity;
                        mHandler.sendMessage(message);

                    }
                }
                else
                {
                    // The failure message carries no obj, so receivers get no entity back; with a
                    // null handler the result is only logged.
                    if (mHandler != null)
                    {
                        Message message = Message.obtain();
                        message.what = Constants.UPLOAD_FILE_TO_QINIU_FAIL;
                        mHandler.sendMessage(message);
                    }
                    LogUtil.e("图片上传失败");
                }
                LogUtil.e("qiniu_upload", "complete==" + key + ",\r\n " + info + ",\r\n " + res);
            }
        }, null);
    }

    /**
     * Returns without a result; the outcome reaches the caller only through mHandler.
     */
    public static void uploadFileToQiNiu(final Handler mHandler, final UploadEntity uploadEntity)
    {
        getInstance()._uploadFileToQiNiu(mHandler, uploadEntity);

    }

}
