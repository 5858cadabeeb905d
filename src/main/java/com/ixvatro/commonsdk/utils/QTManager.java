/*
 * Reports page views, click events and media-play timings through the QtConfigure and QtTrackAgent
 * analytics library, and sets or clears the logged-in user's global properties. Call preInit
 * first; init then records whether this is the base build. In the base build, each method that
 * checks isBaseApp returns at once. Otherwise init completes setup and, if the router reports a
 * logged-in user, registers that user through login. Page and event methods fill the caller's map
 * with page id, page name, event type and event code, taking page info from getPageInfoByCode.
 * Media clicks keep their parameters and a timer id in static fields that onEventMediaComplete
 * reuses.
 */
package com.ixvatro.commonsdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.router.RouterDataManager;
import com.quick.qt.analytics.QtTrackAgent;
import com.quick.qt.commonsdk.QtConfigure;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * 学习强国通数据埋点
 */
public class QTManager {

    private static final String APP_KEY = "YOUR_QT_APP_KEY";
    //首页
    public static final String HOME_PAGE_CODE = "home_pg";
    public static final String HOME_PAGE_NAME = "首页";
    public static final String HOME_EVENT_CODE_PG = "home_pg";
    public static final String HOME_EVENT_CODE_CLICK = "home_clk";
    //搜索页
    public static final String SEARCH_PAGE_CODE = "search_pg";
    public static final String SEARCH_PAGE_NAME = "搜索页";
    public static final String SEARCH_EVENT_CODE_PG = "search_pg";
    public static final String SEARCH_EVENT_CODE_CLICK = "search_clk";
    //视频页
    public static final String VIDEO_PAGE_CODE = "video_pg";
    public static final String VIDEO_PAGE_NAME = "视频页";
    public static final String VIDEO_EVENT_CODE_PG = "video_pg";
    public static final String VIDEO_EVENT_CODE_CLICK = "video_click";
    //龙头号页
    public static final String LTH_PAGE_CODE = "lth_pg";
    public static final String LTH_PAGE_NAME = "龙头号页";
    public static final String LTH_EVENT_CODE_PG = "lth_pg";
    public static final String LTH_EVENT_CODE_CLICK = "lth_clk";
    //文章详情
    public static final String ARTICLE_PAGE_CODE = "article_details_pg";
    public static final String ARTICLE_PAGE_NAME = "稿件详情页";
    public static final String ARTICLE_EVENT_CODE_PG = "article_details_pg";
    public static final String ARTICLE_EVENT_CODE_CLICK = "article_details_clk";
    public static final String ARTICLE_EVENT_CODE_RESULT = "article_details_result";

    public static final String MEDIA_PLAY = "manuscript_play";
    //当前页面参数
    public static String PP_CODE = "";
    public static String LAST_PP_CODE = "";

    /**
     * State shared between onEventMediaClick and onEventMediaComplete: the click's parameter map
     * (after onEventObject has added its page and event fields), its page code and the timer id.
     */
    public static HashMap<String, Object> mediaParams = null;
    public static String mediaPage = null;
    public static String playId = null;
    /**
     * Set by init. While true, login, logOff, onEventObject, onPageStart and onPageEnd do nothing.
     * It stays false, so calls go through, until init runs.
     */
    private static boolean isBaseApp = false;

    /**
     * 预初始化，在init()之前调用
     *
     * @param context context
     */
    public static void preInit(Context context) {
        QtConfigure.setCustomDomain("https://mediadata.xuexi.cn:8443/", null);
        //日志开关
        QtConfigure.setLogEnabled(false);
        //QT预初始化
        QtConfigure.preInit(context, APP_KEY, CommonUtils.getChannelFromManifest(context));
        MLog.i("QTManager-getUMIDString=" + QtConfigure.getUMIDString(context));
    }

