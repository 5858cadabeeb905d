package com.garlevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlevel.OldApp;
import com.garlevel.OldTestApplication;
import com.garlevel.domain.Member;
import com.garlevel.sjdb.R;
import com.garlevel.tools.PublicValue;
import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = OldTestApplication.class)
public class SearchVotePaperTest {

	@Test
	public void searchVoteAndThePaperByDate() throws Exception {
		NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class,
				new Intent().putExtra("keyValue", "冰雪")).setup().get();
		ListView found = (ListView) search.findViewById(R.id.listView);
		// Search: the one news whose title holds the word.
		assertTrue(OldApp.waitFor(() -> found.getAdapter().getCount() - found.getHeaderViewsCount() - found.getFooterViewsCount() == 1));
		// shown as a row with its title, once a frame has been drawn
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("冰雪节开幕", ((TextView) found.findViewById(R.id.newsTitle)).getText().toString());

		// A poll: the page's choice goes through the bridge; a second vote is refused.
		PublicValue.USER = new Gson().fromJson("{\"id\":1,\"memcode\":\"reader\"}", Member.class);
		VoteDetailActivity vote = Robolectric.buildActivity(VoteDetailActivity.class,
				new Intent().putExtra("voteid", 1)).setup().get();
		WebView voteWeb = (WebView) vote.findViewById(R.id.webView);
		assertTrue(OldApp.waitFor(() -> String.valueOf(shadowOf(voteWeb).getLastLoadedUrl()).startsWith("javascript:renderVote(")));
		Object page = shadowOf(voteWeb).getJavascriptInterface("jsObj");
		page.getClass().getMethod("userSurvey", String.class, String.class).invoke(page, "11", "device");
		assertTrue(OldApp.waitFor(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast())));
		page.getClass().getMethod("userSurvey", String.class, String.class).invoke(page, "12", "device");
		assertTrue(OldApp.waitFor(() -> "您已经投过票了".equals(ShadowToast.getTextOfLatestToast())));

		// The e-paper: the current issue's two pages, then the issue of a date from the history.
		PaperActiviy paper = Robolectric.buildActivity(PaperActiviy.class).setup().get();
		ViewPager pages = (ViewPager) paper.findViewById(R.id.pager);
		assertTrue(OldApp.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2));
		paper.selected(java.time.LocalDate.now().minusDays(1).toString()); // yesterday's issue
		assertTrue(OldApp.waitFor(() -> pages.getAdapter().getCount() == 1));
		WebView list = (WebView) paper.findViewById(R.id.paper_list_webview);
		assertTrue(shadowOf(list).getLastLoadedUrl().contains("春耕生产全面展开"));
	}
}
