/*
 * Creates two notification channels on Android 8.0 and later and hands out NotificationCompat
 * builders bound to the matching channel. One channel has default importance and one low
 * importance, and both are named after the app. Channel IDs are derived from the package name, so
 * createNotifyChannel has to run before a builder from getNotificationCompatBuilder posts anything
 * on those versions. Below 8.0 no channel is created and the builders carry no channel ID.
 */
package com.ixvatro.commonsdk.utils;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;

/**
 * Describe:创建通知通道
 */
public class NotifyUtils {

    public static void createNotifyChannel(Application application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel =
                    new NotificationChannel(getDefaultChannelId(application),
                            CommonUtils.getAppName(application),
                            NotificationManager.IMPORTANCE_DEFAULT);

            NotificationChannel muteChannel =
                    new NotificationChannel(getMuteChannelId(application),
                            CommonUtils.getAppName(application),
                            NotificationManager.IMPORTANCE_LOW);

            ArrayList<NotificationChannel> channels = new ArrayList<>();
            channels.add(channel);
            channels.add(muteChannel);
            NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            // Registering IDs that already exist does not change their importance, so editing the
            // IMPORTANCE_* values here leaves channels already on a device as they were.
            manager.createNotificationChannels(channels);
        }
    }

    private static String getDefaultChannelId(Context context) {
        return context.getPackageName();
    }

    private static String getMuteChannelId(Context context) {
        // The package name plus "2" (for example com.example.app2) keeps this ID distinct from the
        // default channel ID.
        return context.getPackageName()+"2";
    }

    public static NotificationCompat.Builder getNotificationCompatBuilder(Context context) {
        // Uses the default, non-mute channel.
        return getNotificationCompatBuilder(context, false);
    }

    public static NotificationCompat.Builder getNotificationCompatBuilder(Context context, boolean mute) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mute) {
                return new NotificationCompat.Builder(context, getMuteChannelId(context));
            }
            return new NotificationCompat.Builder(context, getDefaultChannelId(context));
        } else {
            return new NotificationCompat.Builder(context);
        }
    }


}