    /**
     * 初始化
     *
     * @param application application
     * @param isBase      是否为基础版
     */
    public static void init(Context application, boolean isBase) {
        QTManager.isBaseApp = isBase;
        // The base build stops here, leaving the library only pre-initialized.
        if (isBaseApp) return;
        //初始化
        QtConfigure.init(application, APP_KEY, CommonUtils.getChannelFromManifest(application), 1, "");

        // Each user field is fetched from the router by method name, and a null reply leaves the
        // field as "".
        if (isLogin()) {
            String openId = "";
            Object obOpenId = RouterDataManager.doUserMethod(BaseApplication.getContext(), "getOpenId", null);
            if (obOpenId != null) openId = (String) obOpenId;

            String regType = "";
            Object obRegType = RouterDataManager.doUserMethod(BaseApplication.getContext(), "getRegType", null);
            if (obRegType != null) regType = (String) obRegType;

            String regTime = "";
            Object obRegTime = RouterDataManager.doUserMethod(BaseApplication.getContext(), "getRegTime", null);
            if (obRegTime != null) regTime = (String) obRegTime;
            // Replaces the registration time with the millisecond timestamp of its date at UTC
            // midnight, as a string. For example, "1970-01-02T08:00:00" becomes "86400000".
            if(!TextUtils.isEmpty(regTime)){
                regTime = getDateOnlyTimeMillis(regTime)+"";
            }

            login(openId, regType, regTime);
        }
    }

