/*
 * Keeps the signed-in user's session and profile in preferences and builds the user-center network
 * calls. Static getters and setters wrap PreferenceUtils under the key constants and return "", 0
 * or false when a value is unset. Login, registration and password calls RSA-encrypt passwords;
 * authenticated calls send the stored access token together with the fixed client id.
 * saveLoginInfo writes the profile and OAuth tokens, marks the user logged in and starts syncing;
 * logout removes every key and clears the synced managers. handleUserCenterResult answers a
 * token-expired result by refreshing the tokens, then reports through OnRefreshTokenListener or
 * logs the user out.
 */
package com.ixvatro.usercenter.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.PreferenceUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.QTManager;
import com.ixvatro.commonsdk.utils.RSAEncoder;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.BindPhoneResult;
import com.ixvatro.usercenter.bean.CheckOpenidResult;
import com.ixvatro.usercenter.bean.HelpBean;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.bean.Oauth;
import com.ixvatro.usercenter.bean.RefreshTokenResult;
import com.ixvatro.usercenter.bean.RegionResult;
import com.ixvatro.usercenter.bean.UserData;
import com.ixvatro.usercenter.bean.body.ChangeAvatarRequestBody;
import com.ixvatro.usercenter.bean.body.ChangePasswordBody;
import com.ixvatro.usercenter.bean.body.GenderUpdateBody;
import com.ixvatro.usercenter.bean.body.NickNameUpdateBody;
import com.ixvatro.usercenter.bean.body.RefreshTokenBody;
import com.ixvatro.usercenter.bean.body.UserInfoRequestBody;
import com.ixvatro.usercenter.bean.body.UserRequestBody;
import com.ixvatro.usercenter.bean.body.UserThirdRegisterRequestBody;
import com.ixvatro.usercenter.common.UserApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * All members are static, so preference state is shared app-wide through whatever Context the
 * caller passes, or BaseApplication.getContext() in the request builders.
 */
public class UserManager {
    /**
     * Account type codes; ACCOUNT_TYPE_PHONE is sent by getLoginObservable, and
     * getRegisterObservable forwards the caller's accountType, which may be one of these.
     */
    public static final int ACCOUNT_TYPE_PHONE = 2;
    public static final int ACCOUNT_TYPE_WEIBO = 4;
    public static final int ACCOUNT_TYPE_WECHAT = 5;
    public static final int ACCOUNT_TYPE_QQ = 6;
    /**
     * Preference keys for per-source login flags; logoutInfo removes all four.
     */
    public static final String USER_WEIBO_LOGIN = "isWeiboLogin";
    public static final String USER_QQ_LOGIN = "isQQLogin";
    public static final String USER_WECHAT_LOGIN = "isWeChatLogin";
    public static final String USER_PEOPLE_LOGIN = "isPeopleLogin";
    /**
     * Preference keys for profile, token and organisation values. Any key added here must also be
     * removed in logoutInfo, or it will survive a logout.
     */
    public static final String KEY_LOGINNAME = "loginName";
    public static final String KEY_NICKNAME = "nickName";
    public static final String KEY_AVATAR = "avatar";
    public static final String KEY_OPENID = "openId";
    public static final String KEY_TYPE = "user_type";
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_REFRESH_TOKEN = "refresh_token";
    public static final String KEY_EXPIRES_IN = "expires_in";
    public static final String KEY_LOGINED = "isLogined";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_REGION_NAME = "region_name";
    public static final String KEY_PHONE_NUM = "phone_num";
    public static final String KEY_ORGANIZE_NAME = "organize_name";
    public static final String KEY_ORGANIZE_ID = "organize_id";
    public static final String KEY_ORGANIZE_TOKEN = "organize_token";
    public static final String KEY_IS_ADMINISTRATOR = "is_administrator";
    public static final String KEY_ORGANIZE_USER_ID = "organize_user_id";
    public static final String KEY_REG_TIME = "regTime";
    public static final String KEY_REG_TYPE = "regType";

    /**
     * Registration type is kept as a string; saveUserData converts the server value to its string
     * form before calling this.
     */
    public static void setRegType(Context context, String type) {
        PreferenceUtils.saveStringPreference(KEY_REG_TYPE, type, context);
    }

    public static String getRegType(Context context) {
        return PreferenceUtils.getStringPreference(KEY_REG_TYPE, "", context);
    }

