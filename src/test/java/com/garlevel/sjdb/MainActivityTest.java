package com.garlevel.sjdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.garlevel.OldApp;
import com.garlevel.OldTestApplication;
import com.garlevel.tools.PublicValue;
import com.garlevel.zslj.user.DealFirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
}
