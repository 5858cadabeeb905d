/*
 * Wraps ARouter so callers can navigate by path string with a chosen transition animation and an
 * optional success or failure callback, and it also holds the path strings that screen, fragment
 * and provider routes use. init must run once with the Application before any navigation, since it
 * starts ARouter and then RouterDataManager. Every open overload leads into the five-argument
 * open, which resolves an animation pair, builds the postcard with the bundle and transition, and
 * navigates. openForResult follows the same steps but passes a request code, and both report to
 * the callback only when a route is lost or arrives.
 */
package com.ixvatro.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvatro.router.callback.RouterCallBack;

public class RouterHelper {
    /**
     * Animation type codes accepted by getAnim; each maps to an enter/exit animation resource
     * pair, and any other int falls back to the ANIM_COMMON pair.
     */
    public static final int ANIM_COMMON = 0;
    public static final int ANIM_FROM_BOTTOM = 1;
    public static final int ANIM_FADE = 2;

    /**
     * Log and debug mode are switched on before ARouter.init so the router starts with them;
     * RouterDataManager is initialised after the router with the same Application and debug flag.
     */
    public static void init(Application application, boolean debug) {
        if (debug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(application);
        RouterDataManager.init(application, debug);
    }

    /**
     * The overloads without an animation type use getAnim(ANIM_COMMON), the right-in / left-out pair. They
     * return whatever ARouter's navigation returns for the path.
     */
    public static Object open(Context context, String path) {
        return open(context, path, getAnim(ANIM_COMMON), null, null);
    }

    public static Object open(Context context, String path, Bundle bundle) {
        return open(context, path, getAnim(ANIM_COMMON), bundle, null);
    }

    public static Object open(Context context, String path, Bundle bundle, RouterCallBack routerCallBack) {
        return open(context, path, getAnim(ANIM_COMMON), bundle, routerCallBack);
    }

    /**
     * The int is resolved by getAnim, so an unknown code such as 5 still yields the right-in /
     * left-out pair.
     */
    public static Object open(Context context, String path, int animType) {
        return open(context, path, getAnim(animType), null, null);
    }

    public static Object open(Context context, String path, int animType, Bundle bundle) {
        return open(context, path, getAnim(animType), bundle, null);
    }

    /**
     * Passes a null array, which the full open replaces with getAnim(-1); that hits the default
     * case and gives the same pair as ANIM_COMMON.
     */
    public static Object open(Context context, String path, RouterCallBack routerCallBack) {
        return open(context, path, null, null, routerCallBack);
    }

    /**
     * Central navigation: anim must hold at least two entries, index 0 the enter animation and
     * index 1 the exit one, or reading them throws ArrayIndexOutOfBoundsException. The bundle is
     * attached to the postcard as extras, and a new anonymous NavigationCallback wraps
     * routerCallBack on every call.
     */
    public static Object open(Context context, String path, int[] anim, Bundle bundle, RouterCallBack routerCallBack) {
        // Only a null array is replaced; a non-null array is used exactly as given, with no check
        // on its contents.
        if (anim == null) {
            anim = getAnim(-1);
        }
        return ARouter.getInstance().build(path).with(bundle).withTransition
                (anim[0], anim[1]).navigation(context, new NavigationCallback() {
            // Nothing is done when the route is found; routerCallBack is told only about onLost
            // and onArrival below.
            @Override
            public void onFound(Postcard postcard) {

            }

            @Override
            public void onLost(Postcard postcard) {
                // A path with no registered route ends here; the caller gets a generic Exception
                // that carries no path, and with a null routerCallBack the failure is dropped.
                if (routerCallBack != null)
                    routerCallBack.onRouterFailed(new Exception("failed"));
            }

            @Override
            public void onArrival(Postcard postcard) {
                // Success is reported with an empty string, so the argument alone does not tell
                // the caller which route arrived.
                if (routerCallBack != null)
                    routerCallBack.onRouterSuccess("");
            }

            // An interrupted navigation reaches neither onRouterFailed nor onRouterSuccess.
            @Override
            public void onInterrupt(Postcard postcard) {

            }
        });
    }

    /**
     * Same build steps as open, but navigates with requestCode so the target is started for a
     * result that comes back to the given Activity; nothing is returned. animType here is an
     * already-resolved two-entry array, not one of the ANIM_ codes.
     */
    public static void openForResult(Activity context, String path, Bundle bundle, int requestCode, int[] animType, final RouterCallBack routerCallBack) {
        if (animType == null) {
            animType = getAnim(-1);
        }
        ARouter.getInstance().build(path).with(bundle).withTransition
                (animType[0], animType[1]).navigation(context, requestCode, new NavigationCallback() {
            @Override
            public void onFound(Postcard postcard) {

            }

            @Override
            public void onLost(Postcard postcard) {
                // As in open, lost and arrived routes are forwarded only when a callback was
                // given.
                if (routerCallBack != null)
                    routerCallBack.onRouterFailed(new Exception("failed"));
            }

            @Override
            public void onArrival(Postcard postcard) {
                if (routerCallBack != null)
                    routerCallBack.onRouterSuccess("");
            }

            @Override
            public void onInterrupt(Postcard postcard) {

            }
        });
    }

    /**
     * Returns a fresh two-entry array {enterAnim, exitAnim} of animation resource ids. For
     * ANIM_FROM_BOTTOM and ANIM_FADE the exit entry is 0, which Android treats as no exit
     * animation, so the old screen stays still while the new one slides up or fades in. Example:
     * getAnim(2) gives {common_fade_in, 0}; getAnim(-1) falls to the default and gives the
     * right-in / left-out pair.
     */
    public static int[] getAnim(int animType) {
        switch (animType) {
            case ANIM_COMMON:
                return new int[]{R.anim.common_in_from_right, R.anim.common_out_to_left};
            case ANIM_FROM_BOTTOM:
                return new int[]{R.anim.common_in_from_bottom, 0};
            case ANIM_FADE:
                return new int[]{R.anim.common_fade_in, 0};
            default:
                return new int[]{R.anim.common_in_from_right, R.anim.common_out_to_left};
        }
    }
    //app
    private static final String APP = "/app";
    /**
     * Route paths from here on are matched as exact strings against the paths their targets are
     * registered with, so changing a value here requires the same change at the target. ARouter
     * takes the first path segment as the route group, which is why each block builds on a prefix
     * constant.
     */
    public static final String APP_GUIDE = APP + "/guide";
    public static final String APP_MAIN = APP + "/main";

    //ask
    public static final String ASK = "/ask";
    /**
     * ASK is public, unlike most prefixes here, so other code can build /ask paths from it.
     */
    public static final String ASK_EDIT_STEP0 =ASK + "/edit_step0";//新建提问
    public static final String ASK_EDIT_STEP1 =ASK + "/edit_step1";//写提问
    public static final String ASK_EDIT_STEP2 =ASK + "/edit_step2";//如有图片或视频，请提醒我
    public static final String ASK_EDIT_STEP2_FRAGMENT =ASK + "/edit_step2_fragment";//如有图片或视频，请提醒我 fragment
    public static final String ASK_EDIT_SUCCESSS =ASK + "/edit_success";//提交成功
    public static final String ASK_NEWS_LIST =ASK + "/news_list";//问政联动新闻列表
    public static final String ASK_LIST =ASK + "/ask_list";//问政列表政府回复时 点击然后跳转 政府列表
    public static final String ASK_REPLY_LIST =ASK + "/reply_list";//问政回复的政府列表
    public static final String ASK_HELP =ASK + "/ask_help";//帮助界面
    public static final String ASK_AGREE =ASK + "/agree";//同意
    public static final String ASK_PROGRESS_LIST =ASK + "/progress_list";//问政进展列表
    public static final String ASK_MY_ASK =ASK + "/myask";//我的问政


    //audio
    private static final String AUIDO = "/audio";
    public static final String AUDIO_PROVIDER = AUIDO + "/provider";

    //aiui
    private static final String AIUI = "/aiui";
    public static final String AIUI_ACTIVITY = AIUI + "/activity";
    public static final String AIUI_FRAGMENT_CHAT = AIUI + "/fragment_chat";
    public static final String AIUI_FRAGMENT_PAPER_LIST = AIUI + "/fragment_paper_list";
    public static final String AIUI_FRAGMENT_NEWS_LIST = AIUI + "/fragment_news_list";
    public static final String AIUI_ACTIVITY_LIST = AIUI + "/aiui_activity_list";
    public static final String AIUI_FRAGMENT_PUSH_LIST = AIUI + "/fragment_push_list";

    //detail
    private static final String DETAIL = "/detail";
    public static final String DETAIL_COMMON = DETAIL + "/common";
    /**
     * Written as a literal, but it starts with /detail, so it sits in the same group as the
     * DETAIL-built paths.
     */
    public static final String DETAIL_TOPIC ="/detail/DETAIL_TOPIC";
    public static final String DETAIL_PROVIDER = DETAIL + "/provider";
    public static final String DETAIL_PICTURE = DETAIL + "/picture";
    public static final String DETAIL_LINK = DETAIL + "/link";
    //音频
    public static final String DETAIL_AUDIO_DETAIL ="/detail/DETAIL_AUDIO_DETAIL";

    //fly
    public static final String FLY = "/fly";
    public static final String FLY_CARD ="/fly/FLY_CARD";

    //gov
    private static final String GOV = "/gov";
    public static final String GOV_MAIN = GOV + "/main";
    public static final String GOV_PROVIDER = GOV + "/provider";
    public static final String GOV_LIST = GOV + "/list";//具体政府
    public static final String GOV_HOME = GOV + "/home";//政府主页
    public static final String GOV_MORE_ORG = GOV + "/more_org";//更多部门
    public static final String GOV_ALL = GOV + "/all";//全部政府
    public static final String GOV_INFO = GOV + "/info";//政府详情
    public static final String GOV_MY_SUB = GOV + "/my_sub";//我的订阅
    public static final String GOV_LOCAL = GOV + "/local";
    public static final String GOV_LOCAL_MORE = GOV + "/local_more";
    public static final String GOV_SELECT_LOCAL = GOV + "/setect+local";
    public static final String GOV_MY_SUB_LIST_NEWS =  GOV + "/my_sub_listnews";//订阅政务列表
    /**
     * These literal /gov paths resolve in the same group as the GOV-built ones above.
     */
    public static final String GOV_REPLY_TYPE ="/gov/GOV_REPLY_TYPE";//回复列表
    public static final String GOV_REPLY_INFO ="/gov/GOV_REPLY_INFO";//回复详情
    public static final String GOV_INFO_LIST_FRAGMENT ="/gov/GOV_INFO_LIST_FRAGMENT";//过滤掉图文，只获取回复图片的表单
    public static final String GOV_JOIN ="/gov/GOV_JOIN";
    public static final String GOV_REPLY_SUBMIT_RESULT ="/gov/GOV_REPLY_SUBMIT";

    //live
    private static final String LIVE = "/live";
    public static final String LIVE_DETAIL = LIVE + "/live_detail";

    //main

    public static final String MAIN_PROVIDER = APP_MAIN + "/provider";
    /**
     * Despite its MAIN_ prefix this path is in the /news group, not under APP_MAIN like
     * MAIN_PROVIDER above, which resolves to /app/main/provider.
     */
    public static final String MAIN_VIDEO_FRAGMENT = "/news/fragment";

    //mine
    private static final String MINE = "/mine";
    public static final String MINE_ABOUT = MINE + "/about";
    public static final String MINE_READ_MODE = MINE + "/read_mode";
    public static final String MINE_PROVIDER = MINE + "/provider";
    public static final String MINE_SETTING_ACTIVITY = MINE + "/setting";
    public static final String MINE_FONT_SIZE = MINE + "/font_size";
    public static final String MINE_FEED_BACK = MINE + "/feed_back";
    public static final String MINE_READ_HISTORY = MINE + "/read_history";
    public static final String MINE_BAOLIAO = MINE + "/baoliao";
    public static final String MINE_FRAGMENT = MINE + "/mine_fragment";

    public static final String MINE_LIFE_SERVICE = MINE + "/life_service";//生活服务

    //news
    private static final String NEWS = "/news";
    public static final String NEWS_HOME = NEWS + "/home";
    public static final String NEWS_LIST = NEWS + "/list";
    public static final String NEWS_PROVIDER = NEWS + "/provider";
    public static final String NEWS_CHANNEL_EDIT = NEWS + "/channel_edit";
    public static final String NEWS_TOPIC = NEWS + "/topic";
    public static final String NEWS_RECOMMEND = NEWS + "/recommend";
    public static final String NEWS_SECOND_LIST = NEWS + "/second_list";
    public static final String NEWS_LOCAL = NEWS + "/local";
    public static final String NEWS_CHANNEL_NEWS = "/news/channle/news";

    public static final String NEWS_MY_HELP = "/news/myHelp";
    //开启新闻的搜索
    public static final String NEWS_SEARCH = NEWS + "/search";

    //新闻政务
    public static final String NEWS_GOV_MAIN_CONTENT ="/news/NEWS_GOV_MAIN_CONTENT";
    public static final String NEWS_GOV_RECOMMEND_NEWS = NEWS + "/gov_recommend_news";//首页推荐
    public static final String NEWS_GOV_SUBSCRIBE_NEWS = NEWS + "/gov_subscribe_news";//首页获取订阅新闻
    public static final String NEWS_GOV_DETAIL_CATEGORY_NEWS = NEWS + "/gov_detail_category_news";//获取订阅下的新闻类型

    public static final String NEWS_SELECT_LOCAL = "/news/NEWS_SELECT_LOCAL";

    // 一键切换语言
    public static final String NEWS_SWAP_LANGUAGE = NEWS + "/swap_language";

    //广播电台
    public static final String NEWS_LIVE_NOTICE = NEWS + "/NEWS_LIVE_NOTICE";
    //声音
    public static final String NEWS_AUDIO_LIST = NEWS + "/NEWS_AUDIO_LIST";
    //声音栏目
    public static final String NEWS_AUDIO_CATEGORY = NEWS + "/NEWS_AUDIO_CATEGORY";
    //声音专题
    public static final String NEWS_AUDIO_SUBJECT = NEWS + "/NEWS_AUDIO_SUBJECT";
    //政务人物
    public static final String NEWS_ASK_LIST = NEWS + "/NEWS_ASK_LIST";//问政列表
    //政务 24小时
    public static final String NEWS_24_PAGE = NEWS + "/NEWS_24_PAGE";
    //政务服务专栏
    public static final String NEWS_SERVICE_INDEX = NEWS + "/NEWS_SERVICE_INDEX";

    //点击视频 跳转到对应的 视频栏目
    public static final String NEWS_VIDEO_LIST = NEWS + "/video_list";
    //视频栏目
    public static final String NEWS_VIDEO_TAB = NEWS + "/NEWS_VIDEO_TAB";


    //屏显卡
    private static final String PAPER = "/paper";
    public static final String PAPER_FRAGMENT = PAPER + "/fragment";
    public static final String PAPER_DETAIL = PAPER + "/detail";
    public static final String PAPER_SELECT = PAPER + "/PAPER_SELECT";
    public static final String PAPER_ACTIVITY = PAPER + "/activity";

    //乐商券
    private final static String PAY = "/PAY";
    /**
     * The PAY prefix is uppercase; because paths compare exactly, /PAY and /pay would be different
     * routes and groups.
     */
    public static final String PAY_RED_PACKAGE = PAY + "/RED_PACKAGE";

    //quxian
    public static final String NEWS_QUXIAN = NEWS + "/quxian";

    /**
     * Built on NEWS, so this route resolves in the /news group together with NEWS_QUXIAN.
     */
    public static final String TIKTOK_ACTIVITY = NEWS + "/tiktok";

    //user_center
    private static final String USERCENTER = "/usercenter";
    public static final String USER_LOGIN = USERCENTER + "/login";
    public static final String USER_EDITINFO =USERCENTER +  "/editinfo";
    public static final String USER_CHANGE_NICKNAME =USERCENTER +  "/change_nick_name";
    public static final String USER_PROVIDER = USERCENTER + "/provider";
    public static final String USER_MYPOINTS =USERCENTER +  "/points";
    public static final String USER_INTEGRALEXCHANGE =USERCENTER +  "/IntegralExchange";
    public static final String USER_EXCHANGERESULTS =USERCENTER +  "/IntegralExchangeResults";
    public static final String USER_INTEGRALFORGIFTS =USERCENTER +  "/IntegralForGifts";
    public static final String USER_INTEGRALDETAILS =USERCENTER +  "/IntegralDetails";
    public static final String USER_EXCHANGERECORDS =USERCENTER +  "/ExchangeRecords";
    public static final String USER_COLLECTION =USERCENTER +  "/collection";
    public static final String USER_BIND_PHONE =USERCENTER +  "/provider"+"bind_phone";
    public static final String USER_AGREEMENT =USERCENTER +  "/agreement";
    public static final String USER_CANCEL_ACCOUNT =USERCENTER +  "/cancel_account ";

    //video
    private static final String VIDEO = "/video";
    public static final String VIDEO_PROVIDER = VIDEO + "/provider";
    public static final String VIDEO_DETAIL = VIDEO + "/detail";

    //voice
    private static final String VOICE = "/voice";
    public static final String VOICE_PROVIDER = VOICE + "/provider";

    //我的帮助
    public static final String USER_MY_HELP = USERCENTER +  "/myhelp";

    //comment
    private static final String COMMENT = "/comment";
    /**
     * Each path here is /comment plus one segment; for example, COMMENT_LIST is /comment/list.
     */
    public static final String COMMENT_PROVIDER = COMMENT + "/provider";
    public static final String COMMENT_LIST = COMMENT + "/list";
    public static final String COMMENT_EDIT = COMMENT + "/edit";
    public static final String COMMENT_MY_COMMENT = COMMENT + "/my_comment";
}