    public static void setRegTime(Context context, String time) {
        PreferenceUtils.saveStringPreference(KEY_REG_TIME, time, context);
    }

    public static String getRegTime(Context context) {
        return PreferenceUtils.getStringPreference(KEY_REG_TIME, "", context);
    }

    public static void setLoginPhoneNum(Context context, String num) {
        PreferenceUtils.saveStringPreference(KEY_PHONE_NUM, num, context);
    }

    public static String getLoginPhoneNum(Context context) {
        return PreferenceUtils.getStringPreference(KEY_PHONE_NUM, "", context);
    }

    public static void setOrganizeName(Context context, String name) {
        PreferenceUtils.saveStringPreference(KEY_ORGANIZE_NAME, name, context);
    }

    public static String getOrganizeName(Context context) {
        return PreferenceUtils.getStringPreference(KEY_ORGANIZE_NAME, "", context);
    }

    public static void setOrganizeToken(Context context, String name) {
        PreferenceUtils.saveStringPreference(KEY_ORGANIZE_TOKEN, name, context);
    }

    public static String getOrganizeToken(Context context) {
        return PreferenceUtils.getStringPreference(KEY_ORGANIZE_TOKEN, "", context);
    }

    public static void setOrganizeId(Context context, String id) {
        PreferenceUtils.saveStringPreference(KEY_ORGANIZE_ID, id, context);
    }

    public static String getOrganizeId(Context context) {
        return PreferenceUtils.getStringPreference(KEY_ORGANIZE_ID, "", context);
    }

    /**
     * Boolean flag, read back by IsAdminstrator with false as the default when nothing has been
     * stored.
     */
    public static void setIsAdminstrator(Context context, boolean isAdmin) {
        PreferenceUtils.saveBoolPreference(KEY_IS_ADMINISTRATOR, isAdmin, context);
    }

    public static boolean IsAdminstrator(Context context) {
        return PreferenceUtils.getBoolPreference(KEY_IS_ADMINISTRATOR, false, context);
    }

    public static void setOrganizeUserID(Context context, String id) {
        PreferenceUtils.saveStringPreference(KEY_ORGANIZE_USER_ID, id, context);
    }

    public static String getOrganizeUserID(Context context) {
        return PreferenceUtils.getStringPreference(KEY_ORGANIZE_USER_ID, "", context);
    }

    /**
     * The login-source flags are written only through their setters here; saveLoginInfo does not
     * set any of them.
     */
    public static boolean isWeiboLogin(Context context) {
        return PreferenceUtils.getBoolPreference(USER_WEIBO_LOGIN, false, context);
    }

    public static void setWeiboLogin(Context context, boolean isLogin) {
        PreferenceUtils.saveBoolPreference(USER_WEIBO_LOGIN, isLogin, context);
    }

    public static boolean isQQLogin(Context context) {
        return PreferenceUtils.getBoolPreference(USER_QQ_LOGIN, false, context);
    }

    public static void setQQLogin(Context context, boolean isLogin) {
        PreferenceUtils.saveBoolPreference(USER_QQ_LOGIN, isLogin, context);
    }

    public static boolean isWechatLogin(Context context) {
        return PreferenceUtils.getBoolPreference(USER_WECHAT_LOGIN, false, context);
    }

    public static void setWeChatLogin(Context context, boolean isLogin) {
        PreferenceUtils.saveBoolPreference(USER_WECHAT_LOGIN, isLogin, context);
    }

    public static boolean isPeopleLogin(Context context) {
        return PreferenceUtils.getBoolPreference(USER_PEOPLE_LOGIN, false, context);
    }

    public static void setPeopleLogin(Context context, boolean isPeopleLogin) {
        PreferenceUtils.saveBoolPreference(USER_PEOPLE_LOGIN, isPeopleLogin, context);
    }

    /**
     * True only after saveLoginInfo (or a direct setLogined(true)); logoutInfo removes the key, so
     * it then reads as false again.
     */
    public static boolean isLogined(Context context) {
        return PreferenceUtils.getBoolPreference(KEY_LOGINED, false, context);
    }

    public static void setLogined(Context context, boolean isLogined) {
        PreferenceUtils.saveBoolPreference(KEY_LOGINED, isLogined, context);
    }

