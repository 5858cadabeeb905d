package com.ixvatro.detail.mvp.ui.activity.topic;

import static com.ixvatro.detail.DetailTestSupport.data;
import static com.ixvatro.detail.DetailTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.detail.DetailTestSupport;
import com.ixvatro.detail.ShadowMobclickAgent;
import com.ixvatro.detail.mvp.ui.activity.AudioDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowMobclickAgent.class,
        instrumentedPackages = {"com.umeng.analytics", "com.alibaba.android.arouter.utils"})
public class TopicCouponActivityTest {

    @BeforeClass
    public static void server() {
        DetailTestSupport.startServer();
    }

    @org.junit.Before
    public void images() {
        DetailTestSupport.initImages();
    }

    @Test
    public void aThemePageListsItsCommentsAndAnAudioArticleOpens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicCouponActivity.class)
                .putExtra("articleId", "201").putExtra("sysCode", "article");
        TopicCouponActivity topic = Robolectric.buildActivity(TopicCouponActivity.class, intent).setup().get();
        waitFor(() -> data(topic) != null);
        TopicCouponCommentAdapter adapter = (TopicCouponCommentAdapter) getField(topic, "mCommentAdapter");
        waitFor(() -> adapter.getData().size() > 0);
        assertEquals("Finally! Crossing took an hour before.", adapter.getData().get(0).getContent());

        Intent audio = new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class)
                .putExtra("articleId", "217").putExtra("sysCode", "article").putExtra("type", "audio");
        AudioDetailActivity player = Robolectric.buildActivity(AudioDetailActivity.class, audio).setup().get();
        waitFor(() -> data(player) != null);
        assertEquals("audio", data(player).getType());
        assertTrue(data(player).getMedias().get(0).getResources().get(0).getUrl().endsWith("/media/audio/au217.wav"));
    }

    private static Object getField(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
