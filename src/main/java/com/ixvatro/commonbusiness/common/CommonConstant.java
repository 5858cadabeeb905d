/*
 * Holds the string keys the client compares against content, display and system codes, plus a few
 * mutable switches. The values are plain literals, so matching code must use these exact
 * spellings. Several names share one value: SUBJECT_IMAGE and TYPE_IMAGE are both image, NORMAL
 * and TYPE_NORMAL are both normal, TYPE_ASK and SYSCODE_ASK are both threads, and TYPE_LIVE and
 * SYSCODE_LIVE are both live. An equality test cannot tell those pairs apart. PROJECT_CODE repeats
 * the pjCode literal that GlobalConfiguration sends with every request; the two are not linked, so
 * changing one leaves the other as it was.
 */
package com.ixvatro.commonbusiness.common;

import com.ixvatro.arms.base.BaseApplication;

/**
 * Description: 客户端公共常量
 */

public class CommonConstant {

    //项目代码
    public static final String PROJECT_CODE = "hljrb";

    /**
     * Computed once, when the class is first initialized, from the package name of the context
     * BaseApplication returns at that moment; for example, a package a.b gives
     * a.b.articledetail.action.
     */
    public static final String DETAIL_INTENT_ACTION = BaseApplication.getContext().getPackageName()+".articledetail.action";

    public static final String LIST_BIG_IMAGE = "listbigimage";

    public static final String SUBJECT_IMAGE = "image";

    public static final String SUBJECT_BIG_IMAGE = "bigimage";

    public static final String SUBJECT_IMAGE_NO_LINK = "smallimg";

    public static final String SUBJECT_CYCLE = "carouselcard";

    public static final String SUBJECT_LIST = "subjectlist";

    public static final String NO_IMAGE = "noimage";

    public static final String TOP_NEWS = "topnews";

    public static final String TYPE_LINK = "link";

    public static final String TYPE_IMG = "img";

    public static final String TYPE_VIDEO = "video";

    public static final String TYPE_LIVE = "live";

    public static final String TYPE_THEME = "theme";

    public static final String TYPE_SUBJECT = "subject";

    public static final String TYPE_COMMON = "common";

    public static final String TYPE_AUDIO = "audio";

    /**
     * Unlike most keys here, this one, TYPE_GOV_SINGLE and the VIEW_TYPE_ keys use their own
     * constant name as the value.
     */
    public static final String TYPE_24_NEWS = "TYPE_24_NEWS";

    public static final String NORMAL = "normal";

    public static final String THREE = "three";

    public static final String TYPE_LEADER = "leader";

    public static final String TYPE_GOV_SINGLE = "TYPE_GOV_SINGLE";
    public static final String TYPE_GOV_NEWS = "gov_news";
    public static final String TYPE_GOV_INFO = "gov_info";
    public static final String TYPE_GOV_HEADER = "gov_haader";
    public static final String TYPE_GOV_EMPTY = "gov_empty";
    public static final String TYPE_GOV_UNSUB = "gov_unsub";
    public static final String TYPE_IMAGE = "image";


    public static final String TYPE_NORMAL = "normal";
    public static final String TYPE_CARD = "card";
    public static final String TYPE_HELP = "help";
    public static final String TYPE_ASK = "threads";



    public static final String TYPE_AUDIO_SUBJECT = "audio_subject";

    public static final String TYPE_ADVERT = "advert";


    public static final String SYSCODE_ARTICLE = "article";
    public static final String SYSCODE_LIVE = "live";
    public static final String SYSCODE_ASK = "threads";
    public static final String SYSCODE_SUBJECT = "subject";
    public static final String SYSCODE_FILM = "film";
    public static final String SYSCODE_GOV = "gov";
    public static final String SYSCODE_THEME = "theme";
    public static final String SYSCODE_PAPER = "paper";
    public static final String SYSCODE_CARD = "card";

    public static final String SYSCODE_AUDIO_SUBJECT = "audio_subject";

    //是否编译base
    public static boolean BASE_APP = false;

    public static final String COMMON_AIUI_SETTING_CHANGE_FONT_SIZE = "common_aiui_setting_change_font_size";
    public static final String COMMON_AIUI_COMMENT_MINE = "common_aiui_comment_mine";

    public final static String COMMON_AIUI_INTENT_KEY = "common_aiui_intent_key";

    public static final String VIEW_TYPE_SERVICE_TOP = "VIEW_TYPE_SERVICE_TOP";

    public static final String VIEW_TYPE_SERVICE = "VIEW_TYPE_SERVICE";

    /**
     * Non-final statics, like BASE_APP: any code can flip them at run time, and every reader sees
     * the current value.
     */
    public static boolean show24News = false;
    public static boolean showOrgRecommend = false;
}
