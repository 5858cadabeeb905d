package com.ixvatro.commonsdk.utils.recommend;

import android.content.Context;

import com.ixvatro.commonsdk.utils.StatisticsUtil;

import java.util.HashMap;

/**
 * 推荐效果反馈: 用户对推荐内容的浏览、收藏、点赞、分享、评论和搜索，以 rec_ 开头的统计事件上报，
 * 带上推荐请求的 requestId（不是推荐来的内容为空）.
 */
public class RecommendAnalysisUtils {

    private static void event(Context context, String eventId, String articleId, String requestId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("articleId", articleId == null ? "" : articleId);
        params.put("requestId", requestId == null ? "" : requestId);
        StatisticsUtil.onEvent(context, eventId, params);
    }

    public static void eventView(Context context, String articleId, String requestId) {
        event(context, "rec_view", articleId, requestId);
    }

    public static void eventCollect(Context context, String articleId, String requestId) {
        event(context, "rec_collect", articleId, requestId);
    }

    public static void eventLike(Context context, String articleId, String requestId) {
        event(context, "rec_like", articleId, requestId);
    }

    public static void eventShare(Context context, String articleId, String requestId) {
        event(context, "rec_share", articleId, requestId);
    }

    public static void eventComment(Context context, String articleId, String requestId) {
        event(context, "rec_comment", articleId, requestId);
    }

    public static void eventSearchClick(Context context, String articleId) {
        event(context, "rec_search_click", articleId, "");
    }

    /**
     * @param keyword   搜索词
     * @param category  搜索范围（栏目），可为空
     * @param requestId 推荐请求ID，可为空
     */
    public static void eventSearch(Context context, String keyword, String category, String requestId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword == null ? "" : keyword);
        params.put("category", category == null ? "" : category);
        params.put("requestId", requestId == null ? "" : requestId);
        StatisticsUtil.onEvent(context, "rec_search", params);
    }
}
