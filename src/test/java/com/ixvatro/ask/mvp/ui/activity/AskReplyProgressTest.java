package com.ixvatro.ask.mvp.ui.activity;

import static com.ixvatro.ask.AskTests.layout;
import static com.ixvatro.ask.AskTests.nextStarted;
import static com.ixvatro.ask.AskTests.row;
import static com.ixvatro.ask.AskTests.texts;
import static com.ixvatro.ask.AskTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.ask.AskTests;
import com.ixvatro.ask.R;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The progress list (messages and replies per area), an area's messages with the status and
 * type filters, all replies, and the help page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AskReplyProgressTest {

    @BeforeClass
    public static void backend() {
        // before the app starts: its http client reads backend.host once
        AskTests.server();
    }

    @Test
    public void progressThenAnAreasMessagesFilteredThenRepliesAndHelp() {
        AskTests.images();

        AskProgressActivity progress = Robolectric.buildActivity(AskProgressActivity.class).setup().get();
        RecyclerView areas = ((SimpleRecyclerView) progress.findViewById(R.id.list)).getRecyclerView();
        waitFor("the areas", () -> texts(progress).contains("哈尔滨市"));
        // 哈尔滨市: three messages (601, 603, 607), two of them answered.
        View harbin = row(areas, "哈尔滨市");
        List<String> cells = texts(harbin);
        assertEquals("3", cells.get(cells.indexOf("留言") + 1));
        assertEquals("2", cells.get(cells.indexOf("回复") + 1));

        harbin.performClick();
        Intent open = nextStarted();
        assertEquals(AskReplyActivity.class.getName(), open.getComponent().getClassName());
        AskReplyActivity reply = Robolectric.buildActivity(AskReplyActivity.class, open).setup().get();
        waitFor("the area's messages", () -> texts(reply).contains("Recycling bins in Harbin"));
        assertTrue(texts(reply).contains("哈尔滨市"));
        assertTrue(texts(reply).contains("Bus 12 runs too rarely"));
        assertFalse(texts(reply).contains("School lunch prices"));

        // Status: replied only.
        pick(reply, R.id.mStatus, "已回复");
        waitFor("the replied ones", () -> !texts(reply).contains("Recycling bins in Harbin"));
        assertTrue(texts(reply).contains("Bus 12 runs too rarely"));
        // Type (from the server's types): 投诉 leaves the road question.
        waitFor("the types", () -> {
            ((View) reply.findViewById(R.id.type).getParent()).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        pickInShownPopup("投诉");
        waitFor("the complaints", () -> !texts(reply).contains("Bus 12 runs too rarely"));
        assertTrue(texts(reply).contains("Central Street road"));

        // All replies: answered questions of every area, the title says so.
        Intent replies = new Intent(progress, AskReplyActivity.class).putExtra("isMessage", false);
        AskReplyActivity all = Robolectric.buildActivity(AskReplyActivity.class, replies).setup().get();
        waitFor("all replies", () -> texts(all).contains("School lunch prices"));
        assertTrue(texts(all).contains("全部回复"));
        assertTrue(texts(all).contains("Repaired on 9 May."));
        assertFalse(texts(all).contains("Recycling bins in Harbin"));

        // Help: read, then back.
        AskHelpActivity help = Robolectric.buildActivity(AskHelpActivity.class).setup().get();
        assertTrue(texts(help).contains("我知道了"));
        help.findViewById(R.id.btn_ok).performClick();
        assertTrue(help.isFinishing());
    }

    private static void pick(AskReplyActivity screen, int header, String item) {
        ((View) screen.findViewById(header).getParent()).performClick();
        pickInShownPopup(item);
    }

    private static void pickInShownPopup(String item) {
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        View content = popup.getWindow().getDecorView();
        layout(content);
        RecyclerView list = content.findViewById(R.id.recyclerView);
        View choice = row(list, item);
        assertNotNull(item + " in " + texts(content), choice);
        choice.performClick();
        assertFalse(popup.isShowing());
    }
}
