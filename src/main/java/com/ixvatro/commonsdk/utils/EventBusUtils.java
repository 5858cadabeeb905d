/*
 * Central list of event tags plus thin wrappers over the default EventBus, so senders and
 * subscribers agree on the tag strings that route each posted object.
 */
package com.ixvatro.commonsdk.utils;

import org.simple.eventbus.EventBus;

public class EventBusUtils {

    /**
     * Delivery is matched on the string value, not the constant's name, and several values differ
     * from their names (TAG_NIGHT_MODE is tag_night), so both sides should use these constants.
     * Every value here is distinct, so no two tags collide.
     */
    public static final String TAG_SHOW_PAPER = "showPaper";
    public static final String TAG_USER_QIANDAO = "TAG_USER_QIANDAO";
    public static final String TAG_SEARCH = "TAG_SEARCH";
    public static final String TAG_REFRESH_JIFEN = "TAG_REFRESH_JIFEN";
    public static final String TAG_PAPER_SHOW_SHARE = "TAG_PAPER_SHOW_SHARE";
    public static final String TAG_REFRESH_HOT_WORD = "TAG_REFRESH_HOT_WORD";
    public static final String TAG_HOME_TAB = "TAG_HOME_TAB";
    public static final String TAG_INTENT_HOT_WORD_DATA = "TAG_INTENT_HOT_WORD_DATA";
    public static final String TAG_DETAIL_CLICK_LIKE = "TAG_DETAIL_CLICK_LIKE";
    public static final String TAG_SEARCH_RESULT = "TAG_SEARCH_RESULT";
    public static final String TAG_LOGIN_STATUS = "TAG_LOGIN_STATUS";
    public static final String TAG_REFRESH_ASK_COUNT = "TAG_REFRESH_ASK_COUNT";
    public static final String TAG_FLY_SELECT_CARD = "TAG_FLY_SELECT_CARD";
    public static final String TAG_FLY_CARD_LOAD_DATA = "TAG_FLY_CARD_LOAD_DATA";
    public static final String TAG_FLY_CLEAR_LIST = "TAG_FLY_CLEAR_LIST";
    public static final String TAG_JIN_GUAN_HAO_SHOW_RANDOM = "tag_gov_show_random";
    public static final String TAG_JIN_GUAN_HAO_SUB_AND_REC_ADAPTER_NOTIFY = "jinguanhao_adapternotify";
    public static final String TAG_ONLY_WIFI = "tag_only_wifi";
    public static final String TAG_NIGHT_MODE = "tag_night";
    public static final String TAG_IMAGE_MODE = "tag_image_mode";
    /**
     * 爱语言自动识别到文字模式
     */
    public static final String TAG_AIUI_ADD_TEXT_MODE = "tag_aiui_add_text_mode";
    /**
     * 照片上传成功更新本地
     */
    public static final String TAG_UPDATE_LOCAL = "tag_update_local";
    public static final String TAG_TIKTOK_COMMENT_CHANGE = "tag_tiktok_comment_change";

    public static void sendMessage(Object eveneMsg, String tag) {
        // A null message is dropped silently rather than posted.
        if (eveneMsg == null) return;
        EventBus.getDefault().post(eveneMsg, tag);
    }

    /**
     * Pair each register with an unregister on the same object; the object receives tagged events
     * only in between.
     */
    public static void register(Object any) {
        EventBus.getDefault().register(any);
    }

    public static void unregister(Object any) {
        EventBus.getDefault().unregister(any);
    }
}
