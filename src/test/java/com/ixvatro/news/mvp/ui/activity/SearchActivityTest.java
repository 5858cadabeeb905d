package com.ixvatro.news.mvp.ui.activity;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixvatro.commonsdk.utils.FileCache;
import com.ixvatro.news.MediaTests;
import com.ixvatro.news.NewsTests;
import com.ixvatro.news.R;
import com.ixvatro.news.mvp.ui.fragment.SearchFragment;
import com.ixvatro.voice.widget.VoiceDialog;
import com.ixvatro.voice.widget.VoiceErrorDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Hot words come from the server, words typed are searched in every tab (the video tab only
 * finds videos), a past search is kept in the history and searched again from there, and the
 * voice button ends in an error dialog: without the microphone permission the error dialog asks for
 * it; with it, the voice dialog shows the speech stand-in's error.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void server() {
        MediaTests.start();
    }

    @Before
    public void images() {
        MediaTests.initImages();
    }

    @Test
    public void searchByWordsTypeHistoryHotWordsAndVoice() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity screen = controller.get();
        NewsTests.waitFor(() -> MediaTests.hasText(screen.findViewById(R.id.hotWord), "ice festival"));

        EditText edit = screen.findViewById(R.id.editText);
        edit.setText("bridge");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View all = page(screen, "");
        View videos = page(screen, "video");
        NewsTests.waitFor(() -> MediaTests.hasText(all, "City opens new river bridge") && MediaTests.hasText(all, "Drone footage: the bridge at dawn")
                && MediaTests.hasText(videos, "Drone footage: the bridge at dawn"));
        assertFalse(MediaTests.hasText(videos, "City opens new river bridge"));

        screen.back();
        assertEquals(new ArrayList<>(Arrays.asList("bridge")), FileCache.getCache("search_history1"));

        ActivityController<SearchActivity> again = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity second = again.get();
        View history = second.findViewById(R.id.historyWord);
        assertTrue(MediaTests.hasText(history, "bridge"));
        MediaTests.click(history, "bridge");
        assertEquals("bridge", ((EditText) second.findViewById(R.id.editText)).getText().toString());
        View secondAll = page(second, "");
        NewsTests.waitFor(() -> MediaTests.hasText(secondAll, "Drone footage: the bridge at dawn"));

        ((EditText) second.findViewById(R.id.editText)).setText("");
        second.findViewById(R.id.btnVoice).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VoiceErrorDialog);
        assertTrue(dialog.isShowing());
        assertFalse(second.isFinishing());
    }

    @Test
    public void voiceInputWithThePermissionEndsInTheRecognizersError() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        screen.findViewById(R.id.btnVoice).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VoiceDialog);
        // holding the talk button starts the recognizer, which has no engine here
        long t = android.os.SystemClock.uptimeMillis();
        dialog.findViewById(com.ixvatro.voice.R.id.speechBtn).dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        android.widget.TextView error = dialog.findViewById(com.ixvatro.voice.R.id.pop_tv_error_text);
        NewsTests.waitFor(() -> "服务暂不可用,请稍后再试".equals(error.getText().toString()));
        assertTrue(dialog.isShowing());

        // As an engine answers: a chunk while held, the release, then the last chunk; the whole
        // sentence is searched once.
        VoiceDialog voice = (VoiceDialog) dialog;
        voice.onResult("今天", false);
        dialog.findViewById(com.ixvatro.voice.R.id.speechBtn).dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        voice.onEndOfSpeech();
        voice.onResult("天气", true);
        assertEquals("今天天气", ((android.widget.EditText) screen.findViewById(R.id.editText)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    /** The view of the result page searching this type ("" for all), laid out so its rows are bound. */
    static View page(SearchActivity screen, String type) {
        NewsTests.layout(screen.getWindow().getDecorView());
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFragment && type.equals(f.getArguments().getString("type"))
                    && "".equals(f.getArguments().getString("sysType"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type + " in " + screen.getSupportFragmentManager().getFragments());
    }
}