    public static String getLoginName(Context context) {
        return PreferenceUtils.getStringPreference(KEY_LOGINNAME, "", context);
    }

    /**
     * Kept private so the login name is written only through saveUserData.
     */
    private static void saveLoginName(Context context, String loginName) {
        PreferenceUtils.saveStringPreference(KEY_LOGINNAME, loginName, context);
    }

    public static String getNickName(Context context) {
        return PreferenceUtils.getStringPreference(KEY_NICKNAME, "", context);
    }

    public static void saveNickName(Context context, String nickName) {
        PreferenceUtils.saveStringPreference(KEY_NICKNAME, nickName, context);
    }

    public static String getAvatar(Context context) {
        return PreferenceUtils.getStringPreference(KEY_AVATAR, "", context);
    }

    public static void saveAvatar(Context context, String avatar) {
        PreferenceUtils.saveStringPreference(KEY_AVATAR, avatar, context);
    }

    public static String getOpenId(Context context) {
        return PreferenceUtils.getStringPreference(KEY_OPENID, "", context);
    }

    private static void saveOpenId(Context context, String openId) {
        PreferenceUtils.saveStringPreference(KEY_OPENID, openId, context);
    }

    /**
     * Returns 0 when no gender has been stored, including after logout.
     */
    public static int getGender(Context context) {
        return PreferenceUtils.getIntPreference(KEY_GENDER, 0, context);
    }

    public static void saveGender(Context context, int gender) {
        PreferenceUtils.saveIntPreference(KEY_GENDER, gender, context);
    }

    public static String getRegionName(Context context) {
        return PreferenceUtils.getStringPreference(KEY_REGION_NAME, "", context);
    }

    public static void saveRegionName(Context context, String regionName) {
        PreferenceUtils.saveStringPreference(KEY_REGION_NAME, regionName, context);
    }

    /**
     * The stored account type is sent with avatar changes and user-info requests, so it must be
     * saved before those calls, as saveUserData does.
     */
    public static int getType(Context context) {
        return PreferenceUtils.getIntPreference(KEY_TYPE, 0, context);
    }

    private static void saveType(Context context, int type) {
        PreferenceUtils.saveIntPreference(KEY_TYPE, type, context);
    }

    /**
     * Read on each authenticated request; an empty string is sent when the user has never logged
     * in.
     */
    public static String getAccessToken(Context context) {
        return PreferenceUtils.getStringPreference(KEY_ACCESS_TOKEN, "", context);
    }

    /**
     * Private: the access token is written only by saveOauth and by the refresh path in
     * handleUserCenterResult.
     */
    private static void saveAccessToken(Context context, String token) {
        PreferenceUtils.saveStringPreference(KEY_ACCESS_TOKEN, token, context);
    }

    public static String getRefreshToken(Context context) {
        return PreferenceUtils.getStringPreference(KEY_REFRESH_TOKEN, "", context);
    }

    private static void saveRefreshToken(Context context, String refresh_token) {
        PreferenceUtils.saveStringPreference(KEY_REFRESH_TOKEN, refresh_token, context);
    }

    /**
     * Stored as received from the server; nothing in this class compares it against the clock.
     */
    public static int getExpires(Context context) {
        return PreferenceUtils.getIntPreference(KEY_EXPIRES_IN, 0, context);
    }

    private static void saveExpires(Context context, int expires) {
        PreferenceUtils.saveIntPreference(KEY_EXPIRES_IN, expires, context);
    }

