package com.garlevel.zslj.Fragment.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlevel.OldApp;
import com.garlevel.OldTestApplication;
import com.garlevel.sjdb.Home_mainactivity;
import com.garlevel.sjdb.MainActivity;
import com.garlevel.sjdb.R;
import com.garlevel.zslj.Fragment.voice.VoiceFragmentItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = OldTestApplication.class)
public class ShowTypeListsTest {

	@Test
	public void theAudioListShowsItsRowsAndTheAreaGridSwitchesTheLocalNews() throws Exception {
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(OldApp.waitFor(splash::isFinishing));
		Home_mainactivity main = Robolectric.buildActivity(Home_mainactivity.class).setup().get();
		ListView parents = (ListView) main.findViewById(R.id.father_listview);
		ListView children = (ListView) main.findViewById(R.id.son_listview);

		// 视听 > 广播 (show type 3): the date header row, then each broadcast by title and length.
		parents.performItemClick(null, 2, 2);
		children.performItemClick(null, 0, 0);
		ListView voice = (ListView) shown(main, VoiceFragmentItem.class).getView().findViewById(R.id.listview_voice);
		assertTrue(OldApp.waitFor(() -> rows(voice).getCount() == 2));
		View broadcast = rows(voice).getView(1, null, voice);
		assertEquals("早间新闻播报", text(broadcast, R.id.voice_text));
		assertEquals("03:20", text(broadcast, R.id.voice_timer_text));

		// 地方 > 市县 (show type 5): the area grid, then the first area's news; another area loads its own.
		parents.performItemClick(null, 3, 3);
		children.performItemClick(null, 0, 0);
		ListView local = (ListView) shown(main, LocationFragmentItem.class).getView().findViewById(R.id.listView);
		assertTrue(OldApp.waitFor(() -> rows(local).getCount() == 2));
		assertEquals("哈尔滨新闻", text(rows(local).getView(1, null, local), R.id.newsTitle));
		GridView areas = (GridView) rows(local).getView(0, null, local).findViewById(R.id.location);
		assertEquals(6, areas.getAdapter().getCount());
		areas.performItemClick(null, 1, 1);
		assertTrue(OldApp.waitFor(() -> "齐齐哈尔新闻".equals(text(rows(local).getView(1, null, local), R.id.newsTitle))));
	}

	private static ListAdapter rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static <T extends Fragment> T shown(Home_mainactivity main, Class<T> type) throws Exception {
		main.getSupportFragmentManager().executePendingTransactions();
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (type.isInstance(f) && !f.isHidden())
				return type.cast(f);
		throw new AssertionError(type.getSimpleName() + " not shown");
	}
}
