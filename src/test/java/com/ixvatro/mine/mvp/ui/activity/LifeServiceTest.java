package com.ixvatro.mine.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.commonview.widget.pdweb.PDWebView;
import com.ixvatro.mine.MineTests;
import com.ixvatro.mine.R;
import com.ixvatro.router.RouterHelper;
import com.tencent.smtt.sdk.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LifeServiceTest {

    @BeforeClass
    public static void server() {
        MineTests.startServer();
    }

    @Test
    public void lifeServicesOpenTheServersFirstServicePage() throws Exception {
        // reached by its route, as a link does
        RouterHelper.open(RuntimeEnvironment.getApplication(), "/mine/life_service");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LifeServiceActivity.class.getName(), started.getComponent().getClassName());

        LifeServiceActivity life = Robolectric.buildActivity(LifeServiceActivity.class, started).setup().get();
        PDWebView page = life.findViewById(R.id.webview);
        MineTests.waitFor(() -> "https://h5.news.example/life/index.html".equals(((WebView) page.getChildAt(0)).getUrl()));
    }
}
