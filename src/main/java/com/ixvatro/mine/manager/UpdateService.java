/*
 * Downloads an APK from a URL on the IntentService worker thread, shows its progress in an ongoing
 * notification and opens the system installer when the download finishes. start() launches the
 * service with the URL. onHandleIntent works out the target file, posts the notification and runs
 * downloadUpdateFile, which reports progress, success or failure to handler as messages. handler
 * then updates or cancels the notification and, on success, saves the path and calls installAPK.
 * The static isStart flag is set in onCreate and cleared in onDestroy; it blocks a second start
 * and also stops the read loop.
 */
package com.ixvatro.mine.manager;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.MD5Util;
import com.ixvatro.arms.utils.PreferenceNoClearUtils;
import com.ixvatro.commonsdk.utils.FileCache;
import com.ixvatro.commonsdk.utils.FilePermissionUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.NotifyUtils;
import com.ixvatro.mine.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;

/**
 * 后台更新版本
 */
public class UpdateService extends IntentService {

    /**
     * Message codes sent from the download loop to handler in msg.what.
     */
    private static final int DOWN_OK = 1;
    private static final int DOWN_ERROR = 0;
    private static final int DOWN_ING = 2;
    private String app_name;
    /**
     * Static so that handler can key the saved preference by the URL of the download that
     * finished.
     */
    private static String down_url;//最新版本地址
    /**
     * True from onCreate until onDestroy. start() does nothing while it is true, and
     * downloadUpdateFile stops reading once it turns false.
     */
    public static boolean isStart = false;

    /**
     * Every post, update and cancel of the notification uses this one id, including the cancel in
     * stop().
     */
    private static int notification_id = 0;
    /**
     * Set when a notification is posted and cleared after a successful install, so stop() cancels
     * only when a notification is showing.
     */
    private static boolean isCreateNotify = false;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    /**
     * Absolute path of the APK being written; downloadUpdateFile sets it and handler reads it on
     * DOWN_OK.
     */
    private String updateFile;//更新文件;

    /**
     * Passes the URL as the down_url extra that onHandleIntent reads. Nothing happens while an
     * earlier instance is still alive.
     */
    public static void start(Context context, String down_url) {
        if (!isStart) {
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra("down_url", down_url);
            context.startService(intent);
        }
    }

