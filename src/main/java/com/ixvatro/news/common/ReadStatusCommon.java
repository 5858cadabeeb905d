/*
 * Holds the category keys and prefixes that tag read-status records, plus a helper that asks the
 * "mine" module, through RouterDataManager, to delete read status for one category.
 */
package com.ixvatro.news.common;

import android.content.Context;

import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.router.RouterDataManager;

import java.util.HashMap;

public class ReadStatusCommon {
    public static String KEY_BELONG = "belongCategory";
    public static String NEWS_HOME = "news_home_";
    public static String NEWS_CHANNEL = "news_channel_";
    public static String NEWS_CHANNEL_SUB = "news_channel_sub_";
    public static String NEWS_CARD = "news_card_";
    public static String NEWS_SUBJECT = "news_subject_";
    public static String GOV_SUBSCRIBE = "gov_subscribe";
    public static String GOV_RECOMMEND = "gov_recommend";
    public static String GOV_DETAIL_LOCAL = "gov_detail_local";
    public static String GOV_DETAIL_GOV = "gov_detail_local";


    /**
     * Does nothing while offline, and nothing is queued for later; online, the id is sent under
     * the "belongCategoryId" key to the "deleteReadStatus" action.
     */
    public static void deleteCurrentReadStatus(Context context, String belongCategoryId) {
        if (!NetworkUtils.isNetConnected(context)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("belongCategoryId", belongCategoryId);
        RouterDataManager.doMineMethod(context,"deleteReadStatus", params);
    }

}
