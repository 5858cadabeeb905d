package com.garlevel.zslj.Fragment.indexItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.garlevel.OldApp;
import com.garlevel.OldTestApplication;
import com.garlevel.UI.XListView;
import com.garlevel.adapter.PublicNewsAdapter;
import com.garlevel.domain.NewsPub;
import com.garlevel.magnum.Magnum;
import com.garlevel.sjdb.Home_mainactivity;
import com.garlevel.sjdb.MainActivity;
import com.garlevel.sjdb.R;
import com.garlevel.sjdb.mianfragment.HomePageFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = OldTestApplication.class)
public class IndexFragmentItemTest {

	@Test
	public void aCategoryListLoadsMoreAndAChildOpensByItsShowType() throws Exception {
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(OldApp.waitFor(splash::isFinishing));
		Home_mainactivity main = Robolectric.buildActivity(Home_mainactivity.class).setup().get();

		// 要闻 (show type 1, 14 news outside subjects): the first page of 10, then the footer loads the rest.
		ListView parents = (ListView) main.findViewById(R.id.father_listview);
		parents.performItemClick(parents.getChildAt(0), 0, 0);
		IndexFragmentItem index = shown(main, IndexFragmentItem.class);
		XListView list = (XListView) index.getView().findViewById(R.id.listView);
		assertTrue(OldApp.waitFor(() -> items(list) == 10));
		list.startLoadMore();
		assertTrue(OldApp.waitFor(() -> items(list) == 14));

		// 时政 has children: its child 领导动态 opens the leaders' list.
		parents.performItemClick(null, 6, 6);
		ListView children = (ListView) main.findViewById(R.id.son_listview);
		assertEquals(2, children.getAdapter().getCount());
		children.performItemClick(null, 0, 0);
		assertTrue(shown(main, LeaderFragmentItem.class).isVisible());
	}

	@Test
	public void aNewsOfTheTwoPicturesStyleWithoutAPictureListShowsAsOneBigPicture() {
		List<NewsPub> news = new ArrayList<NewsPub>();
		news.add(new Gson().fromJson("{\"id\":1,\"title\":\"早间新闻\",\"newsPubExt\":{\"type\":0,\"showstyle\":3}}", NewsPub.class));
		PublicNewsAdapter adapter = new PublicNewsAdapter(RuntimeEnvironment.getApplication(), news);
		assertEquals(9, adapter.getItemViewType(0));
		assertNotNull(adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication())));
	}

	@Test
	public void theHomeListLoadsAgainAfterTheScreenWasLeftWhileItLoaded() throws Exception {
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(OldApp.waitFor(splash::isFinishing));
		// The home page's first load starts, and the screen is left before its answer comes (the
		// background queue is held until then).
		CountDownLatch held = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				held.await();
			} catch (InterruptedException e) {
			}
		});
		Robolectric.buildActivity(Home_mainactivity.class).setup().pause().stop().destroy();
		held.countDown();
		// The cancelled load hands back the app-wide request flag.
		assertTrue(OldApp.waitFor(() -> Magnum.isThisRequestDone));

		// Opened again, the home page loads its list.
		Home_mainactivity main = Robolectric.buildActivity(Home_mainactivity.class).setup().get();
		XListView list = (XListView) shown(main, HomePageFragment.class).getView().findViewById(R.id.listView);
		assertTrue(OldApp.waitFor(() -> items(list) > 0));
	}

	private static int items(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static <T extends Fragment> T shown(Home_mainactivity main, Class<T> type) throws Exception {
		main.getSupportFragmentManager().executePendingTransactions();
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (type.isInstance(f) && !f.isHidden())
				return type.cast(f);
		throw new AssertionError(type.getSimpleName() + " not shown");
	}
}
