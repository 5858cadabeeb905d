package com.ixvatro.main;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ixvatro.arms.utils.PreferenceNoClearUtils;
import com.ixvatro.commonsdk.utils.SystemManager;
import com.ixvatro.main.app.AppConstant;
import com.ixvatro.main.bean.SplashAdData;
import com.ixvatro.main.mvp.ui.activity.MainActivity;
import com.ixvatro.main.mvp.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash ad the server serves is kept for the next start, counts down, is skippable, and a tap opens it. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    @BeforeClass
    public static void backend() {
        Phone.backend();
    }

    @Before
    public void agreedAndGuided() {
        Phone.coldStart();
        Application app = RuntimeEnvironment.getApplication();
        PreferenceNoClearUtils.saveBoolPreference("showPrivacy", false, app);
        PreferenceNoClearUtils.saveIntPreference(AppConstant.SP_GUIDE_PAGE_VERSION, AppConstant.GUIDE_PAGE_VERSION, app);
        SystemManager.setInstalled(app);
    }

    @Test
    public void keptShownCountedDownSkippedAndTapped() throws Exception {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Phone.settle(4200);
        assertEquals(View.GONE, first.findViewById(R.id.ad_counter).getVisibility());
        assertNull(mainIntent().getParcelableExtra("data"));

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Phone.settle(1000);
        TextView counter = second.findViewById(R.id.ad_counter);
        assertTrue(counter.getText().toString(), counter.getText().toString().matches("[1-3]S 跳过"));
        counter.performClick();
        assertNull(mainIntent().getParcelableExtra("data"));

        int clicks = clicks();
        SplashActivity third = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Phone.settle(1000);
        ViewGroup container = third.findViewById(R.id.splashContainer);
        View ad = container.getChildAt(container.getChildCount() - 1);
        assertTrue(ad instanceof ImageView);
        ad.performClick();
        SplashAdData data = mainIntent().getParcelableExtra("data");
        assertEquals("981", data.getId());
        assertEquals(SplashAdData.LINK_TYPE_NEWS, data.getLinkType());
        Phone.settle(500);
        assertEquals(clicks + 1, clicks());
    }

    private static Intent mainIntent() {
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = i;
        }
        assertEquals(MainActivity.class.getName(), last.getComponent().getClassName());
        return last;
    }

    private static int clicks() throws Exception {
        URL url = new URL("http://127.0.0.1:7001/api/v2/loadingImgs/getLastLoadingImgs");
        try (InputStreamReader in = new InputStreamReader(url.openStream(), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data").get("clicks").getAsInt();
        }
    }
}
