package com.ixvatro.news.mvp.ui.fragment.audio;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ixvatro.music.application.PDMusicManager;
import com.ixvatro.music.service.PlayService;
import com.ixvatro.music.widget.FloatingAudioView;
import com.ixvatro.news.MediaTests;
import com.ixvatro.news.NewsTests;
import com.ixvatro.news.R;
import com.ixvatro.news.mvp.ui.activity.AudioCategoryActivity;
import com.ixvatro.news.mvp.ui.activity.AudioListActivity;
import com.ixvatro.news.mvp.ui.activity.AudioSubjectActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The listening channel shows the audio and its columns (audio subjects), and "more" opens the whole audio column; an audio subject shows its episodes; "play all" plays the playlist, a second tap pauses,
 * next moves to the second episode, and the floating player sits in the screen's audio bar.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioSubjectFragmentTest {

    @BeforeClass
    public static void server() {
        MediaTests.start();
    }

    @Before
    public void player() {
        MediaTests.initImages();
        // the device's player knows every stream: five minutes long, ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300000, 0));
        Application app = RuntimeEnvironment.getApplication();
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class), service.onBind(null));
    }

    @Test
    public void listeningChannelShowsTheAudio() {
        AudioCategoryActivity screen = Robolectric.buildActivity(AudioCategoryActivity.class).setup().get();
        NewsTests.waitFor(() -> MediaTests.hasText(screen.getWindow().getDecorView(), "Morning news in five minutes")
                && MediaTests.hasText(screen.getWindow().getDecorView(), "Morning listening"));
        // a column opens its audio subject
        assertTrue(MediaTests.click(screen.getWindow().getDecorView(), "Morning listening"));
        Intent subject = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioSubjectActivity.class.getName(), subject.getComponent().getClassName());
        assertEquals("230", subject.getStringExtra("articleId"));
    }

    @Test
    public void moreOpensTheWholeAudioColumn() {
        AudioCategoryActivity screen = Robolectric.buildActivity(AudioCategoryActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        String more = screen.getString(R.string.news_audio_more);
        NewsTests.waitFor(() -> MediaTests.hasText(root, more));
        // the channel shows five of its six audio
        assertTrue(!MediaTests.hasText(root, "Weekend culture guide"));
        assertTrue(MediaTests.click(root, more));
        Intent column = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioListActivity.class.getName(), column.getComponent().getClassName());
        AudioListActivity list = Robolectric.buildActivity(AudioListActivity.class, column).setup().get();
        NewsTests.waitFor(() -> MediaTests.hasText(list.getWindow().getDecorView(), "Weekend culture guide")
                && MediaTests.hasText(list.getWindow().getDecorView(), "Morning news in five minutes"));
    }

    @Test
    public void playlistPlaysPausesGoesNextWithTheFloatingPlayer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioSubjectActivity.class).putExtra("articleId", "230");
        AudioSubjectActivity screen = Robolectric.buildActivity(AudioSubjectActivity.class, intent).setup().get();
        NewsTests.waitFor(() -> MediaTests.hasText(screen.getWindow().getDecorView(), "Evening roundup"));
        assertTrue(MediaTests.hasText(screen.findViewById(R.id.recyclerView), "共2集"));
        assertTrue(((ViewGroup) screen.findViewById(R.id.audioContainer)).getChildCount() > 0);

        screen.findViewById(R.id.play).performClick();
        NewsTests.waitFor(PDMusicManager::isPlaying);
        assertEquals("Morning news in five minutes", PDMusicManager.getMusic().getTitle());

        screen.findViewById(R.id.play).performClick();
        NewsTests.waitFor(PDMusicManager::isPausing);

        PDMusicManager.next();
        NewsTests.waitFor(PDMusicManager::isPlaying);
        assertEquals("Evening roundup", PDMusicManager.getMusic().getTitle());
        View floating = ((ViewGroup) screen.findViewById(R.id.audioContainer)).getChildAt(0);
        assertTrue(floating instanceof FloatingAudioView);
        assertEquals(View.VISIBLE, floating.getVisibility());
    }
}
