package com.garlevel.zslj.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garlevel.OldApp;
import com.garlevel.OldTestApplication;
import com.garlevel.sjdb.R;
import com.garlevel.tools.PublicValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = OldTestApplication.class)
public class UserRegistActivityTest {

	@Test
	public void aNewUserRegistersAndIsLoggedInThenFindsThePassword() throws Exception {
		UserRegistActivity regist = Robolectric.buildActivity(UserRegistActivity.class).setup().get();
		regist.loginName.setText("newreader");
		regist.password.setText("abc123");
		regist.rePassword.setText("abc124");
		regist.email.setText("new@example.com");
		regist.checkBox_clause.setChecked(true);
		regist.rigestButton.performClick();
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

		regist.rePassword.setText("abc123");
		regist.rigestButton.performClick();
		assertTrue(OldApp.waitFor(regist::isFinishing));
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("newreader", PublicValue.USER.getMemcode());

		// 找回密码: the e-mail must be the one the user registered with.
		FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
		find.loginName.setText("newreader");
		find.email.setText("old@example.com");
		find.findViewById(R.id.submit).performClick();
		assertTrue(OldApp.waitFor(() -> "邮箱与用户名不符".equals(ShadowToast.getTextOfLatestToast())));
		find.email.setText("new@example.com");
		find.findViewById(R.id.submit).performClick();
		assertTrue(OldApp.waitFor(() -> "密码已发送到您的邮箱".equals(ShadowToast.getTextOfLatestToast())));
	}
}