    /**
     * 解析isoStr的 yyyy-MM-dd 字符部分，和 00:00:00 拼接，然后解析出毫秒
     * @param isoStr isoStr
     * @return 毫秒时间戳
     */
    public static long getDateOnlyTimeMillis(String isoStr) {
        // A null input, or one shorter than the 10 characters of yyyy-MM-dd, yields 0.
        if (isoStr == null || isoStr.length() < 10) return 0L;

        String datePart = isoStr.substring(0, 10);
        String dateTimeStr = datePart + " 00:00:00";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // UTC keeps the result independent of the device time zone: the date part always maps to
        // midnight UTC.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            Date date = sdf.parse(dateTimeStr);
            // A parse failure is printed and falls through to 0, so 0 means no usable date.
            return date != null ? date.getTime() : 0L;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * 注销
     */
    public static void logOff() {
        if (isBaseApp) return;

        HashMap<String, Object> map = new HashMap<>();
        map.put("_user_id", "");
        map.put("registration_source", "");
        map.put("gender", "");
        map.put("age", "");
        map.put("first_account_regist_date", "");
        // Removes the same five global property keys that login registers, then ends the profile
        // session.
        QtTrackAgent.unregisterGlobalProperty(BaseApplication.getContext(), "_user_id");
        QtTrackAgent.unregisterGlobalProperty(BaseApplication.getContext(), "registration_source");
        QtTrackAgent.unregisterGlobalProperty(BaseApplication.getContext(), "gender");
        QtTrackAgent.unregisterGlobalProperty(BaseApplication.getContext(), "age");
        QtTrackAgent.unregisterGlobalProperty(BaseApplication.getContext(), "first_account_regist_date");
        QtTrackAgent.onProfileSignOff();
    }

    /**
     * 登录并设置全局属性
     */
    public static void login(String openId, String regType, String regTime) {
        if (isBaseApp) return;
        MLog.i("QTManager " + "userId=" + openId + "regType=" + regType + "regTime=" + regTime);
        // Default source label. It stays when openId is empty, whatever regType is. Any regType
        // other than "4", "5" or "6" also keeps this label.
        String source = "手机号注册";
        if (!TextUtils.isEmpty(openId)) {
            if ("2".equals(regType)) {
                source = "手机号注册";
            } else if ("4".equals(regType)) {
                source = "微博注册";
            } else if ("5".equals(regType)) {
                source = "微信注册";
            } else if ("6".equals(regType)) {
                source = "QQ注册";
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("_user_id", openId);
        map.put("registration_source", source);
        // gender and age are always registered empty.
        map.put("gender", "");
        map.put("age", "");

        //用户首次注册时间(时间戳格式)
        map.put("first_account_regist_date", regTime);
        QtTrackAgent.registerGlobalProperties(BaseApplication.getContext(), map);
        QtTrackAgent.onProfileSignIn(openId);
    }

    /**
     * 判断是否已经登录
     *
     * @return 是否已经登录
     */
    private static boolean isLogin() {
        // Asks the router's user module. A null reply counts as logged out.
        Object obIsLogin = RouterDataManager.doUserMethod(BaseApplication.getContext(), "isLogined", null);
        boolean isLogin = false;
        if (obIsLogin != null) isLogin = (boolean) obIsLogin;

        return isLogin;
    }

    /**
     * @param eventCode 事件code
     */
    public static void onPageListStart(String eventCode) {
        onPageStart(eventCode);
    }

    /**
     * @param eventCode            事件code
     * @param current_channel_name 栏目名称
     */
    public static void onPageListEnd(String eventCode, String current_channel_name) {
        // Wraps the channel name in a new map so onPageEnd can add its page fields to it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("current_channel_name", current_channel_name);
        onPageEnd(eventCode, map);
    }

    public static void onPageArticleStart() {
        onPageStart(ARTICLE_EVENT_CODE_PG);
    }

    public static void onPageArticleEnd(HashMap<String, Object> map) {
        // The caller's map is filled in by onPageEnd, so afterwards it also holds the page and
        // event keys.
        onPageEnd(ARTICLE_EVENT_CODE_PG, map);
    }

    /**
     * Reports the click, then starts a MEDIA_PLAY timer whose properties are that same map. Errors
     * from the timer calls are ignored.
     */
    public static void onEventMediaClick(String eventCode, String pageCode, HashMap<String, Object> map) {
        mediaParams = map;
        mediaPage = pageCode;
        String[] strings = getPageInfoByCode(mediaPage);
        // The page name comes from pageCode via getPageInfoByCode, so an unmapped pageCode reports
        // an empty name.
        onEventObject(eventCode, map, pageCode, strings[1]);

        try {
            playId = QtTrackAgent.eventTimerStart(BaseApplication.getContext(), MEDIA_PLAY);
            QtTrackAgent.setTimerProperties(playId, map);
        } catch (Exception e) {

        }
    }

    public static void onEventMediaComplete() {
        // Acts only after some onEventMediaClick has set mediaPage. It reports MEDIA_PLAY with the
        // stored map, overwriting that map's event fields, then ends the timer that click started.
        if (!TextUtils.isEmpty(mediaPage)) {
            String[] strings = getPageInfoByCode(mediaPage);
            onEventObject(MEDIA_PLAY, mediaParams, mediaPage, strings[1]);
            try {
                QtTrackAgent.eventTimerEnd(playId);
            } catch (Exception e) {

            }
        }
    }

    public static void onEventArticleDetailClick(String buttonName, HashMap<String, Object> map) {
        // Mutates the caller's map. The empty page arguments make onEventObject take the article
        // page from the event code.
        map.put("button_name", buttonName);
        onEventObject(ARTICLE_EVENT_CODE_CLICK, map, "", "");
    }

    public static void onEventArticleDetailResult(String buttonName, String buttonStatus, HashMap<String, Object> map) {
        map.put("button_name", buttonName);
        map.put("button_status", buttonStatus);
        onEventObject(ARTICLE_EVENT_CODE_RESULT, map, "", "");
    }

    /**
     * 上报事件，pageCode为空时按eventCode查找页面信息
     *
     * @param map           上报的参数
     * @param pageCode      页面code
     * @param pageName      页面名称
     */
    private static void onEventObject(String eventCode, Map<String, Object> map, String pageCode, String pageName) {
        if (isBaseApp) return;
        MLog.i("onEventObject eventCode=" + eventCode);
        MLog.i("onEventObject map=" + map);

        // With no page code, the page is taken from the event code. For example,
        // ARTICLE_EVENT_CODE_CLICK gives article_details_pg and its page name.
        if (TextUtils.isEmpty(pageCode)) {
            String[] strings = getPageInfoByCode(eventCode);
            if (strings.length > 1) {
                pageCode = strings[0];
                pageName = strings[1];
            }
        }
        map.put("current_page_id", pageCode);
        map.put("current_page_name", pageName);
        // Only the article result and media-play events are tagged as custom events; every other
        // event is reported as click.
        if (eventCode == ARTICLE_EVENT_CODE_RESULT || eventCode == MEDIA_PLAY) {
            map.put("event_type", "自定义事件");
        } else {
            map.put("event_type", "click");
        }
        map.put("event_code", eventCode);
        QtTrackAgent.onEventObject(BaseApplication.getContext(), eventCode, map, pageCode);
    }

    /**
     * @param eventCode 事件code
     */
    private static void onPageStart(String eventCode) {
        if (isBaseApp) return;
        QtTrackAgent.onPageStart(eventCode);
    }

    /**
     * @param map 上报的参数
     */
    private static void onPageEnd(String eventCode, HashMap<String, Object> map) {
        if (isBaseApp) return;
        String pageCode = "";
        String pageName = "";
        // A code that is not mapped leaves page id and page name empty.
        String[] strings = getPageInfoByCode(eventCode);
        if (strings.length > 1) {
            pageCode = strings[0];
            pageName = strings[1];
        }
        map.put("current_page_id", pageCode);
        map.put("current_page_name", pageName);
        map.put("event_type", "pageview");
        map.put("event_code", eventCode);

        // Pairs with onPageStart(eventCode). The callers shown pass the same code to both, as
        // onPageArticleStart/End and onPageListStart/End do.
        QtTrackAgent.setPageProperty(BaseApplication.getContext(), eventCode, map);
        QtTrackAgent.onPageEnd(eventCode);
    }


    /**
     * Maps a page code, or any of that page's event codes, to {pageCode, pageName}. The constants
     * are matched with ==, so callers pass these constants themselves; anything else returns {"",
     * ""}.
     */
    public static String[] getPageInfoByCode(String eventCode) {
        String[] strings = {"", ""};
        if (eventCode == HOME_EVENT_CODE_PG || eventCode == HOME_EVENT_CODE_CLICK || eventCode == HOME_PAGE_CODE) {
            strings = new String[]{HOME_PAGE_CODE, HOME_PAGE_NAME};
        } else if (eventCode == VIDEO_EVENT_CODE_PG || eventCode == VIDEO_EVENT_CODE_CLICK || eventCode == VIDEO_PAGE_CODE) {
            strings = new String[]{VIDEO_PAGE_CODE, VIDEO_PAGE_NAME};
        } else if (eventCode == LTH_EVENT_CODE_PG || eventCode == LTH_EVENT_CODE_CLICK || eventCode == LTH_PAGE_CODE) {
            strings = new String[]{LTH_PAGE_CODE, LTH_PAGE_NAME};
        } else if (eventCode == ARTICLE_EVENT_CODE_PG || eventCode == ARTICLE_EVENT_CODE_CLICK || eventCode == ARTICLE_EVENT_CODE_RESULT || eventCode == ARTICLE_PAGE_CODE) {
            strings = new String[]{ARTICLE_PAGE_CODE, ARTICLE_PAGE_NAME};
        } else if (eventCode == SEARCH_EVENT_CODE_PG || eventCode == SEARCH_EVENT_CODE_CLICK || eventCode == SEARCH_PAGE_CODE) {
            strings = new String[]{SEARCH_PAGE_CODE, SEARCH_PAGE_NAME};
        }
        return strings;
    }
}