    /**
     * Any exception from the notification service is printed and swallowed, so callers never see
     * one.
     */
    public static void stop(Context context) {
        try {
            if (isCreateNotify) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notification_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * IntentService needs a name for its worker thread; this one passes an empty name.
     */
    public UpdateService() {
        super("");
    }

    public UpdateService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isStart = true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            try {
                app_name = intent.getStringExtra("app_name");
                down_url = intent.getStringExtra("down_url");
                // The file name is the text between the last '/' and the last '.'. For example,
                // .../app-2.1.apk gives app-2.1, which is saved as app-2.1.apk under
                // FileCache.getApkPath(). If no '.' follows the last '/', substring throws, and
                // the catch below ends the work.
                int index = down_url.lastIndexOf("/");
                int end = down_url.lastIndexOf(".");
                String fileNa = down_url.substring(index + 1, end);
                File updateFile = new File(FileCache.getApkPath() + fileNa + ".apk");
                // The parent directories and an empty file are created first, so the
                // FileOutputStream can open the path.
                if (!updateFile.getParentFile().exists()) {
                    updateFile.getParentFile().mkdirs();
                }
                if (!updateFile.exists()) {
                    updateFile.createNewFile();
                }
                // The notification must exist before the download starts, because handler updates
                // it through builder and notificationManager.
                createNotification();
                downloadUpdateFile(down_url, updateFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Android 5.0 and 5.1 use the custom updae_notification layout with its own progress bar.
     * Other versions use the builder's own title and progress bar.
     */
    public void createNotification() {
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        builder = NotifyUtils.getNotificationCompatBuilder(this,true);
        if (isLToM()) {
            RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.updae_notification);
            mRemoteViews.setTextViewText(R.id.title, "下载中");
            mRemoteViews.setImageViewResource(R.id.icon, R.mipmap.ic_launcher);
            mRemoteViews.setTextViewText(R.id.time, getTime());
            mRemoteViews.setProgressBar(R.id.progress, 100, 0, false);
            builder.setContent(mRemoteViews);
        } else {
            // The large launcher icon is added only below API 24.
            if (Build.VERSION.SDK_INT < 24) {
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            }
            builder.setContentTitle("下载中");
            builder.setProgress(100, 0, false);
        }
        builder.setSmallIcon(R.drawable.ic_push_notify);
        builder.setTicker("下载中");
        builder.setAutoCancel(false);//点击后通知不消失
        builder.setOngoing(true);//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
        notificationManager.notify(notification_id, builder.build());
        isCreateNotify = true;
    }

    /**
     * Returns the current time, such as 14:05, for the layout's time field, or an empty string if
     * formatting fails.
     */
    private static String getTime() {
        try {
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
            return df.format(System.currentTimeMillis());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 下载更新文件，下载完整时返回 true
     */
    public boolean downloadUpdateFile(String down_url, String file) {
        // Taken from Content-Length, which is -1 when the server doesn't send it.
        long totalSize;// 文件总大小
        long downloadCount = 0;// 已经下载好的大小
        // Whole percent done. lastCurrent keeps the last value sent, so handler gets at most one
        // DOWN_ING message per percent.
        long current = 0;
        long lastCurrent = 0;
        updateFile = file;
        InputStream inputStream = null;
        FileOutputStream fos = null;
        Message message;
        try {
            URL myURL = new URL(down_url);
            URLConnection conn = myURL.openConnection();
            conn.connect();
            totalSize = conn.getContentLength();
            inputStream = conn.getInputStream();
            if (inputStream == null) {
                throw new RuntimeException("stream is null");
            }
            fos = new FileOutputStream(updateFile);
            // Reads the stream in 128-byte chunks.
            byte buf[] = new byte[128];
            do {
                // 循环读取
                int numread = inputStream.read(buf);
                // The loop ends at end of stream, or as soon as onDestroy clears isStart, which
                // leaves a partial file.
                if (isStart) {
                    if (numread <= 0) {
                        break;
                    }
                } else {
                    break;
                }
                downloadCount += numread;
                fos.write(buf, 0, numread);
                // Integer percent: 20,000 of 2,000,000 bytes gives 1. When the length is unknown,
                // current stays at lastCurrent, so no progress message is sent and the division
                // for arg1 is never reached.
                current = totalSize > 0 ? downloadCount * 100 / totalSize : lastCurrent;
                if (current != lastCurrent) {
                    lastCurrent = current;
                    message = handler.obtainMessage();
                    message.what = DOWN_ING;
                    message.arg1 = (int) (downloadCount * 100 / totalSize);
                    handler.sendMessage(message);
                }
            } while (true);

            // Success means every byte arrived. For an unknown length, it means the stream ended
            // while the service was still running and at least one byte came in. A size mismatch
            // returns false without sending any message.
            if (downloadCount == totalSize || (totalSize < 0 && isStart && downloadCount > 0)) {
                message = handler.obtainMessage();
                message.what = DOWN_OK;
                handler.sendMessage(message);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any connection, read or write failure becomes DOWN_ERROR, so the notification shows
            // the failure.
            message = handler.obtainMessage();
            message.what = DOWN_ERROR;
            handler.sendMessage(message);
            return false;
        } finally {
            // The two streams are closed in separate try blocks, so a failure closing one still
            // lets the other close.
            try {// 关闭文件流
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Turns the download loop's messages into notification updates. It relies on builder,
     * notificationManager and updateFile having been set on the worker thread beforehand.
     */
    final Handler handler = new MainHandler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_OK:
                    // Maps the MD5 of the download URL to the saved file path in the non-clearing
                    // preferences, then opens the installer and removes the progress notification.
                    PreferenceNoClearUtils.saveStringPreference(MD5Util.getMD5(down_url), updateFile, BaseApplication.getContext());
                    installAPK(new File(updateFile));
                    notificationManager.cancel(notification_id);
                    isCreateNotify = false;
                    break;
                case DOWN_ERROR:
                    // On Android 5.0 and 5.1, only the title of the custom view changes. On other
                    // versions, the notification also stops being ongoing and is dismissed when
                    // tapped.
                    if (isLToM()) {
                        Notification mNotificationCompat = builder.build();
                        RemoteViews contentView = mNotificationCompat.contentView;
                        contentView.setTextViewText(R.id.title, "下载失败");
                        notificationManager.notify(notification_id, mNotificationCompat);
                    } else {
                        builder.setContentTitle("下载失败");
                        builder.setOngoing(false);
                        builder.setAutoCancel(true);//点击后通知消失
                        notificationManager.notify(notification_id, builder.build());
                        isCreateNotify = true;
                    }
                    break;
                case DOWN_ING:
                    // arg1 holds a whole percent from 0 to 100.
                    int progressValue = msg.arg1;
                    if (isLToM()) {
                        Notification mNotificationCompat = builder.build();
                        RemoteViews contentView = mNotificationCompat.contentView;
                        contentView.setProgressBar(R.id.progress, 100, progressValue, false);
                        contentView.setTextViewText(R.id.title, "下载中..." + progressValue + "%");
                        notificationManager.notify(notification_id, mNotificationCompat);
                    } else {
                        builder.setProgress(100, progressValue, false);
                        builder.setContentTitle("下载中..." + progressValue + "%");
                        notificationManager.notify(notification_id, builder.build());
                    }
                    break;
                default:
                    stopSelf();
            }
        }
    };

    /**
     * 安装包
     *
     * @param downFile 安装包文件
     */
    public static void installAPK(File downFile) {
        // Opens the system installer for the file through a URI from FilePermissionUtils.
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context. Errors are printed and ignored.
        try {
            Intent installAPKintent = new Intent();
            installAPKintent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            installAPKintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            FilePermissionUtils.grantUriPermission(BaseApplication.getContext(), installAPKintent);
            installAPKintent.setAction(Intent.ACTION_VIEW);
            String type = "application/vnd.android.package-archive";
            installAPKintent.setDataAndType(FilePermissionUtils.getUriForFile(BaseApplication.getContext(), downFile), type);
            BaseApplication.getContext().startActivity(installAPKintent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Clearing the flag lets start() launch the service again and makes a running read
            // loop exit.
            isStart = false;
        } catch (Exception e) {
        }
    }

    /**
     * True only for API 21 and 22, the versions that get the custom RemoteViews layout.
     */
    public boolean isLToM() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return false;
    }
}
