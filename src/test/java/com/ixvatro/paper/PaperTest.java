package com.ixvatro.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.mine.MineTests;
import com.ixvatro.paper.mvp.ui.activity.PaperActivity;
import com.ixvatro.paper.mvp.ui.activity.PaperSelectActivity;
import com.ixvatro.paper.mvp.ui.fragment.PaperFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PaperTest {

    @BeforeClass
    public static void server() {
        MineTests.startServer();
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 1));
    }

    @Test
    public void chooseAPaperReadItsPagesJumpPickADateAndList() throws Exception {
        // choose the paper
        PaperSelectActivity select = Robolectric.buildActivity(PaperSelectActivity.class).setup().get();
        select.findViewById(R.id.hljrb).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaperActivity.class.getName(), open.getComponent().getClassName());

        // today's (the newest) issue, page by page
        PaperActivity paper = Robolectric.buildActivity(PaperActivity.class, open).setup().get();
        MineTests.waitFor(() -> paper.getSupportFragmentManager().getFragments().size() > 0
                && paper.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag("hljrb") != null);
        PaperFragment pages = (PaperFragment) paper.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("hljrb");
        MineTests.waitFor(() -> pages.mPaperVerticalAdapter.getCount() == 2);
        assertEquals("20240503", pages.mPaperVerticalAdapter.getPaperDatas().get(0).getPeriodNum());

        // jump to page 2 from the page picker
        View root = pages.getView();
        root.findViewById(R.id.pdf).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        GridView grid = picker.findViewById(R.id.grid);
        assertEquals("02版", grid.getAdapter().getItem(1));
        grid.performItemClick(grid, 1, 1);
        assertEquals(1, pages.mPaperViewPager.getCurrentItem());
        assertTrue(!picker.isShowing());

        // an earlier issue from the calendar
        root.findViewById(R.id.history).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        RecyclerView days = calendar.findViewById(R.id.recordRecyclerView);
        assertEquals("2024年5月", ((TextView) calendar.findViewById(R.id.recordTitle)).getText().toString());
        layout(days);
        View may2 = null;
        for (int i = 0; i < days.getChildCount(); i++) {
            TextView day = days.getChildAt(i).findViewById(R.id.date_item);
            if (days.getChildAt(i).getVisibility() == View.VISIBLE && "2".contentEquals(day.getText())) may2 = days.getChildAt(i);
        }
        may2.performClick();
        MineTests.waitFor(() -> "20240502".equals(pages.mPaperVerticalAdapter.getPaperDatas().get(0).getPeriodNum()));

        // the same issue as a list of its articles
        root.findViewById(R.id.list).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.listContainer).getVisibility());
    }

    @Test
    public void tapAHotAreaToOpenItsArticleAndShareThePageAsAnImage() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PaperActivity.class).putExtra("paperName", "hljrb");
        PaperActivity paper = Robolectric.buildActivity(PaperActivity.class, open).setup().get();
        MineTests.waitFor(() -> pdfPage(paper) != null && ((android.view.ViewGroup) pdfPage(paper)).getChildCount() == 2);

        // a tap inside page 1's first area opens its article
        View hot = pdfPage(paper);
        long t = android.os.SystemClock.uptimeMillis();
        hot.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 50, 0));
        hot.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 101, 50, 0));
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("801", article.getStringExtra("articleId"));
        assertEquals("paper", article.getStringExtra("sysCode"));

        // share: the page with its QR code as one image, which the share sheet saves to the pictures
        paper.findViewById(R.id.share).performClick();
        MineTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.ixvatro.share.ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.reyclerview2);
        layout(rows);
        rows.getChildAt(0).performClick();
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("图片已保存到 Pictures/"));
        java.io.File[] saved = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).listFiles()[0].listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    /** The hot-area view of page 1 of the paper on screen, once its page has been made. */
    private static View pdfPage(PaperActivity paper) {
        PaperFragment pages = (PaperFragment) paper.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("hljrb");
        if (pages == null) return null;
        for (android.support.v4.app.Fragment f : pages.getChildFragmentManager().getFragments()) {
            if (f.getView() != null && "01版".equals(f.getArguments().getString("current_column"))) return f.getView().findViewById(R.id.hotImage);
        }
        return null;
    }
}
