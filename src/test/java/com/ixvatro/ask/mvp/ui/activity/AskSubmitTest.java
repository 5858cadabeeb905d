package com.ixvatro.ask.mvp.ui.activity;

import static com.ixvatro.ask.AskTests.layout;
import static com.ixvatro.ask.AskTests.row;
import static com.ixvatro.ask.AskTests.texts;
import static com.ixvatro.ask.AskTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.ask.AskTests;
import com.ixvatro.ask.R;
import com.ixvatro.ask.widget.AskSuccessDialog;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.usercenter.UserTests;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import server.BackendServer;

/**
 * A signed-in user picks a province office, a domain and a type, writes the question (an empty
 * title is refused), attaches a picture, submits; the success dialog closes the flow, and the
 * question shows in my questions and in the progress list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AskSubmitTest {
    private static final String TITLE = "Potholes on ring road";

    @BeforeClass
    public static void backend() {
        AskTests.server();
    }

    @Test
    public void submitAQuestionThenSeeItInMyQuestionsAndProgress() throws Exception {
        AskTests.images();
        UserTests.login(BackendServer.start(), "13900000131");

        // Step 0: the province departments; the first one's offices load by themselves.
        Activity step0 = Robolectric.buildActivity(AskEditStep0Activity.class).setup().get();
        waitFor("the offices", () -> texts(step0).contains("省交通运输厅办公室"));
        View page = null;
        for (Fragment f : ((FragmentActivity) step0).getSupportFragmentManager().getFragments()) {
            if (texts(f.getView()).contains("省交通运输厅办公室")) page = f.getView();
        }
        row((RecyclerView) page.findViewById(R.id.leaderList), "省交通运输厅办公室").performClick();
        page.findViewById(R.id.submit).performClick();
        Intent toStep2 = shadowOf(step0).getNextStartedActivityForResult().intent;

        // Step 2: a domain and a type.
        Activity step2 = Robolectric.buildActivity(AskEditStep2Activity.class, toStep2).setup().get();
        waitFor("domains and types", () -> texts(step2).contains("交通出行") && texts(step2).contains("建议"));
        row((RecyclerView) step2.findViewById(R.id.domainRl), "交通出行").performClick();
        row((RecyclerView) step2.findViewById(R.id.typeRl), "建议").performClick();
        step2.findViewById(R.id.btn_submit).performClick();
        Intent toStep1 = shadowOf(step2).getNextStartedActivityForResult().intent;

        // Step 1: the question; an empty title is refused before anything is sent.
        Activity step1 = Robolectric.buildActivity(AskEditStep1Activity.class, toStep1).setup().get();
        assertTrue(texts(step1).contains("省交通运输厅办公室"));
        ((EditText) step1.findViewById(R.id.phone)).setText("13900000131");
        ((EditText) step1.findViewById(R.id.ed_content)).setText("Deep holes near exit 4 since March.");
        step1.findViewById(R.id.submit).performClick();
        assertEquals("请填写问题标题", ShadowToast.getTextOfLatestToast());
        ((EditText) step1.findViewById(R.id.ed_title)).setText(TITLE);

        // A picture from the gallery.
        File photo = new File(step1.getCacheDir(), "hole.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getAbsolutePath());
        media.setPath(photo.getAbsolutePath());
        media.setMimeType("image/png");
        RecyclerView pics = step1.findViewById(R.id.picList);
        layout(step1.getWindow().getDecorView());
        pics.getChildAt(0).findViewById(R.id.fiv).performClick();
        Intent gallery = shadowOf(step1).getNextStartedActivityForResult().intent;
        shadowOf(step1).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        assertEquals(2, pics.getAdapter().getItemCount());

        step1.findViewById(R.id.submit).performClick();
        waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success instanceof AskSuccessDialog);
        waitFor("the dialog to close itself", () -> !success.isShowing());
        assertTrue(step1.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(step1).getResultCode());

        // My questions, and the province's count in the progress list.
        Activity mine = Robolectric.buildActivity(MyAskListActivity.class).setup().get();
        waitFor("my question", () -> texts(mine).contains(TITLE));

        Activity progress = Robolectric.buildActivity(AskProgressActivity.class).setup().get();
        waitFor("the areas", () -> texts(progress).contains("省政府部门"));
        RecyclerView areas = ((SimpleRecyclerView) progress.findViewById(R.id.list)).getRecyclerView();
        List<String> cells = texts(row(areas, "省政府部门"));
        // two seeded messages to the province departments (one answered), and this one
        assertEquals("3", cells.get(cells.indexOf("留言") + 1));
        assertEquals("1", cells.get(cells.indexOf("回复") + 1));
    }
}
