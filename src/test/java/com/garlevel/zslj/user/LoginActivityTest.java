package com.garlevel.zslj.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.garlevel.OldApp;
import com.garlevel.dataserver.UserServer;
import com.garlevel.tools.MD5;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.Tools;
import com.garlevel.OldTestApplication;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = OldTestApplication.class)
public class LoginActivityTest {
	private static Button button(ViewGroup root, String text) {
		for (int i = 0; i < root.getChildCount(); i++) {
			View v = root.getChildAt(i);
			if (v instanceof Button && text.contentEquals(((Button) v).getText()))
				return (Button) v;
		}
		throw new AssertionError(text);
	}

	@Test
	public void aWrongPasswordIsRefusedAndTheRightOneLogsIn() throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.loginName.setText("reader");
		login.password.setText("654321");
		ViewGroup root = (ViewGroup) login.findViewById(android.R.id.content);
		root = (ViewGroup) root.getChildAt(0);
		button(root, "登录").performClick();
		assertTrue(OldApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
				&& ShadowToast.getTextOfLatestToast().startsWith("登录失败")));
		assertNull(Tools.getUserInfo(login));

		login.password.setText("123456");
		button(root, "登录").performClick();
		assertTrue(OldApp.waitFor(login::isFinishing));
		assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(login).getResultCode());
		assertEquals("reader", PublicValue.USER.getMemcode());
		assertEquals("读者", Tools.getUserInfo(login).getNickname());
	}

	@Test
	public void thePasswordTravelsInTheRequestBodyNotInItsAddress() throws Exception {
		final String[] seen = new String[2];
		HttpServer capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		capture.createContext("/", ex -> {
			seen[0] = ex.getRequestURI().toString();
			seen[1] = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		capture.start();
		String base = PublicValue.BASEURL;
		try {
			PublicValue.BASEURL = "http://127.0.0.1:" + capture.getAddress().getPort() + "/";
			new UserServer().userLogin("reader", "123456", RuntimeEnvironment.getApplication());
		} finally {
			PublicValue.BASEURL = base;
			capture.stop(0);
		}
		assertFalse(seen[0], seen[0].contains(MD5.md5("123456")));
		assertTrue(seen[1], seen[1].contains("password=" + MD5.md5("123456")));
	}
}
