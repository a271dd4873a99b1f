/*
 * Downloads an update APK in the background, shows its progress in a notification, and installs it
 * only when its signatures match the installed app. onStartCommand takes a URL extra, posts the
 * notification and starts downFile on a new thread. That thread writes the file to the public
 * Downloads folder and reports to AutoUpdateHandler, which runs on the looper of the thread that
 * called onStartCommand. Message codes are 3 for progress, 2 for a finished file, 4 for failure
 * and 0 for a toast. The downloading flag keeps a second start from beginning a parallel download,
 * and cancelUpdate, set in onDestroy, stops the copy loop.
 */
package com.alvedex.sales.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.MainActivity;
import com.alvedex.sales.utiles.LogUtil;
import com.alvedex.sales.utiles.ToastUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/**
 * <p>类描述: 这个是自动更新的service类 </p>
 */
public class AutoUpdateService extends Service
{
    /**
     * Created per download in onStartCommand before downFile runs, because the download thread
     * posts every report to it.
     */
    private AutoUpdateHandler myHandler;
    private File tempFile = null;
    /**
     * Set only by onDestroy; checked after each 1 KB write, so the loop stops and the partial file
     * is deleted.
     */
    private boolean cancelUpdate = false; // 是否取消更新
    /**
     * Set when a download starts. While it is true, a new start command is ignored.
     */
    private boolean downloading = false;
    /**
     * Last percent posted; case 3 reads this field rather than the message object.
     */
    private int mDownloadPrecent = 0;
    private RemoteViews views;
    private NotificationManager nm;
    private Notification notification;
    /**
     * The same id is used for notify and cancel, so progress updates replace one notification
     * entry.
     */
    private int notificationId = 1234;

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    /**
     * Only a start carrying the URL extra begins a download. A null intent is skipped, like one
     * without the URL extra.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        /*
		 * intent没有下载地址或者正在下载,就直接略过
		 */
        if ((intent == null || !intent.hasExtra("KEY_INTENT_URL")))
        {
            return super.onStartCommand(intent, flags, startId);
        }
        if (downloading)
        {
            return super.onStartCommand(intent, flags, startId);

        }
        // Set here before the worker thread exists, and cleared by that thread on every exit path.
        downloading = true;
        mDownloadPrecent = 0;

        nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent2 = new Intent(this, MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent2, 0);
        views = new RemoteViews(getPackageName(), R.layout.notification_bar_update);
        // setContent attaches the custom layout whose text and progress bar case 3 later rewrites.
        notification = new Notification.Builder(this)
                .setAutoCancel(false).setContentTitle(getString(R.string.app_name) + "更新").setContent(views)
                .setContentIntent(contentIntent)
                .setSmallIcon(android.R.drawable.stat_sys_download).setWhen(System.currentTimeMillis()).build();
        nm.notify(notificationId, notification);

        myHandler = new AutoUpdateHandler(Looper.myLooper(), this);

        // 发送下载消息
        Message message = myHandler.obtainMessage(3, 0);
        // Posts 0 % at once so the bar appears before any bytes arrive.
        myHandler.sendMessage(message);

