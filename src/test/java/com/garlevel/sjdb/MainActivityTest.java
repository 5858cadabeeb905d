package com.garlevel.sjdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.garlevel.OldApp;
import com.garlevel.OldTestApplication;
import com.garlevel.activity.ImgNewsDetailActivity;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.SharedPreferencesTools;
import com.garlevel.zslj.user.DealFirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = OldTestApplication.class)
public class MainActivityTest {

	@Test
	public void theSplashLoadsTheCategoriesAndOpensTheAgreementThenTheMainScreen() throws Exception {
		ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(OldApp.waitFor(() -> splash.get().isFinishing()));
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(DealFirstActivity.class.getName(), next.getComponent().getClassName());

		DealFirstActivity deal = Robolectric.buildActivity(DealFirstActivity.class, next).setup().get();
		deal.findViewById(R.id.confirm).performClick();
		Intent home = shadowOf(deal).getNextStartedActivity();
		assertEquals(Home_mainactivity.class.getName(), home.getComponent().getClassName());

		Home_mainactivity main = Robolectric.buildActivity(Home_mainactivity.class, home).setup().get();
		ListView parents = (ListView) main.findViewById(R.id.father_listview);
		// The seven categories of the server and the subjects entry the main screen adds.
		assertEquals(8, parents.getAdapter().getCount());
		assertEquals("要闻", PublicValue.CATEGORYS.get(0).getName());
	}

	@Test
	public void aLinkToAPictureNewsOpensTheMainScreenAndThePictureNews() throws Exception {
		SharedPreferencesTools.setValue(RuntimeEnvironment.getApplication(), "privilage", "yes", "privilage");
		Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		link.putExtra("newsID", 201);
		link.putExtra("type", 1);
		ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class, link).setup();
		assertTrue(OldApp.waitFor(() -> splash.get().isFinishing()));
		Intent detail = null;
		boolean home = false;
		for (Intent started; (started = shadowOf(splash.get()).getNextStartedActivity()) != null;) {
			if (started.getComponent() == null)
				continue;
			if (Home_mainactivity.class.getName().equals(started.getComponent().getClassName()))
				home = true;
			else if (ImgNewsDetailActivity.class.getName().equals(started.getComponent().getClassName()))
				detail = started;
		}
		assertTrue(home);
		assertNotNull(detail);
		assertEquals(201, detail.getIntExtra("newsId", 0));
	}
}
