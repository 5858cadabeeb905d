package com.ixvatro.detail.mvp.ui.activity.newdetail;

import static com.ixvatro.detail.DetailTestSupport.data;
import static com.ixvatro.detail.DetailTestSupport.settle;
import static com.ixvatro.detail.DetailTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.detail.R;
import com.ixvatro.detail.ShadowMobclickAgent;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.usercenter.UserTests;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** A logged-in reader collects an article from the page's menu and un-collects it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowMobclickAgent.class,
        instrumentedPackages = {"com.umeng.analytics", "com.alibaba.android.arouter.utils"})
public class CollectTest {

    @BeforeClass
    public static void server() {
        UserTests.server();
    }

    @Test
    public void collectAndUncollectFromTheMenu() throws Exception {
        UserTests.images();
        UserTests.login(UserTests.server(), "13900000051");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("articleId", "202").putExtra("sysCode", "article").putExtra("type", "article");
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        waitFor(() -> data(a) != null);
        View more = moreButton(a.getWindow().getDecorView());

        more.performClick();
        settle();
        menuItem("收藏").performClick();
        waitFor(() -> "收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitFor(() -> collected("202")); // the local copy follows the server's list

        ShadowDialog.getLatestDialog().dismiss();
        more.performClick();
        settle();
        menuItem("取消收藏").performClick();
        waitFor(() -> "已取消收藏".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitFor(() -> !collected("202"));
    }

    private static boolean collected(String articleId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        return (Boolean) RouterDataManager.doUserMethod(RuntimeEnvironment.getApplication(), "isCollected", params);
    }

    /** The toolbar's "more" button. */
    private static View moreButton(View v) {
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.btn_nav_more) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = moreButton(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The menu entry (a list row) showing this text. */
    private static View menuItem(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View v = find(root, text);
        assertEquals(text, ((TextView) v).getText().toString());
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
