package com.garlevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.garlevel.OldApp;
import com.garlevel.OldTestApplication;
import com.garlevel.dataserver.NewsCommentServer;
import com.garlevel.domain.Member;
import com.garlevel.domain.NewsPub;
import com.garlevel.sjdb.R;
import com.garlevel.tools.SqlHleper;
import com.garlevel.tools.Tools;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = OldTestApplication.class)
public class NewsDetailActivityTest {

	@Test
	public void anArticleIsReadAloudCommentedAndCollected() throws Exception {
		NewsDetailActivity detail = openSignedIn();
		WebView web = (WebView) detail.findViewById(R.id.webview);

		// The page's 朗读 hands the text to the bridge, which gives its sentences to the Baidu synthesizer.
		Object page = shadowOf(web).getJavascriptInterface("jsObj");
		page.getClass().getMethod("speakDetail", String.class).invoke(page, "全省经济运行总体平稳。各地发展良好");
		final int[] spoken = new int[1];
		SpeechSynthesizer.getInstance().setSpeechSynthesizerListener(new Spoken(spoken));
		assertTrue(OldApp.waitFor(() -> { // speaking takes its time
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return spoken[0] > 0;
		}));

		// A comment from the reply bar reaches the server.
		detail.findViewById(R.id.reply).performClick();
		Dialog reply = ShadowDialog.getLatestDialog();
		((EditText) reply.findViewById(R.id.edit)).setText("写得好");
		reply.findViewById(R.id.save).performClick();
		assertTrue(OldApp.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(new NewsCommentServer().getComments(101, 0, 10).get(0).endsWith("写得好"));

		// The menu's 收藏 keeps the article in the local favourites.
		detail.findViewById(R.id.menu).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.collect).performClick();
		List<NewsPub> favourites = new SqlHleper().getNewsList(detail, 1, 10);
		assertEquals(101, favourites.get(0).getId());
	}

	@Test
	public void theCommentBarIsOnScreenAndATapOpensTheCommentDialog() throws Exception {
		NewsDetailActivity detail = openSignedIn();

		// The reply bar has room on the 320×470 screen.
		View reply = detail.findViewById(R.id.reply);
		Rect bounds = new Rect();
		assertTrue(reply.getGlobalVisibleRect(bounds));
		assertTrue(bounds.toString(), bounds.width() > 0 && bounds.height() > 0
				&& new Rect(0, 0, 320, 470).contains(bounds));

		// A finger on it opens the comment dialog.
		View root = detail.getWindow().getDecorView();
		long now = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.centerY(), 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bounds.centerX(), bounds.centerY(), 0));
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.findViewById(R.id.save));
	}

	/** Article 101, signed in as the server's reader (what a login stores), once its page is shown. */
	private static NewsDetailActivity openSignedIn() throws Exception {
		Tools.saveUserInfo(RuntimeEnvironment.getApplication(),
				new Gson().fromJson("{\"id\":1,\"memcode\":\"reader\",\"nickname\":\"读者\"}", Member.class));
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
				new Intent().putExtra("newsId", 101)).setup().get();
		WebView web = (WebView) detail.findViewById(R.id.webview);
		assertTrue(OldApp.waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("initHtml(")));
		return detail;
	}

	/** Counts the sentences spoken. */
	private static class Spoken implements SpeechSynthesizerListener {
		final int[] count;

		Spoken(int[] count) {
			this.count = count;
		}

		public void onSynthesizeStart(String id) {}
		public void onSynthesizeDataArrived(String id, byte[] data, int progress) {}
		public void onSynthesizeFinish(String id) {}
		public void onSpeechStart(String id) {}
		public void onSpeechProgressChanged(String id, int progress) {}
		public void onSpeechFinish(String id) {
			count[0]++;
		}
		public void onError(String id, SpeechError error) {}
	}
}
