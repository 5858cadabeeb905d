package com.ixvatro.main;

import android.app.Application;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonview.base.CDApplication;
import com.ixvatro.main.mvp.contract.SplashContract;
import com.ixvatro.main.mvp.model.SplashModel;
import com.ixvatro.main.mvp.presenter.SplashPresenter;
import com.ixvatro.main.mvp.ui.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The manifest's Application starts with GlobalConfiguration (its ConfigModule meta-data), and the
 * splash screen's generated component injects a presenter whose model's Retrofit service reaches the
 * backend through the configured base URL.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void backend() {
        Phone.backend();
    }

    @Test
    public void theManifestApplicationWiresASplashPresenterToTheBackend() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CDApplication);
        assertSame(app, BaseApplication.getContext());
        Phone.coldStart();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashPresenter presenter = ReflectionHelpers.getField(splash, "mPresenter");
        assertSame(splash, ReflectionHelpers.getField(presenter, "mRootView"));
        SplashContract.Model model = ReflectionHelpers.getField(presenter, "mModel");
        assertTrue(model instanceof SplashModel);

        BaseResult known = model.clickSplashAd("981").blockingFirst();
        BaseResult unknown = model.clickSplashAd("no-such-ad").blockingFirst();
        assertEquals(0, known.getCode());
        assertEquals(-1, unknown.getCode());
    }
}
