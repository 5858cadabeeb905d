package com.ixvatro.mine.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.mine.MineTests;
import com.ixvatro.mine.R;
import com.ixvatro.router.RouterDataManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;

import server.BackendServer;
import server.MineApi;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FeedbackTipHistoryTest {
    private static BackendServer server;

    @BeforeClass
    public static void start() {
        server = MineTests.startServer();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void feedbackAndANewsTipWithAPhoto() throws Exception {
        // opened from the mine tab: closing a screen goes back to it
        Robolectric.buildActivity(MineTests.Host.class).setup();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        View submit = feedback.findViewById(R.id.feedback_submit);
        type(feedback, R.id.feed_back_content, "   ");
        assertFalse(submit.isEnabled());
        type(feedback, R.id.feed_back_content, "夜间模式下字太暗");
        submit.performClick();
        MineTests.waitFor(feedback::isFinishing);
        assertEquals("夜间模式下字太暗", MineApi.received(server, "feedback").get(0).getAsJsonObject().get("content").getAsString());

        ActivityController<NewsbiaoLiaoActivity> c = Robolectric.buildActivity(NewsbiaoLiaoActivity.class).setup();
        NewsbiaoLiaoActivity tip = c.get();
        tip.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入您的爆料主题", ShadowToast.getTextOfLatestToast());
        type(tip, R.id.ed_title, "路灯不亮");
        type(tip, R.id.ed_content, "中山路与友谊路口的路灯已经连续三个晚上不亮了");
        // a photo picked in the gallery
        File photo = new File(tip.getCacheDir(), "lamp.png");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        out.close();
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getAbsolutePath());
        media.setPath(photo.getAbsolutePath());
        media.setMimeType("image/png");
        RecyclerView photos = tip.findViewById(R.id.list);
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 1080, 300);
        org.robolectric.Shadows.shadowOf(tip.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        photos.getChildAt(0).performClick(); // the add tile opens the gallery
        MineTests.settle();
        android.content.Intent gallery = shadowOfActivity(tip).getNextStartedActivityForResult().intent;
        shadowOfActivity(tip).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(media)));
        assertEquals(2, ((RecyclerView) tip.findViewById(R.id.list)).getAdapter().getItemCount());
        // taps closer than two seconds apart are dropped
        Thread.sleep(2100);
        tip.findViewById(R.id.btn_submit).performClick();
        MineTests.waitFor(tip::isFinishing);
        com.google.gson.JsonObject sent = MineApi.received(server, "tip").get(0).getAsJsonObject();
        assertEquals("路灯不亮", sent.get("title").getAsString());
        assertTrue(sent.get("medias").getAsString().contains("/media/upload/"));
    }

    private static org.robolectric.shadows.ShadowActivity shadowOfActivity(Activity a) {
        return org.robolectric.Shadows.shadowOf(a);
    }

    @Test
    public void historyListsWhatWasOpenedAndReadItemsAreMarked() throws Exception {
        HashMap<String, Object> read = new HashMap<>();
        read.put("articleId", "a1");
        read.put("type", "news");
        read.put("sysCode", "news");
        read.put("title", "冰雪大世界开园");
        read.put("belongCategoryId", "c1");
        Activity any = Robolectric.buildActivity(MineTests.Host.class).setup().get();
        RouterDataManager.doMineMethod(any, "saveHistory", read);
        RouterDataManager.doMineMethod(any, "saveReadStatus", read);
        HashMap<String, Object> other = new HashMap<>(read);
        other.put("articleId", "a2");
        assertTrue((Boolean) RouterDataManager.doMineMethod(any, "queryReadStatus", read));
        assertFalse((Boolean) RouterDataManager.doMineMethod(any, "queryReadStatus", other));

        // the history is saved in the background
        MineTests.waitFor(() -> com.ixvatro.mine.manager.ReadHistoryManager.queryHistory("a1"));
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.historyList);
        MineTests.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.date)).getText().toString().endsWith("阅读了1条新闻"));
        assertEquals("冰雪大世界开园", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
    }
}
