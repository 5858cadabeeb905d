/*
 * Turns a PushData into a system notification whose tap opens HandlePushMsgActivity with the data
 * as JSON. The layout depends on API level. On API 21 and 22 it is a custom RemoteViews layout
 * with a time stamp. On every other level it is the standard title and text plus a big-text
 * expansion.
 */
package com.ixvatro.main.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.ixvatro.commonsdk.utils.NotifyUtils;
import com.ixvatro.main.R;
import com.ixvatro.main.bean.PushData;

import java.text.SimpleDateFormat;
import java.util.Random;

public class PeopleNotificationManager {


    public static void notifyPush(Context context, PushData pushData) {
        notify(context, pushData);
    }

    /**
     * 弹出推送
     */
    private static void notify(Context context, PushData pushData) {
        NotificationCompat.Builder builder = NotifyUtils.getNotificationCompatBuilder(context);

        // Covers API 21 and 22 only. The custom layout carries the title, the description, the
        // launcher icon and the current HH:mm time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notifation_layout);
            mRemoteViews.setTextViewText(R.id.title, pushData.getTitle());
            mRemoteViews.setTextViewText(R.id.desc, pushData.getDesc());
            mRemoteViews.setImageViewResource(R.id.icon, R.mipmap.ic_launcher);
            mRemoteViews.setTextViewText(R.id.time, getTime());
            builder.setContent(mRemoteViews);
        } else {
            //添加大文本通知样式
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(pushData.getDesc()).setBigContentTitle(pushData.getTitle()));

            builder.setContentTitle(pushData.getTitle());
            builder.setContentText(pushData.getDesc());

            // The launcher bitmap is set as the large icon only below API 24.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
            }
        }

        builder.setPriority(4);
        builder.setSmallIcon(R.drawable.ic_push_notify);
        // 通知首次出现在通知栏，带上升动画效果的
        builder.setTicker(pushData.getTitle());
        // 设置为true，表示点击之后notification自动消失
        builder.setAutoCancel(true);

        Intent intent = new Intent(context, HandlePushMsgActivity.class);
        // The whole PushData is serialised so HandlePushMsgActivity can rebuild it with Gson.
        intent.putExtra("push_data_json", new Gson().toJson(pushData));
        // NEW_TASK lets the activity start from the notification outside any existing task.
        // CLEAR_TOP removes activities above an existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request codes fall in 0 to 999. With flags 0, two notifications drawing the same code
        // resolve to one PendingIntent and keep the first one's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(1000), intent, 0);
        builder.setContentIntent(pendingIntent);

        // 获取通知管理器对象
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is also drawn from 0 to 999, so an equal id replaces the earlier
        // notification instead of adding a new one.
        notificationManager.notify(new Random().nextInt(1000), builder.build());
    }


    private static String getTime() {
        String result = "";
        try {
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
            // Formats the current time in the default time zone, for example 14:05. On any
            // exception the empty string is returned.
            result = df.format(Long.valueOf(System.currentTimeMillis()));
        } catch (Exception e) {
        }
        return result;

    }


}
