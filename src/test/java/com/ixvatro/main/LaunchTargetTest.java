package com.ixvatro.main;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.ixvatro.arms.utils.PreferenceNoClearUtils;
import com.ixvatro.main.mvp.ui.activity.SplashActivity;
import com.ixvatro.main.push.HandlePushMsgActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A deep link to the splash and a push's launch extras open their targets. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTargetTest {
    private static final String DETAIL = "com.ixvatro.detail.mvp.ui.activity.newdetail.NewsDetailActivity";

    @BeforeClass
    public static void backend() {
        Phone.backend();
    }

    @Before
    public void agreed() {
        Phone.coldStart();
        PreferenceNoClearUtils.saveBoolPreference("showPrivacy", false, RuntimeEnvironment.getApplication());
    }

    @Test
    public void aDeepLinkOpensItsArticle() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hljdaily://open?articleId=201&sysCode=article&type=common"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        Phone.settle(500);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DETAIL, opened.getComponent().getClassName());
        assertEquals("201", opened.getStringExtra("articleId"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aPushsLaunchExtrasOpenItsArticle() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(app, SplashActivity.class).putExtra("id", "201").putExtra("title", "Bridge opens")
                .putExtra("syscode", "article").putExtra("gtaction", "60002");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        assertTrue(splash.isFinishing());
        HandlePushMsgActivity handler = Phone.next(HandlePushMsgActivity.class);
        Phone.settle(1500);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DETAIL, opened.getComponent().getClassName());
        assertTrue(handler.isFinishing());
    }
}
