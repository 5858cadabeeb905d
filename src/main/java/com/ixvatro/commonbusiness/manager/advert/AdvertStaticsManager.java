/*
 * Reports ad click and view events to a statistics endpoint. Each public entry point chooses a
 * position code ("3" from the list methods, "5" from the detail methods) and a state ("CLICK" or
 * "VIEW"). setEvent then gets an Advert from getAdvert, which fills in user, location, carrier and
 * network fields. send wraps that Advert in an AdPost with device details and an MD5 signature,
 * then posts it through Retrofit and RxJava. Errors while the event is being built are caught and
 * printed, the server result is only logged, and network errors are ignored. VISIT_START_TIME is
 * static state shared by every event.
 */
package com.ixvatro.commonbusiness.manager.advert;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MD5Util;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.LocateUtils;
import com.ixvatro.commonsdk.utils.StringUtils;
import com.ixvatro.router.RouterDataManager;

import io.reactivex.Observable;

import java.util.ArrayList;

import zenmero.premission.PermissionsUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class AdvertStaticsManager {
    /**
     * APP 使用的签名秘钥
     */
    public static final String NEW_APP_SIGNATURE_RULE = "YOUR_SIGNATURE_KEY";
    /**
     * 用户访问开始时间
     */
    public static String VISIT_START_TIME = "" + System.currentTimeMillis();

    /**
     * 获取完全填充上报数据
     */
    private static Advert getAdvert(String position) {
        // The user's nickname, account type and open id. A null result becomes the string "null"
        // through concatenation.
        Object oname = RouterDataManager.doUserMethod(BaseApplication.getContext(), "getNickName", null);
        // Each lookup goes through RouterDataManager by method name, so these values depend on
        // what the user module returns at call time.
        Object otype = RouterDataManager.doUserMethod(BaseApplication.getContext(), "getType", null);
        Object oid = RouterDataManager.doUserMethod(BaseApplication.getContext(), "getOpenId", null);

        String name = oname + "";
        String type = otype + "";
        String id = oid + "";

        // A null latitude or longitude is sent as the text "null" because of the concatenation
        // used below.
        String latitude = LocateUtils.getLatitude();
        String lontitude = LocateUtils.getLontitude(BaseApplication.getContext());
        Advert advert = new Advert();
        // ctime and operate_time read the clock separately, so they can differ by a few
        // milliseconds.
        advert.setCtime("" + System.currentTimeMillis());
        advert.setSp(getProvidersName());
        advert.setNetwork_state(getNetWorkType());
        // visit_id is the same device UUID that send uses as UDID.
        advert.setVisit_id(DeviceParameter.getUUID(BaseApplication.getContext()));
        // VISIT_START_TIME is set when the class is initialised, so every event in the process
        // reports the same start time.
        advert.setVisit_start_time(VISIT_START_TIME);
        advert.setLatitude(latitude + "");
        advert.setLongitude(lontitude + "");
        advert.setMCC(getMCCName());
        advert.setMNC(getMNCName());
        advert.setIsoCC(getIsoCCName());
        advert.setUser_name(name);
        advert.setUser_type(type);
        advert.setUser_id(id);
        advert.setEvent_name("AD");
        advert.setOperate_time("" + System.currentTimeMillis());
        advert.setAdvert_position(position);
        return advert;
    }

    public static void setAdListClick(String ADId, String ADTitle) {
        setAdClick(ADId, ADTitle, "3");
    }

    public static void setAdDetailClick(String ADId, String ADTitle) {
        setAdClick(ADId, ADTitle, "5");
    }

    /**
     * 广告点击
     */
    private static void setAdClick(String ADId, String ADTitle, String position) {
        // Any exception while building the event, for example from the telephony lookups, is
        // printed here and the request is not sent.
        try {
            setEvent(ADId, ADTitle, "CLICK", position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告浏览
     */
    public static void setAdlistView(String ADId, String ADTitle) {
        setAdView(ADId, ADTitle, "3");
    }

    public static void setAdDetailView(String ADId, String ADTitle) {
        setAdView(ADId, ADTitle, "5");
    }

    private static void setAdView(String ADId, String ADTitle, String position) {
        try {
            setEvent(ADId, ADTitle, "VIEW", position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * adSate is the event state, either "CLICK" or "VIEW".
     */
    private static void setEvent(String ADId, String ADTitle, String adSate, String position) {
        Advert advert = getAdvert(position);
        advert.setAd_id(ADId);
        advert.setAd_title(ADTitle);
        advert.setState(adSate);
        send(advert);
    }

    private static void send(Advert... adverts) {
        String UDID = DeviceParameter.getUUID(BaseApplication.getContext());
        // This one timestamp is used both inside the signed string and as posttimestamp, so the
        // two always match.
        String visitid = System.currentTimeMillis() + "";
        String osVersion = DeviceParameter.getOSVersion();
        // The signed string joins the app key, UDID, version name, version code, OS version,
        // NEW_APP_SIGNATURE_RULE and the timestamp, in that order. Changing the order or any field
        // changes the digest.
        StringBuffer sb = new StringBuffer("YOUR_APP_KEY" + UDID + DeviceParameter.getVersionName(BaseApplication.getContext()) +
                DeviceParameter.getVersionCode(BaseApplication.getContext()) + osVersion + NEW_APP_SIGNATURE_RULE +
                visitid);
        // getBytes() uses the platform's default charset.
        String md5Str = MD5Util.getMD5(sb.toString().getBytes());
        StringBuffer sbmd5Str = new StringBuffer(md5Str);
        AdPost adPost = new AdPost();
        adPost.setApp_key("YOUR_APP_KEY");
        adPost.setChannel_num(CommonUtils.getChannelFromManifest(BaseApplication.getContext()));
        adPost.setClient_code(DeviceParameter.getVersionCode(BaseApplication.getContext()));
        adPost.setClient_ver(DeviceParameter.getVersionName(BaseApplication.getContext()));
        adPost.setUdid(UDID);
        adPost.setPlatform("android");
        adPost.setDevice_os(osVersion);
        String s = StringUtils.encodeURL(android.os.Build.MODEL);
        // Any '+' is removed from the URL-encoded model name, and an empty result is sent as "0".
        adPost.setDevice_model(TextUtils.isEmpty(s) ? "0" : s.replace("+", ""));
        adPost.setDevice_product(DeviceParameter.getDeviceProduct());
        // Formatted as width "x" height, for example "1080x2340".
        adPost.setDevice_size(DeviceParameter.getScreenWidth(BaseApplication.getContext()) + "x" + DeviceParameter.getScreenHeight(BaseApplication.getContext()));
        adPost.setPosttimestamp(visitid + "");
        adPost.setSignature(sbmd5Str.toString());
        AdPostData adPostData = new AdPostData();
        ArrayList<Advert> advertArrayList = new ArrayList<>();
        // The varargs are copied into a list, and the callers in this class always pass a single
        // Advert.
        for (Advert advert : adverts) {
            advertArrayList.add(advert);
        }
        adPostData.setAd(advertArrayList);
        adPost.setData(adPostData);

        // io_Main sets where the request and its callbacks run. A successful response is only
        // logged, and onError ignores the error code.
        Api.getDefault(AdvertApiService.class)
                .submitAdver(adPost)
                .compose(RxSchedulers.<BaseResult>io_Main())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        MLog.s("ad result=" + result);
                    }

                    @Override
                    public void onError(int codeError) {
                    }
                });
    }

    /**
     * Returns "wifi" for the Wi-Fi type or type 9, and "mobile" for the mobile type. Every other
     * case also returns "wifi", including no active network and a null ConnectivityManager.
     */
    public static String getNetWorkType() {
        ConnectivityManager conMgr = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr != null) {
            NetworkInfo info = conMgr.getActiveNetworkInfo();
            if (info != null) {
                int type = info.getType();
                if (type == ConnectivityManager.TYPE_WIFI || type == 9) {
                    return "wifi";
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    return "mobile";
                }
            }
            return "wifi";
        } else {
            return "wifi";
        }
    }

    public static String getIsoCCName() {
        // On API 23 and above, without READ_PHONE_STATE this returns "" before TelephonyManager is
        // queried. Below API 23 the permission is granted at install time.
        if (android.os.Build.VERSION.SDK_INT >= 23 && PermissionsUtils.checkPermission(BaseApplication.getContext(), Manifest.permission.READ_PHONE_STATE) == false) {
            return "";
        }
        TelephonyManager telephonyManager = (TelephonyManager) BaseApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String s = telephonyManager.getSimCountryIso();
        if (!TextUtils.isEmpty(s)) {
            return s;
        }
        return "";
    }

    public static String getMCCName() {
        if (android.os.Build.VERSION.SDK_INT >= 23 && PermissionsUtils.checkPermission(BaseApplication.getContext(), Manifest.permission.READ_PHONE_STATE) == false) {
            return "";
        }
        TelephonyManager telephonyManager = (TelephonyManager) BaseApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = telephonyManager.getSubscriberId();
        // The MCC is the first three digits of the IMSI. An IMSI of "310260000000000" gives "310";
        // a null or empty IMSI gives "".
        if (IMSI == null || IMSI.length() <= 0) {
            return "";
        }
        // An IMSI shorter than three characters makes substring throw, and the result is then "".
        try {
            return IMSI.substring(0, 3);
        } catch (Exception ex) {
            return "";
        }
    }

    public static String getMNCName() {
        if (android.os.Build.VERSION.SDK_INT >= 23 && PermissionsUtils.checkPermission(BaseApplication.getContext(), Manifest.permission.READ_PHONE_STATE) == false) {
            return "";
        }
        TelephonyManager telephonyManager = (TelephonyManager) BaseApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = telephonyManager.getSubscriberId();
        if (IMSI == null || IMSI.length() <= 0) {
            return "";
        }
        try {
            // Returns IMSI characters 3 and 4. "310260000000000" gives "26", and an IMSI shorter
            // than five characters gives "".
            return IMSI.substring(3, 5);
        } catch (Exception ex) {
            return "";
        }
    }

    public static String getProvidersName() {
        if (android.os.Build.VERSION.SDK_INT >= 23 && PermissionsUtils.checkPermission(BaseApplication.getContext(), Manifest.permission.READ_PHONE_STATE) == false) {
            return "";
        }
        TelephonyManager telephonyManager = (TelephonyManager) BaseApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The result is a name for the listed IMSI prefixes and "" when the IMSI is null. A
        // non-null IMSI that matches no prefix leaves the result null, and null is what setSp
        // receives.
        String ProvidersName = null;
        String IMSI = telephonyManager.getSubscriberId();
        if (IMSI != null) {
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                ProvidersName = "中国移动";
            } else if (IMSI.startsWith("46001")) {
                ProvidersName = "中国联通";
            } else if (IMSI.startsWith("46003")) {
                ProvidersName = "中国电信";
            }
        } else {
            ProvidersName = "";
        }
        return ProvidersName;
    }

    /**
     * Retrofit interface for the statistics call; the AdPost is sent as the POST body by whatever
     * converter Api.getDefault is set up with.
     */
    public interface AdvertApiService {
        @POST("api/v2/articles/advStatus")
        Observable<BaseResult> submitAdver(@Body AdPost advertPost);
    }
}
