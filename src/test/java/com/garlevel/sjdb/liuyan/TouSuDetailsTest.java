package com.garlevel.sjdb.liuyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.garlevel.OldApp;
import com.garlevel.OldTestApplication;
import com.garlevel.sjdb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = OldTestApplication.class)
public class TouSuDetailsTest {

	@Test
	public void theReviewDetailShowsTheMessageAndItsStatusEachTimeItOpens() throws Exception {
		for (int i = 0; i < 5; i++) {
			Activity detail = Robolectric.buildActivity(TouSuReviewDetailActivity.class,
					new Intent().putExtra("newID", 1)).setup().get();
			TextView status = (TextView) detail.findViewById(R.id.tousu_status);
			assertTrue(OldApp.waitFor(() -> "已审核".equals(status.getText().toString())));
			assertEquals("道路修缮的建议", ((TextView) detail.findViewById(R.id.baoliao_title)).getText().toString());
		}
	}

	@Test
	public void theMessageDetailShowsTheMessage() throws Exception {
		Activity detail = Robolectric.buildActivity(TouSuDetailActivity.class,
				new Intent().putExtra("newID", 1)).setup().get();
		TextView title = (TextView) detail.findViewById(R.id.baoliao_title);
		assertTrue(OldApp.waitFor(() -> "道路修缮的建议".equals(title.getText().toString())));
		assertEquals("[已审核]", ((TextView) detail.findViewById(R.id.baoliao_flag)).getText().toString());
	}
}
