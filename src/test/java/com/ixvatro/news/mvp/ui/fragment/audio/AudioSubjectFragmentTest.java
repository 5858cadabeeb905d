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
 * Job 3: an audio subject shows its episodes; "play all" plays the playlist, a second tap pauses,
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
