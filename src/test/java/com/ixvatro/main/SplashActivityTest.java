package com.ixvatro.main;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonbusiness.common.CommonConstant;
import com.ixvatro.main.mvp.ui.activity.GuidePageActivity;
import com.ixvatro.main.mvp.ui.activity.MainActivity;
import com.ixvatro.main.mvp.ui.activity.SplashActivity;
import com.ixvatro.main.utils.MWHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The first start, through the privacy dialog, the guide and into the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @BeforeClass
    public static void backend() {
        Phone.backend();
    }

    @Before
    public void coldStart() {
        Phone.coldStart();
        ReflectionHelpers.setStaticField(MWHelper.class, "init", false);
    }

    @Test
    public void agreeSetsUpTheSdksThenTheGuideThenTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.yes).performClick();
        assertFalse(CommonConstant.BASE_APP);
        assertTrue((boolean) ReflectionHelpers.getStaticField(MWHelper.class, "init"));

        Phone.settle(4200);
        assertTrue(splash.isFinishing());
        GuidePageActivity guide = Phone.next(GuidePageActivity.class);
        Phone.tap(guide.getWindow().getDecorView(), "跳过");
        MainActivity main = Phone.next(MainActivity.class);
        assertTrue(guide.isFinishing());
        assertEquals("龙头号", tabTitle(main, 2));
        // the server's settings switch on the home feed's 龙头号 block and its 24-hour card
        assertTrue(CommonConstant.showOrgRecommend && CommonConstant.show24News);
    }

    @Test
    public void declineShowsTheNoticeThenTheMainScreenInBasicMode() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("由于您拒绝同意隐私政策，我们将为您提供APP的基础功能",
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        notice.findViewById(android.R.id.button1).performClick();
        assertTrue(CommonConstant.BASE_APP);
        assertFalse((boolean) ReflectionHelpers.getStaticField(MWHelper.class, "init"));

        Phone.settle(4200);
        Phone.tap(Phone.next(GuidePageActivity.class).getWindow().getDecorView(), "跳过");
        MainActivity main = Phone.next(MainActivity.class);
        assertEquals("服务", tabTitle(main, 2));
        Phone.tap(main.findViewById(R.id.tab_layout), "服务");
        Phone.settle(100);
        Fragment service = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_SERVICE);
        assertFalse(service.isHidden());
    }

    private static String tabTitle(MainActivity main, int position) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0);
        return ((TextView) tabs.getChildAt(position).findViewById(R.id.tv_tab_title)).getText().toString();
    }
}