    /**
     * Encrypts a password with RSAEncoder.encryptByPublic and the embedded public key string;
     * every password-bearing request here except getphoneLoginObservable passes through it.
     */
    private static String getRSAEncodeStr(String pwd) {
        return RSAEncoder.encryptByPublic(pwd, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDBW2/SxRhuRW8+E2LZK0iwbg8vZmSgzXcU2pvSxt1BBjToEhyhf4M6SHkLTHlIMVEUgioI2P7FJfgqkyITZZpTQm75pn40jgdx5H+tqvmnfDqz3SXtrbJrWY0rHxNud2vNYS+9TRBpM+Pon6KyEB9umU56KRs0iBlGTaPnCOsoewIDAQAB");
    }

    /**
     * Fixed client identifier, sent twice in login, register and refresh bodies and as the client
     * parameter of authenticated calls.
     */
    public static String getClientId() {
        return "people";
    }

    /**
     * Order matters: profile and tokens are saved and the logged-in flag set before synUserData,
     * so the sync managers see the new credentials. userData.getOauth() must be non-null because
     * saveOauth reads from it directly.
     */
    public static void saveLoginInfo(Context context, UserData userData, UserCallBack userCallBack) {
        saveUserData(context, userData);
        saveOauth(context, userData.getOauth());
        setLogined(context, true);
        synUserData(context);
        // The callback runs on MainHandler about 1000 ms after the save, not when syncing has
        // finished; a null userCallBack skips it.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (userCallBack != null) {
                    userCallBack.onFinish();
                }
            }
        }, 1000);
    }

    /**
     * Starts the collection and subscription sync for the current user.
     */
    public static void synUserData(Context context) {
        // Any exception from either manager is printed and swallowed, so a sync failure never
        // interrupts the login that called this.
        try {
            CollectionManager.getInstance().syn(context);
            GovSubManager.syn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites login name, nickname, open id, type, gender and registration fields
     * unconditionally. Bind phone, organisation token, avatar and region are written only when
     * non-empty, so a blank server value keeps the previously stored one.
     */
    public static void saveUserData(Context context, UserData userData) {
        saveLoginName(context, userData.getLoginName());
        saveNickName(context, userData.getNickName());
        saveOpenId(context, userData.getOpenid());
        saveType(context, userData.getType());
        // For example, an empty bind phone leaves the old KEY_PHONE_NUM value in place.
        if ((userData.getBindPhone() != null) && CheckUtils.isNoEmptyStr(userData.getBindPhone())) {
            setLoginPhoneNum(context, userData.getBindPhone());
        }
        if ((userData.getToken() != null) && CheckUtils.isNoEmptyStr(userData.getToken())) {
            setOrganizeToken(context, userData.getToken());
        }
        if (CheckUtils.isNoEmptyStr(userData.getAvatar())) {
            saveAvatar(context, userData.getAvatar());
        }
        // Gender is always overwritten, so a missing gender in userData stores whatever
        // getGender() returns.
        saveGender(context, userData.getGender());
        if (CheckUtils.isNoEmptyStr(userData.getRegionName())) {
            saveRegionName(context, userData.getRegionName());
        }
        setRegTime(context, userData.getRegTime());
        // Concatenating with "" turns the registration type into its string form, for example 3
        // becomes "3".
        setRegType(context, userData.getRegType() + "");
    }

    /**
     * Refreshes only the display fields after a user-info reload; the avatar is kept when the new
     * one is empty, while the nickname is always overwritten.
     */
    public static void saveUserInfo(Context context, UserData userData) {
        saveNickName(context, userData.getNickName());
        if (CheckUtils.isNoEmptyStr(userData.getAvatar())) {
            saveAvatar(context, userData.getAvatar());
        }
    }

    /**
     * Writes all three token fields together; getAccessToken and getRefreshToken read them back.
     */
    public static void saveOauth(Context context, Oauth oauth) {
        saveAccessToken(context, oauth.getAccess_token());
        saveRefreshToken(context, oauth.getRefresh_token());
        saveExpires(context, oauth.getExpires_in());
    }

    /**
     * Removes each preference key declared in this class, 23 in all, so every getter falls back to
     * its default ("", 0 or false).
     */
    private static void logoutInfo(Context context) {
        PreferenceUtils.removePreference(USER_PEOPLE_LOGIN, context);
        PreferenceUtils.removePreference(USER_WEIBO_LOGIN, context);
        PreferenceUtils.removePreference(USER_QQ_LOGIN, context);
        PreferenceUtils.removePreference(USER_WECHAT_LOGIN, context);
        PreferenceUtils.removePreference(KEY_OPENID, context);
        PreferenceUtils.removePreference(KEY_LOGINNAME, context);
        PreferenceUtils.removePreference(KEY_NICKNAME, context);
        PreferenceUtils.removePreference(KEY_AVATAR, context);
        PreferenceUtils.removePreference(KEY_LOGINED, context);
        PreferenceUtils.removePreference(KEY_TYPE, context);
        PreferenceUtils.removePreference(KEY_GENDER, context);
        PreferenceUtils.removePreference(KEY_REGION_NAME, context);
        PreferenceUtils.removePreference(KEY_ACCESS_TOKEN, context);
        PreferenceUtils.removePreference(KEY_EXPIRES_IN, context);
        PreferenceUtils.removePreference(KEY_REFRESH_TOKEN, context);
        PreferenceUtils.removePreference(KEY_PHONE_NUM, context);
        PreferenceUtils.removePreference(KEY_ORGANIZE_NAME, context);
        PreferenceUtils.removePreference(KEY_ORGANIZE_ID, context);
        PreferenceUtils.removePreference(KEY_IS_ADMINISTRATOR, context);
        PreferenceUtils.removePreference(KEY_ORGANIZE_USER_ID, context);
        PreferenceUtils.removePreference(KEY_ORGANIZE_TOKEN, context);
        PreferenceUtils.removePreference(KEY_REG_TIME, context);
        PreferenceUtils.removePreference(KEY_REG_TYPE, context);
    }

    /**
     * Preferences are cleared first, then the in-memory collection and subscription managers.
     * After that, listeners receive false on "TAG_LOGIN_STATUS" and QTManager logs off.
     */
    public static void logout(Context context) {
        logoutInfo(context);
        CollectionManager.getInstance().clear();
        GovSubManager.clear();
        EventBusUtils.sendMessage(false, "TAG_LOGIN_STATUS");
        QTManager.logOff();
    }

    /**
     * Password login: encrypts the password, sends the client id for both client fields together
     * with the literal 2 and ACCOUNT_TYPE_PHONE, and composes the result with
     * RxSchedulers.io_Main().
     */
    public static Observable<LoginResult> getLoginObservable(String username, String password) {
        UserRequestBody requestBody = UserRequestBody.createLoginRequestBody(username, getRSAEncodeStr(password),
                getClientId(), getClientId(), 2, ACCOUNT_TYPE_PHONE);
        return Api.getDefault(UserApiService.class).
                login(requestBody).
                compose(RxSchedulers.<LoginResult>io_Main());
    }

    /**
     * Sends the second argument as received, without RSA encryption, unlike getLoginObservable.
     */
    public static Observable<LoginResult> getphoneLoginObservable(String username, String password) {
        UserRequestBody requestBody = UserRequestBody.createPhoneLoginRequestBody(getClientId(), getClientId(),
                username, password);
        return Api.getDefault(UserApiService.class).
                phoneLogin(requestBody).
                compose(RxSchedulers.<LoginResult>io_Main());
    }

    /**
     * Convenience overload that passes empty strings for the bind-phone and third-party login type
     * fields.
     */
    public static Observable<BaseResult> getPhoneVerifyCodeObservable(String mPhoneVerifyCode, String flag, String phoneNum, String captcha) {
        return Api.getDefault(UserApiService.class).
                getPhoneVerifyCode(UserRequestBody.createVerifyCodeBody(mPhoneVerifyCode, flag, phoneNum, captcha, "", ""))
                .compose(RxSchedulers.<BaseResult>io_Main());
    }

    /**
     * Full form of the verification-code request; the caller supplies the graphic captcha and, for
     * binding, the phone list and third-party login type.
     */
    public static Observable<BaseResult> getPhoneVerifyCodeObservable(String mPhoneVerifyCode, String flag, String phoneNum, String captcha, String bindPhones, String thirdLoginType) {
        return Api.getDefault(UserApiService.class).
                getPhoneVerifyCode(UserRequestBody.createVerifyCodeBody(mPhoneVerifyCode, flag, phoneNum, captcha, bindPhones, thirdLoginType))
                .compose(RxSchedulers.<BaseResult>io_Main());
    }

    /**
     * Both the new password and its confirmation are encrypted separately, so the server compares
     * ciphertext sources rather than raw text.
     */
    public static Observable<BaseResult> getFindPasswordObservable(String phoneNum, String password, String againPwd, String mPhoneVerifyCode) {
        UserRequestBody requestBody = UserRequestBody.createFindPwdRequestBody(phoneNum, getRSAEncodeStr(password), getRSAEncodeStr(againPwd), mPhoneVerifyCode);
        return Api.getDefault(UserApiService.class).findPassword(requestBody)
                .compose(RxSchedulers.<BaseResult>io_Main());
    }

    /**
     * Registration returns a LoginResult, so a caller can pass its data straight to saveLoginInfo.
     */
    public static Observable<LoginResult> getRegisterObservable(String phoneNum, String password, String mPhoneVerifyCode, int accountType) {
        UserRequestBody requestBody = UserRequestBody.createRegisterRequestBody(phoneNum, getRSAEncodeStr(password),
                getClientId(), getClientId(), mPhoneVerifyCode, 2, accountType);
        return Api.getDefault(UserApiService.class).userRegister(requestBody)
                .compose(RxSchedulers.<LoginResult>io_Main());
    }

    /**
     * Third-party registration sends the string "2" where the password-based builders pass the int
     * 2.
     */
    public static Observable<LoginResult> getThirdRegisterObservable(String avatar, String nickName, String openid, String type) {
        UserThirdRegisterRequestBody body = new UserThirdRegisterRequestBody(avatar, getClientId(), getClientId(), "2", nickName, openid, type);
        return Api.getDefault(UserApiService.class).userThirdRegister(body)
                .compose(RxSchedulers.<LoginResult>io_Main());
    }

    /**
     * Asks the server whether a third-party open id of the given type is already registered.
     */
    public static Observable<CheckOpenidResult> getCheckOpenIdObservable(String openId, String type) {
        UserThirdRegisterRequestBody body = UserThirdRegisterRequestBody.createCheckOpenIdBody(openId, type);
        return Api.getDefault(UserApiService.class).checkOpenid(body)
                .compose(RxSchedulers.<CheckOpenidResult>io_Main());
    }

    /**
     * Authenticated update: sends the stored access token and the client id together with the new
     * nickname.
     */
    public static Observable<BaseResult> getUpdateNickNameObservable(String nickName) {
        NickNameUpdateBody body = new NickNameUpdateBody(nickName);
        return Api.getDefault(UserApiService.class).changeNickName(getAccessToken(BaseApplication.getContext()),
                getClientId(), body).compose(RxSchedulers.<BaseResult>io_Main());
    }

    /**
     * The body carries the stored open id and account type alongside the avatar, so both must have
     * been saved by a previous login.
     */
    public static Observable<BaseResult> getChangeAvatarObservable(String avatar) {
        ChangeAvatarRequestBody body = new ChangeAvatarRequestBody(avatar, getOpenId(BaseApplication.getContext()),
                getType(BaseApplication.getContext()));
        return Api.getDefault(UserApiService.class).changeAvatar(getAccessToken(BaseApplication.getContext()),
                getClientId(), body).compose(RxSchedulers.<BaseResult>io_Main());
    }

    public static Observable<BaseResult> getChangeGenderObservable(int gender) {
        GenderUpdateBody body = new GenderUpdateBody(gender);
        return Api.getDefault(UserApiService.class).changeGender(getAccessToken(BaseApplication.getContext()),
                getClientId(), body).compose(RxSchedulers.<BaseResult>io_Main());
    }

    /**
     * Fetches the current profile by stored open id and type; saveUserInfo or saveUserData can
     * persist the result.
     */
    public static Observable<LoginResult> getUserInfoObservable() {
        UserInfoRequestBody body = new UserInfoRequestBody(getOpenId(BaseApplication.getContext()),
                getType(BaseApplication.getContext()));
        return Api.getDefault(UserApiService.class).getUserInfo(getAccessToken(BaseApplication.getContext()),
                getClientId(), body).compose(RxSchedulers.<LoginResult>io_Main());
    }

    public static Observable<RegionResult> getRegionListObservable() {
        return Api.getDefault(UserApiService.class).getRegionList()
                .compose(RxSchedulers.<RegionResult>io_Main());
    }

    /**
     * Both the old and new passwords are RSA-encrypted before being sent with the stored access
     * token.
     */
    public static Observable<BaseResult> getChangePasswordObservable(String oldPwd, String passwordNew) {
        return Api.getDefault(UserApiService.class).changePassword(getAccessToken(BaseApplication.getContext()),
                getClientId(), new ChangePasswordBody(getRSAEncodeStr(oldPwd), getRSAEncodeStr(passwordNew)))
                .compose(RxSchedulers.<BaseResult>io_Main());
    }

    /**
     * Uses the token passed by the caller, not the stored access token, so binding can run before
     * login data has been saved.
     */
    public static Observable<BindPhoneResult> getBindPhoneObservable(String token, String phoneNum, String mPhoneVerifyCode, String openid) {
        UserRequestBody requestBody = UserRequestBody.createBindPhoneRequestBody(phoneNum, mPhoneVerifyCode, openid);
        return Api.getDefault(UserApiService.class).bindPhone(token, getClientId(), requestBody).compose(RxSchedulers.<BindPhoneResult>io_Main());
    }

    /**
     * Marks a help item for the current user, using the stored open id as the user id and the
     * given id as the news id.
     */
    public static Observable<BaseResult> getDealHelpObservable(String id) {
        HelpBean bean = new HelpBean();
        bean.setUserId(getOpenId(BaseApplication.getContext()));
        bean.setNewsId(id);
        return Api.getDefault(UserApiService.class).dealHelp(getAccessToken(BaseApplication.getContext()),
                getClientId(), bean)
                .compose(RxSchedulers.<BaseResult>io_Main());
    }

    /**
     * Subscribes on and observes on the io scheduler, so dataCallBack runs on a background thread,
     * not the main thread.
     */
    public static void getOrg(final Context context, String groupId, final RouterDataCallBack dataCallBack) {
        Api.getDefault(UserApiService.class).subscribeOrNot(UserManager.getAccessToken(context),
                getClientId(), UserManager.getOpenId(context), groupId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new RxObserver<BaseResult>() {
                    // An OK result calls onSuccess at once. A token-expired result goes through
                    // handleUserCenterResult, which on a successful refresh calls onSuccess with
                    // the original result, or onFailed("") on failure; a non-OK result with any
                    // other code reaches neither callback.
                    @Override
                    public void onNext(final BaseResult result) {
                        if (ResultUtil.isOK(result)) {
                            if (dataCallBack != null) {
                                dataCallBack.onSuccess(result);
                            }
                        }
                        UserManager.handleUserCenterResult(result, new OnRefreshTokenListener() {
                            @Override
                            public void onSuccess() {
                                if (dataCallBack != null) {
                                    dataCallBack.onSuccess(result);
                                }
                            }

                            @Override
                            public void onFail() {
                                if (dataCallBack != null) {
                                    dataCallBack.onFailed("");
                                }
                            }
                        });
                    }

                    // Network or transport errors are reported by code and mapped to onFailed("").
                    @Override
                    public void onError(int errorCode) {
                        if (dataCallBack != null) {
                            // Request errors are reported to the caller as failure
                            dataCallBack.onFailed("");
                        }
                    }
                });
    }

    /**
     * Parses a raw JSON response with Gson and maps the refresh outcome to the router callback:
     * onSuccess("") after a refreshed token, onFailed("failed") otherwise.
     */
    public static void handleUserCenterResult(String result, final RouterDataCallBack callBack) {
        Gson gson = new Gson();
        BaseResult baseResult = gson.fromJson(result, BaseResult.class);
        handleUserCenterResult(baseResult, new OnRefreshTokenListener() {
            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess("");
                }
            }

            @Override
            public void onFail() {
                if (callBack != null) {
                    callBack.onFailed("failed");
                }
            }
        });
    }

    /**
     * Same check with no listener: a token-expired result still triggers the refresh and saves new
     * tokens, but nobody is notified.
     */
    public static void handleUserCenterResult(BaseResult baseResult) {
        handleUserCenterResult(baseResult, null);
    }

    /**
     * Acts only when baseResult is non-null and its code equals ResultUtil.CODE_TOKEN_EXPIRED; for
     * any other result nothing happens and the listener is never called.
     */
    public static void handleUserCenterResult(BaseResult baseResult, final OnRefreshTokenListener l) {
        if (baseResult != null) {
            if (baseResult.getCode() == ResultUtil.CODE_TOKEN_EXPIRED) {
                // Refresh body: client id twice, grant type "refresh_token" and the stored refresh
                // token. After logout that token is "", which the server will presumably reject.
                final RefreshTokenBody tokenBody = new RefreshTokenBody(getClientId(), getClientId(),
                        "refresh_token", UserManager.getRefreshToken(BaseApplication.getContext()));
                // Results are observed on the Android main thread, so the listener and the toast
                // below run on the UI thread.
                Api.getDefault(UserApiService.class).refreshToken(tokenBody)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<RefreshTokenResult>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(RefreshTokenResult result) {
                                // isResultOK accepts any code >= 0. On success all three token
                                // fields are replaced before the listener is told, so a retried
                                // request reads the new access token.
                                if (isResultOK(result)) {
                                    UserManager.saveAccessToken(BaseApplication.getContext(),
                                            result.getData().getOauth().getAccess_token());
                                    UserManager.saveExpires(BaseApplication.getContext(),
                                            result.getData().getOauth().getExpires_in());
                                    UserManager.saveRefreshToken(BaseApplication.getContext(),
                                            result.getData().getOauth().getRefresh_token());
                                    if (l != null) {
                                        l.onSuccess();
                                    }
                                } else {
                                    // If the refresh itself reports the token as expired, the user
                                    // is logged out and shown a long toast saying the login has
                                    // expired, and the listener is not called. Any other negative
                                    // code calls onFail.
                                    if (isTokenExpire(result)) {
                                        UserManager.logout(BaseApplication.getContext());
                                        ToastUtils.showLong(BaseApplication.getContext(), "登录已过期，请重新登录");
                                    } else {
                                        if (l != null) {
                                            l.onFail();
                                        }
                                    }
                                }
                            }

                            // Transport errors during refresh are reported as failure, with no
                            // logout.
                            @Override
                            public void onError(Throwable e) {
                                if (l != null) {
                                    l.onFail();
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }

    }


    /**
     * Treats any non-negative code as success: 0 gives true, -1 gives false, and null gives false.
     */
    public static boolean isResultOK(BaseResult result) {
        return result != null && result.getCode() >= 0;
    }

    /**
     * True only for a non-null result whose code equals ResultUtil.CODE_TOKEN_EXPIRED.
     */
    public static boolean isTokenExpire(BaseResult result) {
        return result != null && result.getCode() == ResultUtil.CODE_TOKEN_EXPIRED;
    }

    /**
     * Shows nothing for null or non-negative results. Code -1007 shows a fixed message that the
     * phone number is already bound to a third-party account; any other negative code shows the
     * server's own msg.
     */
    public static void showErrorMsg1(Context context, BaseResult result, String defaultMsg) {
        if (result == null || result.getCode() >= 0) {
            return;
        }
        String msg;
        switch (result.getCode()) {
            case -1007:
                msg = "该手机号已绑定第三方账号";
                break;
            default:
                msg = result.getMsg();
                break;
        }
        ToastUtils.showShort(context, msg);
    }

    /**
     * Builds a toast text from the result code, falling back to defaultMsg. A null result shows
     * defaultMsg as is.
     */
    public static void showErrorMsg(Context context, BaseResult result, String defaultMsg) {
        String msg = defaultMsg;
        if (result != null) {
            switch (result.getCode()) {
                case -1002:
                    msg = "图形验证码错误";
                    break;
                // Codes -1005, -1006 and -1009 load their text from string resources, show it and
                // return at once, so the final toast is never reached for them.
                case -1005:
                    msg = context.getResources().getString(R.string.user_verification_code_error);
                    ToastUtils.showShort(context, msg);
                    return;
                case -1006:
                    msg = context.getResources().getString(R.string.user_verification_code_invalid);
                    ToastUtils.showShort(context, msg);
                    return;
                case -1009:
                    msg = context.getResources().getString(R.string.user_phone_error);
                    ToastUtils.showShort(context, msg);
                    return;
                case -1007:
                    msg = "该手机号已绑定第三方账号";
                    break;
                // For unlisted codes a non-empty defaultMsg wins: with defaultMsg "Failed" and
                // code -1 the toast shows "Failed", while with an empty defaultMsg it shows
                // result.getMsg().
                default:
                    if (TextUtils.isEmpty(msg)) {
                        msg = result.getMsg();
                    }
                    break;
            }
        }
        ToastUtils.showShort(context, msg);
    }

    /**
     * Request body holding a single time value.
     */
    public static class CollectionRequestBody {
        long time;

        public CollectionRequestBody(long time) {
            this.time = time;
        }
    }

    /**
     * Called by saveLoginInfo once the delayed post fires after a login has been saved.
     */
    public interface UserCallBack {
        void onFinish();
    }

    /**
     * Receives the outcome of a token refresh: onSuccess after new tokens are stored, onFail on
     * refresh errors other than an expired token.
     */
    public interface OnRefreshTokenListener {
        void onSuccess();

        void onFail();
    }
}
