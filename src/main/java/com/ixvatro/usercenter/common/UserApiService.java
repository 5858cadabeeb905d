package com.ixvatro.usercenter.common;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.usercenter.BuildConfig;
import com.ixvatro.usercenter.bean.BindPhoneResult;
import com.ixvatro.usercenter.bean.CheckOpenidResult;
import com.ixvatro.usercenter.bean.GovDbResult;
import com.ixvatro.usercenter.bean.HelpBean;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.bean.MyCollectionItem;
import com.ixvatro.usercenter.bean.MyCollectionResult;
import com.ixvatro.usercenter.bean.RefreshTokenResult;
import com.ixvatro.usercenter.bean.RegionResult;
import com.ixvatro.usercenter.bean.body.ChangeAvatarRequestBody;
import com.ixvatro.usercenter.bean.body.ChangePasswordBody;
import com.ixvatro.usercenter.bean.body.GenderUpdateBody;
import com.ixvatro.usercenter.bean.body.NickNameUpdateBody;
import com.ixvatro.usercenter.bean.body.RefreshTokenBody;
import com.ixvatro.usercenter.bean.body.UserInfoRequestBody;
import com.ixvatro.usercenter.bean.body.UserRequestBody;
import com.ixvatro.usercenter.bean.body.UserThirdRegisterRequestBody;
import com.ixvatro.usercenter.manager.UserManager;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user center (BuildConfig.USERCENTER_API). Calls made for a logged-in user carry its
 * access_token and the client id header; code -2 means the token has expired.
 */
public interface UserApiService {
    String HOST = BuildConfig.USERCENTER_API;

    @POST(HOST + "api/user/login")
    Observable<LoginResult> login(@Body UserRequestBody body);

    @POST(HOST + "api/user/phoneLogin")
    Observable<LoginResult> phoneLogin(@Body UserRequestBody body);

    @POST(HOST + "api/sms/sendCode")
    Observable<BaseResult> getPhoneVerifyCode(@Body UserRequestBody body);

    @POST(HOST + "api/user/findPassword")
    Observable<BaseResult> findPassword(@Body UserRequestBody body);

    @POST(HOST + "api/user/register")
    Observable<LoginResult> userRegister(@Body UserRequestBody body);

    @POST(HOST + "api/user/thirdRegister")
    Observable<LoginResult> userThirdRegister(@Body UserThirdRegisterRequestBody body);

    @POST(HOST + "api/user/checkOpenid")
    Observable<CheckOpenidResult> checkOpenid(@Body UserThirdRegisterRequestBody body);

    @POST(HOST + "api/oauth/refreshToken")
    Observable<RefreshTokenResult> refreshToken(@Body RefreshTokenBody body);

    @POST(HOST + "api/user/getUserInfo")
    Observable<LoginResult> getUserInfo(@Query("access_token") String token, @Header("client_id") String clientId,
                                        @Body UserInfoRequestBody body);

    @POST(HOST + "api/user/changeNickName")
    Observable<BaseResult> changeNickName(@Query("access_token") String token, @Header("client_id") String clientId,
                                          @Body NickNameUpdateBody body);

    @POST(HOST + "api/user/changeAvatar")
    Observable<BaseResult> changeAvatar(@Query("access_token") String token, @Header("client_id") String clientId,
                                        @Body ChangeAvatarRequestBody body);

    @POST(HOST + "api/user/changeGender")
    Observable<BaseResult> changeGender(@Query("access_token") String token, @Header("client_id") String clientId,
                                        @Body GenderUpdateBody body);

    @POST(HOST + "api/user/changePassword")
    Observable<BaseResult> changePassword(@Query("access_token") String token, @Header("client_id") String clientId,
                                          @Body ChangePasswordBody body);

    @GET(HOST + "api/region/list")
    Observable<RegionResult> getRegionList();

    @POST(HOST + "api/user/bindPhone")
    Observable<BindPhoneResult> bindPhone(@Query("access_token") String token, @Header("client_id") String clientId,
                                          @Body UserRequestBody body);

    @POST(HOST + "api/user/dealHelp")
    Observable<BaseResult> dealHelp(@Query("access_token") String token, @Header("client_id") String clientId,
                                    @Body HelpBean body);

    /**
     * Subscribes to or unsubscribes from orgId (an empty one only reads); data is every subscribed id.
     */
    @POST(HOST + "api/user/subscribeOrNot")
    Observable<GovDbResult> subscribeOrNot(@Query("access_token") String token, @Header("client_id") String clientId,
                                           @Query("openId") String openId, @Query("orgId") String orgId);

    /**
     * Adds (flag 0) or deletes (flag 1) favourites.
     */
    @POST(HOST + "api/user/dealCollection")
    Observable<MyCollectionResult> dealCollection(@Query("access_token") String token, @Header("client_id") String clientId,
                                                  @Body List<MyCollectionItem> items);

    @POST(HOST + "api/user/getFavors")
    Observable<MyCollectionResult> getFavors(@Query("access_token") String token, @Header("client_id") String clientId,
                                             @Body UserManager.CollectionRequestBody body);

    @POST(HOST + "api/user/cancelAccount")
    Observable<BaseResult> cancelAccount(@Query("access_token") String token, @Header("client_id") String clientId);
}