        if (intent != null)
            downFile(intent.getStringExtra("KEY_INTENT_URL"));

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs the whole transfer on a new thread and returns at once.
     */
    private void downFile(final String path)
    {
        new Thread()
        {
            @Override
            public void run()
            {

                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                BufferedInputStream bis = null;
                try
                {
                    URL url = new URL(path);
                    long fileMaxLength = 0;
                    int length = 0;
                    int total = 0;
                    int precent = 0;
                    String updateFileName = "update_ehc-Sales.apk";
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(5000);
                    // Only a length of 0 ends the thread early, before any file is made; the
                    // finally block still clears downloading.
                    fileMaxLength = conn.getContentLength();
                    if (0 == fileMaxLength)
                        return;
                    is = conn.getInputStream();
                    // 创建tempFile文件
                    File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                            updateFileName);
                    tempFile = apk;
                    // A file with this fixed name from an earlier run is removed, so the new
                    // download starts from an empty file.
                    if (apk.exists()) // 已存在则删除之前的tempfile,重新下载
                    {
                        apk.delete();
                    }
                    LogUtil.i("file path = " + apk.getAbsolutePath());
                    apk.createNewFile();
                    fos = new FileOutputStream(apk);
                    bis = new BufferedInputStream(is);
                    byte[] temp = new byte[1024];

                    while ((length = bis.read(temp)) != -1)
                    {
                        downloading = true; // 避免后续重复启动服务
                        fos.write(temp, 0, length);
                        total += length;
                        // Percent from bytes written so far, e.g. 524288 of 2097152 bytes gives
                        // 25.
                        precent = (int) (((double) total / fileMaxLength) * 100);
                        if ((precent - mDownloadPrecent) >= 1) // 进度变化超过1才发
                        {
                            // Posting only on a rise of at least one percent sends about one
                            // message per percent instead of one per 1 KB block.
                            mDownloadPrecent = precent;
                            // 发送下载消息
                            Message message = myHandler.obtainMessage(3, precent);
                            myHandler.sendMessage(message);
                        }
                        if (cancelUpdate)
                            break;
                    }
                    fos.close();
                    bis.close();
                    // On cancel the partial APK is deleted and no finish message is sent, so no
                    // install starts.
                    if (!cancelUpdate)
                    {
                        // 发送下载完成消息
                        Message message = myHandler.obtainMessage(2, apk);
                        myHandler.sendMessage(message);

                    }
                    else
                    {
                        apk.delete();
                    }
                    downloading = false;

                }
                catch (Exception e)
                {
                    // Any failure, such as a bad URL or an I/O error, posts what 4, which only
                    // cancels the notification; the text in obj is not shown.
                    LogUtil.e(e.getMessage(), e);
                    downloading = false;
                    Message message = myHandler.obtainMessage(4, "下载更新文件失败");
                    myHandler.sendMessage(message);
                }
                finally
                {
                    // Cleared on every exit path, including the early return for a zero length.
                    downloading = false;
                    try
                    {
                        if (fos != null)
                            fos.close();
                        if (bis != null)
                            bis.close();
                        if (is != null)
                            is.close();
                    }
                    catch (Exception e)
                    {
                        LogUtil.e("1", "" + e);
                    }
                }
            }
        }.start();
    }

    @Override
    public void onDestroy()
    {
        // The running thread is not interrupted; it stops at its next block when it sees this
        // flag.
        cancelUpdate = true;
        downloading = false;
        tempFile = null;
        super.onDestroy();
    }

    /**
     * Runs on the looper passed in, so notification updates and install happen there, not on the
     * download thread.
     */
    class AutoUpdateHandler extends Handler
    {
        private Context context;

        public AutoUpdateHandler(Looper looper, Context c)
        {
            super(looper);
            context = c;
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            if (msg != null)
                switch (msg.what)
                {
                    case 0:
                        // Shows the text from obj; nothing in this file posts what 0.
                        ToastUtil.show(context, msg.obj.toString());
                        break;

                    case 2: // 下载完成
                        // Reset so the next download's progress starts from zero.
                        mDownloadPrecent = 0;
                        nm.cancel(notificationId);
                        File apkFile = (File) msg.obj;
                        // Installed only if the package name equals this app's and the signer sets
                        // are equal; otherwise the file is deleted and a failure toast shown.
                        // Either way the service then stops.
                        if (hasSameSigner(apkFile, context))
                        {
                            installApp(apkFile, context);
                        }
                        else
                        {
                            apkFile.delete();
                            ToastUtil.show(context, "下载更新文件失败");
                        }
                        stopSelf();
                        break;
                    case 3: // 更新进度
                        // Reads the field, not msg.obj, so it may show a newer percent than the
                        // one that sent this message.
                        views.setTextViewText(R.id.tvProcess, "已下载 " + mDownloadPrecent + " %");
                        views.setProgressBar(R.id.pbDownload, 100, mDownloadPrecent, false);
                        notification.contentView = views;
                        nm.notify(notificationId, notification);
                        break;
                    case 4: // 下载失败
                        nm.cancel(notificationId);
                        break;
                }
        }

        /**
         * Compares signatures as sets, so their order does not matter, but the archive must carry
         * at least one. Any exception, e.g. from a missing package, gives false.
         */
        private boolean hasSameSigner(File file, Context context)
        {
            try
            {
                PackageManager pm = context.getPackageManager();
                PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
                if (archive == null || archive.signatures == null || archive.signatures.length == 0
                        || !context.getPackageName().equals(archive.packageName))
                {
                    return false;
                }
                PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                if (installed.signatures == null)
                {
                    return false;
                }
                return new HashSet<Signature>(Arrays.asList(archive.signatures))
                        .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
            }
            catch (Exception e)
            {
                LogUtil.e(e.getMessage(), e);
                return false;
            }
        }

        /**
         * Hands a file Uri to the system's package viewer; FLAG_ACTIVITY_NEW_TASK is needed
         * because the context here is a Service, not an Activity.
         */
        private void installApp(File file, Context context)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);

        }
    }

}
