package com.ixvatro.detail.mvp.ui.activity;

import static com.ixvatro.detail.DetailTestSupport.settle;
import static com.ixvatro.detail.DetailTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.detail.DetailTestSupport;
import com.ixvatro.detail.R;
import com.ixvatro.detail.ShadowMobclickAgent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowMobclickAgent.class,
        instrumentedPackages = {"com.umeng.analytics", "com.alibaba.android.arouter.utils"})
public class GalleryActivityTest {

    @BeforeClass
    public static void server() {
        DetailTestSupport.startServer();
    }

    @org.junit.Before
    public void images() {
        DetailTestSupport.initImages();
    }

    @Test
    public void pagesThroughTheImagesItWasGivenAndThoseOfAnArticle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putStringArrayListExtra("media_list", new ArrayList<>(Arrays.asList("http://127.0.0.1:7001/media/img/a.png",
                        "http://127.0.0.1:7001/media/img/b.png", "http://127.0.0.1:7001/media/img/c.png")))
                .putExtra("cur_index", 1);
        GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        TextView index = g.findViewById(R.id.gallery_index);
        assertEquals("2/3", index.getText().toString());
        ((ViewPager) g.findViewById(R.id.gallery_pager)).setCurrentItem(2);
        settle();
        assertEquals("3/3", index.getText().toString());

        // an image article: its pictures come from its detail
        Intent article = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("articleId", "202").putExtra("sysCode", "article");
        GalleryActivity a = Robolectric.buildActivity(GalleryActivity.class, article).setup().get();
        waitFor(() -> DetailTestSupport.data(a) != null);
        settle();
        assertEquals("1/" + DetailTestSupport.data(a).getRealImages().size(),
                ((TextView) a.findViewById(R.id.gallery_index)).getText().toString());
    }
}
