package com.ixvatro.mine.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.mine.MineTests;
import com.ixvatro.mine.R;
import com.ixvatro.mine.manager.SettingsManager;
import com.ixvatro.router.RouterDataManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SettingsTest {

    @BeforeClass
    public static void server() {
        MineTests.startServer();
    }

    @Test
    public void settingsReadingModeFontSizeCacheAboutAndInviteCode() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("中", ((TextView) settings.findViewById(R.id.font_size_text)).getText().toString());

        // Clear cache: the cached files go, the label and the toast say so.
        File cached = new File(settings.getCacheDir(), "cached.bin");
        new java.io.FileOutputStream(cached).close();
        settings.findViewById(R.id.clear_lay).performClick();
        MineTests.waitFor(() -> "0M".contentEquals(((TextView) settings.findViewById(R.id.cache_size)).getText()));
        assertEquals(settings.getString(R.string.mine_clean_cache_success), ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.about_lay).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Reading mode: no images turns the Wi-Fi switch off and the other modules read it.
        ReadModeActivity read = Robolectric.buildActivity(ReadModeActivity.class).setup().get();
        read.findViewById(R.id.noLay).performClick();
        assertFalse(read.findViewById(R.id.wifi).isEnabled());
        assertEquals(Boolean.FALSE, RouterDataManager.doMineMethod(read, "getImageMode", null));

        // Font size: the bar dropped at the far right saves the largest size.
        FontSizeActivity font = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        android.widget.SeekBar seek = font.findViewById(R.id.mine_news_details_more_font_seek);
        seek.setProgress(98);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals(5, SettingsManager.getHtmlFontSize(font));
        assertEquals(100, seek.getProgress());

        // Invite code: an unknown code keeps the dialog open, a known one closes it.
        RouterDataManager.doMineMethod(settings, "showInviteCodeDialog", null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.findViewById(R.id.submit).isEnabled());
        ((EditText) dialog.findViewById(R.id.code_et)).setText("WRONG");
        dialog.findViewById(R.id.submit).performClick();
        MineTests.waitFor(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.code_et)).setText("HLJ2024 ");
        dialog.findViewById(R.id.submit).performClick();
        MineTests.waitFor(() -> !dialog.isShowing());
        assertEquals("邀请码填写成功", ShadowToast.getTextOfLatestToast());
    }
}
