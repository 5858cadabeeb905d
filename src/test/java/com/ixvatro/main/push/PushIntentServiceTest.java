package com.ixvatro.main.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.igexin.sdk.GTIntentService;
import com.ixvatro.main.Phone;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message (handed in as Getui does) shows its notification, and a tap opens the article. */
@RunWith(RobolectricTestRunner.class)
public class PushIntentServiceTest {

    @BeforeClass
    public static void backend() {
        Phone.backend();
    }

    @Test
    public void aMessageShowsItsNotificationAndATapOpensTheArticle() throws Exception {
        Phone.coldStart();
        Application app = RuntimeEnvironment.getApplication();
        // A payload of plain text, not JSON, shows nothing.
        Intent text = new Intent(app, PushIntentService.class)
                .putExtra(GTIntentService.EXTRA_EVENT, GTIntentService.EVENT_MESSAGE_DATA)
                .putExtra(GTIntentService.EXTRA_TASK_ID, "task-0").putExtra(GTIntentService.EXTRA_MESSAGE_ID, "msg-0")
                .putExtra(GTIntentService.EXTRA_PAYLOAD, "Bridge opens on Monday".getBytes("UTF-8"));
        Robolectric.buildIntentService(PushIntentService.class, text).create().handleIntent();
        byte[] payload = "{\"id\":\"201\",\"title\":\"Bridge opens\",\"desc\":\"Traffic from Monday\",\"syscode\":\"article\"}".getBytes("UTF-8");
        Intent message = new Intent(app, PushIntentService.class)
                .putExtra(GTIntentService.EXTRA_EVENT, GTIntentService.EVENT_MESSAGE_DATA)
                .putExtra(GTIntentService.EXTRA_TASK_ID, "task-1").putExtra(GTIntentService.EXTRA_MESSAGE_ID, "msg-1")
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload);
        Robolectric.buildIntentService(PushIntentService.class, message).create().handleIntent();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Bridge opens", shadowOf(shown).getContentTitle().toString());

        // the platform's rule, which Robolectric leaves out: from S on, a target of S or more names the mutability
        int flags = shadowOf(shown.contentIntent).getFlags();
        assertTrue(app.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.S
                || (flags & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE)) != 0);
        shown.contentIntent.send();
        HandlePushMsgActivity handler = Phone.next(HandlePushMsgActivity.class);
        Phone.settle(1500);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ixvatro.detail.mvp.ui.activity.newdetail.NewsDetailActivity", opened.getComponent().getClassName());
        assertEquals("201", opened.getStringExtra("articleId"));
    }
}
