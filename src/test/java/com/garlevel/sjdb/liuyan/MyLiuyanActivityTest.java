package com.garlevel.sjdb.liuyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlevel.OldApp;
import com.garlevel.OldTestApplication;
import com.garlevel.dataserver.UserServer;
import com.garlevel.domain.Member;
import com.garlevel.sjdb.R;
import com.garlevel.tools.MD5;
import com.garlevel.tools.PublicValue;
import com.garlevel.zslj.init.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = OldTestApplication.class)
public class MyLiuyanActivityTest {

	@Test
	public void myMessagesShowTheMessageJustSubmittedBesideTheCover() throws Exception {
		assertNotNull(new UserServer().userLogin("reader", "123456", RuntimeEnvironment.getApplication()));
		Map<String, Object> message = new HashMap<String, Object>();
		message.put("title", "井盖松动");
		message.put("content", "学校门口的井盖松动了，踩上去会响，请尽快处理。");
		message.put("typeId", 3);
		message.put("memberId", 1);
		message.put("personType", 1);
		assertEquals("成功", TouSuServer.upLoadTousu(message));

		ActivityController<MyLiuyanActivity> controller = Robolectric.buildActivity(MyLiuyanActivity.class);
		// The list's load reads the logged-in member through the foreground activity.
		MyApplication.activity = controller.get();
		MyLiuyanActivity mine = controller.setup().get();
		ListView list = (ListView) mine.findViewById(R.id.baoliao_list);
		// The row is laid out inside the list, which the cover leaves room for.
		assertTrue(OldApp.waitFor(() -> {
			View row = list.findViewById(R.id.baoliao_title);
			return row != null && row.isShown() && row.getHeight() > 0;
		}));
		assertEquals("井盖松动", ((TextView) list.findViewById(R.id.baoliao_title)).getText().toString());
		assertTrue(mine.findViewById(R.id.iv_cover).getHeight() > 0);
	}

	@Test
	public void myMessagesCountTwoAfterTwoMessagesAndTheBoardListCountsItsReviewedOnes() throws Exception {
		// a member of its own, so the count is this test's messages only
		Map<String, Object> registration = new HashMap<String, Object>();
		registration.put("memcode", "counter");
		registration.put("password", MD5.md5("123456"));
		new UserServer().rigest(registration);
		Member member = new UserServer().userLogin("counter", "123456", RuntimeEnvironment.getApplication());
		for (String title : new String[] {"井盖松动", "路灯不亮"}) {
			Map<String, Object> message = new HashMap<String, Object>();
			message.put("title", title);
			message.put("content", "学校门口的井盖松动了，小区门口的路灯也不亮了，请尽快处理。");
			message.put("typeId", 3);
			message.put("memberId", member.getId());
			message.put("personType", 1);
			assertEquals("成功", TouSuServer.upLoadTousu(message));
		}

		ActivityController<MyLiuyanActivity> controller = Robolectric.buildActivity(MyLiuyanActivity.class);
		MyApplication.activity = controller.get();
		TextView mine = (TextView) controller.setup().get().findViewById(R.id.baoliao_num);
		assertTrue(OldApp.waitFor(() -> "2条".equals(mine.getText().toString())));

		// board 1's list: its one reviewed message (the seed's; new messages wait for review)
		PublicValue.personType = 1;
		LiuyanMenuActivity menu = Robolectric.buildActivity(LiuyanMenuActivity.class).setup().get();
		TextView board = (TextView) menu.findViewById(R.id.baoliao_num);
		assertTrue(OldApp.waitFor(() -> "1条".equals(board.getText().toString())));
	}

	@Test
	public void theBoardKeepsOneListWhenTheScreenTurns() throws Exception {
		PublicValue.personType = 1;
		ActivityController<LiuyanMenuActivity> controller = Robolectric.buildActivity(LiuyanMenuActivity.class).setup();
		// A turn of the screen makes the activity anew from its saved state.
		controller.recreate();
		LiuyanMenuActivity menu = controller.get();
		TextView board = (TextView) menu.findViewById(R.id.baoliao_num);
		assertTrue(OldApp.waitFor(() -> "1条".equals(board.getText().toString())));
		int lists = 0;
		for (Fragment f : menu.getSupportFragmentManager().getFragments())
			if (f instanceof TouSuFragment)
				lists++;
		assertEquals(1, lists);
	}
}
