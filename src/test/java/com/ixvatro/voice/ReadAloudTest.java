package com.ixvatro.voice;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ixvatro.detail.mvp.ui.activity.newdetail.NewsDetailActivity;
import com.ixvatro.news.MediaTests;
import com.ixvatro.news.NewsTests;
import com.ixvatro.voice.bean.TextSpeak;
import com.ixvatro.voice.manager.SpeakListener;
import com.ixvatro.voice.manager.TextSpeakManager;
import com.ixvatro.voice.manager.TextSpeakView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An article's read-aloud button hands the article to the speech stand-in, and the floating
 * read-aloud bar in the article shows for it while it is spoken.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadAloudTest {

    @BeforeClass
    public static void server() {
        MediaTests.start();
    }

    @Test
    public void articleReadAloudShowsTheFloatingBar() throws Exception {
        MediaTests.initImages();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("articleId", "201").putExtra("sysCode", "article").putExtra("type", "article");
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        NewsTests.waitFor(() -> get(article, "articleDetailData") != null);
        ViewGroup bar = article.findViewById(com.ixvatro.detail.R.id.textSpeak);
        assertTrue(bar.getChildAt(0) instanceof TextSpeakView);

        final List<String> heard = new ArrayList<>();
        TextSpeakManager.getInstance().addSpeakListeners(new SpeakListener() {
            @Override
            public void onSpeakBegin(TextSpeak textSpeak) {
                heard.add("begin " + textSpeak.getArticleId() + " bar " + (bar.getChildAt(0).getVisibility() == View.VISIBLE));
            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            }

            @Override
            public void onSpeakPaused() {
            }

            @Override
            public void onSpeakResumed() {
            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
            }

            @Override
            public void onCompleted(Exception e) {
                heard.add("end");
            }
        });
        ((View) field(article, "topVoiceBtn")).performClick();
        NewsTests.waitFor(() -> heard.contains("end"));
        assertEquals("begin 201 bar true", heard.get(0));
        assertEquals(View.GONE, bar.getChildAt(0).getVisibility()); // hidden when the speech ends
    }

    private static Object get(Object o, String name) {
        try {
            return field(o, name);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f.get(o);
                }
            }
        }
        throw new NoSuchFieldException(name);
    }
}
