package com.garlevel.sjdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.garlevel.OldApp;
import com.garlevel.OldTestApplication;
import com.garlevel.tools.SharedPreferencesTools;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = OldTestApplication.class)
public class ConfigActivityTest {

	@Test
	public void theFontSizeIsKeptTheCacheCleanedAndTheVersionChecked() throws Exception {
		File cached = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "img.cache");
		try (FileOutputStream out = new FileOutputStream(cached)) {
			out.write(new byte[2048]);
		}
		// 我的 > 设置
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(OldApp.waitFor(splash::isFinishing));
		Home_mainactivity main = Robolectric.buildActivity(Home_mainactivity.class).setup().get();
		main.findViewById(R.id.linearLayout_my).performClick();
		main.getSupportFragmentManager().executePendingTransactions();
		main.findViewById(R.id.hljrb_config).performClick();
		Intent settings = shadowOf(main).getNextStartedActivity();
		assertEquals(ConfigActivity.class.getName(), settings.getComponent().getClassName());
		ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class, settings).setup().get();
		Button cache = (Button) config.findViewById(R.id.cacheClear);
		// at least the 2 KB written (images the lists loaded may be cached beside it)
		assertFalse(cache.getText().toString().startsWith("0"));

		// 正文字体: 小 is shown and kept for the article pages.
		Button font = (Button) config.findViewById(R.id.textSize);
		font.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("小", font.getText().toString());
		Map<String, String> kept = SharedPreferencesTools.getValue(config, "FONT_SIZE");
		assertEquals("2", kept.get("size"));

		// 清理缓存, confirmed.
		cache.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0 KB", cache.getText().toString());
		assertFalse(cached.exists());

		// 检测新版本: the server's version is the installed one.
		config.findViewById(R.id.check_down).performClick();
		assertTrue(OldApp.waitFor(() -> "您当前使用的为最新版本".equals(ShadowToast.getTextOfLatestToast())));
	}
}
