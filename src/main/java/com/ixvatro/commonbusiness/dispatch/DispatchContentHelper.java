/*
 * Builds a Bundle of article parameters and routes to a detail or list page chosen mainly from the
 * content type, with the system flag checked partway through the type checks. The shorter
 * overloads fill the arguments they lack with empty strings and all funnel into the
 * twelve-argument openDetail. That method picks a router path and hands it to RouterHelper. Link
 * items go to the link page when the URL is a vote; otherwise they are first offered to
 * SchemeRouter and reach the common detail page only when SchemeRouter returns false. The callback
 * fires only when RouterHelper reports success.
 */
package com.ixvatro.commonbusiness.dispatch;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.pdweb.SchemeRouter;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterCallBack;

public class DispatchContentHelper {

    /**
     * Forwards paper_date and current_column, with app_model, rec_requestid and viewType all
     * passed as empty strings.
     */
    public static void openDetail(Context context, String contId, String type, String flag,
                                  String categoryId, String url, String paper_date, DispatchCallback callback, String current_column) {
        openDetail(context, contId, type, flag, categoryId, url, paper_date, "", current_column, "", "", callback);
    }

    /**
     * Recommendation variant: only rec_requestid is forwarded, and paper date, app_model, column
     * and viewType are left empty.
     */
    public static void openDetailRec(Context context, String contId, String type, String flag,
                                     String categoryId, String url, String rec_requestid, DispatchCallback callback) {
        openDetail(context, contId, type, flag, categoryId, url, "", "", "", rec_requestid, "", callback);
    }

    public static void openDetail(Context context, String contId, String type, String flag,
                                  String categoryId, String url, DispatchCallback callback) {
        openDetail(context, contId, type, flag, categoryId, url, "", "", "", "", "", callback);
    }

    public static void openDetail(Context context, String contId, String type, String flag,
                                  String categoryId, String url, String paper_date, DispatchCallback callback) {
        openDetail(context, contId, type, flag, categoryId, url, paper_date, "",
                "", "", "", callback);
    }

    public static void openDetailRec(Context context, String contId, String type, String flag,
                                     String categoryId, String url, String rec_requestid, String viewType, DispatchCallback callback) {
        openDetail(context, contId, type, flag, categoryId, url, "", "", "", rec_requestid, viewType, callback);
    }

    /**
     * 跳转到详情页的方法
     *
     * @param context        上下文
     * @param contId         流水号
     * @param type           文章类型
     * @param flag           系统标识
     * @param categoryId     分类id
     * @param url            跳转url
     * @param paperDate      标题/报纸名称
     * @param app_model      应用模式
     * @param currentColumn  当前栏目
     * @param rec_requestid  推荐请求id
     * @param viewType       列表内容type
     * @param callback       回调
     */
    public static void openDetail(Context context, String contId, String type, String flag, String categoryId,
                                  String url, String paperDate, String app_model, String currentColumn,
                                  String rec_requestid, String viewType, DispatchCallback callback) {
        // A null context returns at once, so no navigation happens and the callback is never
        // called.
        if (null == context) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("articleId", contId);
        bundle.putString("categoryId", categoryId);
        bundle.putString("sysCode", flag);
        bundle.putString("url", url);
        bundle.putString("type", type);
        bundle.putString("current_column", currentColumn);

        bundle.putString("app_model", app_model);
        bundle.putString("paperName", paperDate);
        bundle.putString("rec_requestid", rec_requestid);
        bundle.putString("viewType", viewType);

        // The path stays empty only in the link branch, when SchemeRouter has already handled the
        // URL.
        String path = "";
        // The order of the checks decides the route. The "paper" flag is tested only after common,
        // video, threads, audio and theme have been ruled out, so type "subject" with flag "paper"
        // goes to /detail/common, not /news/topic.
        if ("common".equals(type)
                || "video".equals(type)
                || "threads".equals(type)) {//普通文章
            path = "/detail/common";
        } else if ("audio".equals(type)) {//音频
            //跳转音频
            path = "/detail/DETAIL_AUDIO_DETAIL";
        } else if ("theme".equals(type)) { //主题活动

            path = "/detail/DETAIL_TOPIC";
        } else if ("paper".equals(flag)) {//电子报
            path = "/detail/common";
        } else if ("subject".equals(type)) { //专题
            path = "/news/topic";
            //跳转2级列表
        } else if ("card".equals(type)) {
            // Card lists reuse contId as cardId and paperDate as cardName, on top of the articleId
            // and paperName keys already set.
            bundle.putString("cardId", contId);
            bundle.putString("cardName", paperDate);
            path = "/news/second_list";
            //音频专题
        } else if ("audio_subject".equals(type)) {
            path = "/news/NEWS_AUDIO_SUBJECT";

            //图集
        } else if ("image".equals(type)) {

            path = "/detail/picture";

            //直播
        } else if ("live".equals(type)) {
            path = "/live/live_detail";
            //链接
        } else if ("link".equals(type)) {
            if (isVote(url)) {
                //投票
                path = "/detail/link";
            } else {
                // A true result means SchemeRouter took over the URL itself, so path stays empty
                // and RouterHelper is not called.
                boolean result = SchemeRouter.router(context, url, false);
                if (!result) {
                    //H5跳转详情
                    path = "/detail/common";
                }
            }
        } else {
            //普通文章
            path = "/detail/common";
        }

        // Skips routing when no path was chosen; in that case the callback is also not called.
        if (CheckUtils.isNoEmptyStr(path)) {
            RouterHelper.open(context, path, bundle, new RouterCallBack() {
                @Override
                public void onRouterSuccess(String page) {
                    if (null != callback) {
                        callback.onSuccess();
                    }
                }

                // Routing failures are swallowed, and the caller gets no signal.
                @Override
                public void onRouterFailed(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Notified once, after a successful route; there is no failure method.
     */
    public interface DispatchCallback {
        void onSuccess();
    }

    /**
     * 判断是否投票链接
     */
    public static boolean isVote(String url) {
        // Returns true only for a non-empty URL whose query holds type=vote. For example, a URL
        // ending in "?type=vote" gives true, while a null or empty URL gives false.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String type = uri.getQueryParameter("type");
            return "vote".equals(type);
        }
        return false;
    }
}
