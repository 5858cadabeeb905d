package com.ixvatro.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.comment.mvp.ui.activity.CommentEditActivity;
import com.ixvatro.live.mvp.ui.activity.LiveRoomActivity;
import com.ixvatro.usercenter.UserTests;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A live room opened by its route's class shows the detail, the host's posts, picks up a new
 * post by polling, and shows a message posted from the comment editor in the chat room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {

    @BeforeClass
    public static void server() {
        System.setProperty("backend.host", "127.0.0.1");
        BackendServer.start();
    }

    @Test
    public void liveRoomShowsDetailPostsPollsAndChat() throws Exception {
        // writing in the chat room needs a logged-in user
        UserTests.login(BackendServer.start(), "13900000031");
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("articleId", "219").putExtra("title", "直播");
        intent.setClassName("com.garlevel.sjdb", LiveRoomActivity.class.getName());
        ActivityController<LiveRoomActivity> controller = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        LiveRoomActivity activity = controller.get();

        waitForText(activity, "Live: provincial people's congress opens");
        assertTrue(hasText(activity.getWindow().getDecorView(), "直播中"));
        waitForText(activity, "About: Live: provincial people's congress opens");

        publish("219", "Delegates take their seats");
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        waitForText(activity, "Delegates take their seats");

        Intent result = new Intent().putExtra("data",
                "{\"id\":\"local1\",\"content\":\"Hello from the audience\",\"userName\":\"reader\",\"date\":\"2024-05-03 09:30:00\"}");
        activity.findViewById(com.ixvatro.live.R.id.btnComment).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CommentEditActivity.class.getName(), editor.getComponent().getClassName());
        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, result);
        waitForText(activity, "Hello from the audience");
        controller.pause().stop().destroy();
    }

    private static void publish(String articleId, String content) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:7001/api/v2/live/room/publish").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("articleId=" + articleId + "&content=" + java.net.URLEncoder.encode(content, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(c.getResponseCode() == 200);
        c.getInputStream().close();
    }

    static void waitForText(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (hasText(activity.getWindow().getDecorView(), text)) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not shown: " + text);
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (hasText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
