package com.ixvatro.usercenter.mvp.ui.activity;

import static com.ixvatro.usercenter.UserTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.UserTests;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.bean.body.UserThirdRegisterRequestBody;
import com.ixvatro.usercenter.common.ThirdLoginlistener;
import com.ixvatro.usercenter.manager.ThirdLoginManager;
import com.ixvatro.usercenter.manager.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/**
 * Log in on the login screen with the SMS code the server sent (a wrong one is refused), the
 * profile shows, an expired token is refreshed and a second expiry logs out; logging out; third-party
 * sign-in is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginActivityTest {

    @BeforeClass
    public static void backend() {
        UserTests.server();
    }

    @Test
    public void phoneLoginProfileTokenExpiryAndLogout() {
        BackendServer server = UserTests.server();
        UserTests.images();
        Context context = BaseApplication.getContext();
        String phone = "13900000011";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_login_phone)).setText(phone);
        login.findViewById(R.id.user_login_get_code).performClick();
        waitFor("the SMS code", () -> server.smsCode(phone) != null);
        String code = server.smsCode(phone);

        EditText codeField = login.findViewById(R.id.user_login_code);
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.user_login_submit).performClick();
        waitFor("the refusal", () -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserManager.isLogined(context));

        codeField.setText(code);
        login.findViewById(R.id.user_login_submit).performClick();
        waitFor("the login", login::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(login).getResultCode());
        assertTrue(UserManager.isLogined(context));
        assertFalse(UserManager.getRefreshToken(context).isEmpty());

        EditUserInfoActivity profile = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        assertEquals("user0011", ((TextView) profile.findViewById(R.id.name)).getText().toString());

        // The access token expires: the next call refreshes it and keeps the user logged in.
        String token = UserManager.getAccessToken(context);
        server.advanceClock(3 * 60 * 60 * 1000L);
        RouterDataManager.doUserMethod(context, "refreshUserInfo", null);
        waitFor("the refreshed token", () -> !token.equals(UserManager.getAccessToken(context)));
        assertTrue(UserManager.isLogined(context));
        assertNotEquals("", UserManager.getRefreshToken(context));

        // Past the refresh token's life as well: the user is logged out.
        server.advanceClock(31L * 24 * 60 * 60 * 1000L);
        RouterDataManager.doUserMethod(context, "refreshUserInfo", null);
        waitFor("the logout", () -> !UserManager.isLogined(context));
        assertEquals("", UserManager.getAccessToken(context));
    }

    @Test
    public void logoutFromTheProviderAndThirdPartySignInIsCancelled() {
        BackendServer server = UserTests.server();
        Context context = BaseApplication.getContext();
        UserTests.login(server, "13900000012");
        assertTrue((Boolean) RouterDataManager.doUserMethod(context, "isLogined", null));
        RouterDataManager.doUserMethod(context, "clearUserData", null);
        assertFalse(UserManager.isLogined(context));
        assertEquals("", UserManager.getNickName(context));

        final List<Throwable> failed = new ArrayList<>();
        ThirdLoginManager.loginWechat(context, new ThirdLoginlistener() {
            @Override
            public void showLoading() {
            }

            @Override
            public void onSuccess(UserThirdRegisterRequestBody body, LoginResult result) {
                throw new AssertionError("signed in");
            }

            @Override
            public void onFail(Throwable throwable) {
                failed.add(throwable);
            }
        });
        waitFor("the cancel", () -> !failed.isEmpty());
        assertEquals("cancel", failed.get(0).getMessage());
        assertFalse(UserManager.isLogined(context));
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
