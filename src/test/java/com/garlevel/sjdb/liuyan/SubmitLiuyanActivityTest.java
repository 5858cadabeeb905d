package com.garlevel.sjdb.liuyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garlevel.OldApp;
import com.garlevel.OldTestApplication;
import com.garlevel.dataserver.UserServer;
import com.garlevel.sjdb.R;
import com.garlevel.tools.PublicValue;
import com.garlevel.zslj.init.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = OldTestApplication.class)
public class SubmitLiuyanActivityTest {

	@Test
	public void aMessageIsRefusedEmptyAndThenSubmittedToTheChosenBoard() throws Exception {
		assertNotNull(new UserServer().userLogin("reader", "123456", RuntimeEnvironment.getApplication()));
		// The board menu (as ChooseLiuyanActivity opens it for board 2) loads the message types.
		PublicValue.personType = 2;
		LiuyanMenuActivity menu = Robolectric.buildActivity(LiuyanMenuActivity.class).setup().get();
		// Home_mainactivity, the old main screen, keeps the foreground activity here.
		MyApplication.activity = menu;
		assertTrue(OldApp.waitFor(() -> PublicValue.listOfType != null && !PublicValue.listOfType.isEmpty()));

		menu.findViewById(R.id.btn_submitLiuyan).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(SubmitLiuyanActivity.class.getName(), next.getComponent().getClassName());
		SubmitLiuyanActivity submit = Robolectric.buildActivity(SubmitLiuyanActivity.class, next).setup().get();
		((CheckBox) submit.findViewById(R.id.my_check_item)).setChecked(true);
		((EditText) submit.findViewById(R.id.baoliao_title)).setText("路灯不亮");
		submit.findViewById(R.id.baoliao_submit).performClick();
		assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());

		((EditText) submit.findViewById(R.id.baoliao_detail)).setText("小区门口的三盏路灯已经一个月不亮了，晚上出行很不方便，请尽快修理。");
		// A photo taken with the camera goes with the message.
		submit.findViewById(R.id.add_image).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent camera = shadowOf(submit).getNextStartedActivity();
		shadowOf(submit).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
		shadowOf(Looper.getMainLooper()).idle();
		submit.findViewById(R.id.baoliao_submit).performClick();
		assertTrue(OldApp.waitFor(submit::isFinishing));
		assertEquals("成功提交", ShadowToast.getTextOfLatestToast());

		Map<String, Object> mine = new HashMap<String, Object>();
		mine.put("key", "");
		mine.put("memberId", 1);
		List<TouSuBean> list = new TouSuServer().getMyTouSuBean(mine);
		assertEquals("路灯不亮", list.get(0).getTitle());
		assertEquals(2, list.get(0).getPersonType());
		assertEquals(0, list.get(0).getIsAudit());
		JSONObject stored = new JSONObject(new TouSuServer().getTouSuDetail(list.get(0).getId())).getJSONObject("entity");
		assertEquals(1, stored.getJSONArray("images").length());
	}
}
