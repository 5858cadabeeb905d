package com.ixvatro.share;

import static com.ixvatro.detail.DetailTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.detail.DetailTestSupport;
import com.ixvatro.detail.ShadowMobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowMobclickAgent.class,
        instrumentedPackages = {"com.umeng.analytics", "com.alibaba.android.arouter.utils"})
public class ShareImgActivityTest {

    @Test
    public void thePosterWithItsQrCodeIsSavedAndSharingEndsCancelled() throws Exception {
        // the start (SplashActivity, on cold start) sets up the share SDK
        ShareUtils.init(RuntimeEnvironment.getApplication());
        // the share SDK sets itself up when the app starts (its own provider); the stand-in is told here
        com.mob.MobSDK.init(RuntimeEnvironment.getApplication());
        DetailTestSupport.initImages();
        ShareParams params = new ShareParams.Builder().setTitle("City opens new river bridge")
                .setUrl("http://127.0.0.1:7001/h5/article/201.html").setArticleId("201").build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImgActivity.class).putExtra("data", params);
        ShareImgActivity poster = Robolectric.buildActivity(ShareImgActivity.class, intent).setup().get();
        ShareParams shown = poster.getIntent().getParcelableExtra("data");
        waitFor(() -> poster.findViewById(com.ixvatro.share.R.id.content).getVisibility() == android.view.View.VISIBLE);

        new ShareManager().share(poster, ShareManager.PLATFORM_WECHAT, params, null);
        DetailTestSupport.settle();
        assertTrue(ShadowToast.showedToast("取消分享"));
        File dir = new File(RuntimeEnvironment.getApplication().getExternalCacheDir() != null
                ? RuntimeEnvironment.getApplication().getExternalCacheDir() : RuntimeEnvironment.getApplication().getCacheDir(), "share");
        String[] files = dir.list();
        assertTrue(files != null && files.length > 0 && new File(dir, files[0]).length() > 0);
    }
}
