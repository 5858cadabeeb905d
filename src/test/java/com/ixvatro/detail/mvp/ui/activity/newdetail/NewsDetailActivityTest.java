package com.ixvatro.detail.mvp.ui.activity.newdetail;

import static com.ixvatro.detail.DetailTestSupport.data;
import static com.ixvatro.detail.DetailTestSupport.loadedUrl;
import static com.ixvatro.detail.DetailTestSupport.nextStarted;
import static com.ixvatro.detail.DetailTestSupport.settle;
import static com.ixvatro.detail.DetailTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowMobclickAgent.class,
        instrumentedPackages = {"com.umeng.analytics", "com.alibaba.android.arouter.utils"})
public class NewsDetailActivityTest {

    @BeforeClass
    public static void server() {
        DetailTestSupport.startServer();
    }

    private static NewsDetailActivity open(String articleId, String sysCode, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("articleId", articleId).putExtra("sysCode", sysCode).putExtra("type", type);
        ActivityController<NewsDetailActivity> c = Robolectric.buildActivity(NewsDetailActivity.class, intent);
        return c.setup().get();
    }

    @Test
    public void opensAnArticleLoadsItsPageAndTheBridgeReachesItsScreens() throws Exception {
        NewsDetailActivity a = open("201", "article", "article");
        waitFor(() -> data(a) != null);
        assertEquals("City opens new river bridge", data(a).getTitle());
        String url = loadedUrl(a, R.id.webView);
        assertTrue(url, url.contains("/h5/article/201.html") && url.contains("fontsize=3"));
        while (nextStarted() != null) ;

        NativeBridge bridge = firstBridge(a);
        bridge.checkBigPic("{\"position\":1,\"urls\":[\"http://127.0.0.1:7001/media/img/a201.png\",\"http://127.0.0.1:7001/media/img/a202.png\"]}");
        settle();
        Intent picture = nextStarted();
        assertEquals("com.ixvatro.detail.mvp.ui.activity.GalleryActivity", picture.getComponent().getClassName());
        assertEquals(1, picture.getIntExtra("cur_index", -1));

        bridge.goNewsDetail("{\"articleId\":\"202\",\"type\":\"common\",\"sysCode\":\"article\"}");
        settle();
        Intent link = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("202", link.getStringExtra("articleId"));

        // the page's share button: the share service (a stand-in) reports cancelled
        bridge.doShare("wechat");
        settle();
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paperGovAndAskArticlesLoadFromTheirOwnCalls() throws Exception {
        NewsDetailActivity gov = open("401", "gov", "article");
        waitFor(() -> data(gov) != null);
        assertEquals("Bus route 12 changes from Monday", data(gov).getTitle());
        assertTrue(loadedUrl(gov, R.id.webView).contains("/h5/gov/401.html"));

        NewsDetailActivity ask = open("601", "threads", "threads");
        waitFor(() -> data(ask) != null);
        assertEquals("threads", data(ask).getSysCode());
        assertTrue(loadedUrl(ask, R.id.webView).contains("/h5/ask/601.html"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("articleId", "801").putExtra("sysCode", "paper").putExtra("paperName", "hljrb");
        NewsDetailActivity paper = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        waitFor(() -> data(paper) != null);
        assertEquals("Bridge opens to traffic", data(paper).getTitle());
        assertTrue(loadedUrl(paper, R.id.webView).contains("/h5/paper/item/801.html"));
    }

    @Test
    public void likesAnArticleAndChangesTheFontSize() throws Exception {
        NewsDetailActivity a = open("203", "article", "article");
        waitFor(() -> data(a) != null);
        int likes = data(a).getLikes();
        a.findViewById(R.id.phraise).performClick();
        waitFor(() -> data(a).getLikes() == likes + 1);
        assertEquals(String.valueOf(likes + 1), ((android.widget.TextView) a.findViewById(R.id.phraiseNum)).getText().toString());
        // the server counted it: the article comes back with one more like
        NewsDetailActivity again = open("203", "article", "article");
        waitFor(() -> data(again) != null);
        assertTrue(data(again).isLikeOrNot());

        java.lang.reflect.Method show = NewsDetailActivity.class.getDeclaredMethod("showFontSizeDialog");
        show.setAccessible(true);
        show.invoke(a);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.SeekBar seek = DetailTestSupport.firstOf(dialog.getWindow().getDecorView(), android.widget.SeekBar.class);
        seek.setProgress(100);
        org.robolectric.Shadows.shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals("javascript:window.appapi.changeFontSize(5)", loadedUrl(a, R.id.webView));
    }

    @Test
    public void writingACommentAfterLoggingInOpensOneEditorWhoseCommentIsAppended() throws Exception {
        NewsDetailActivity a = open("204", "article", "article");
        waitFor(() -> data(a) != null);
        a.findViewById(R.id.commentlay).performClick();
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1000, login.requestCode);
        // the login hands the extras back (its path: the editor)
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtras(login.intent.getExtras()));
        settle();
        ShadowActivity.IntentForResult editor = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.ixvatro.comment.mvp.ui.activity.CommentEditActivity", editor.intent.getComponent().getClassName());
        assertEquals(2000, editor.requestCode);
        assertNull("a second editor", shadowOf(a).getNextStartedActivityForResult());
        shadowOf(a).receiveResult(editor.intent, Activity.RESULT_OK, new Intent().putExtra("data", "{\"content\":\"Fine\"}"));
        assertEquals("javascript:window.appapi.appendComment('{\"content\":\"Fine\"}')", loadedUrl(a, R.id.webView));
    }

    private static NativeBridge firstBridge(NewsDetailActivity a) throws Exception {
        java.lang.reflect.Field f = NewsDetailActivity.class.getDeclaredField("nativeBridge");
        f.setAccessible(true);
        return (NativeBridge) f.get(a);
    }
}
