/*
 * Turns list items into navigation. News items go to the shared detail dispatcher, and read state
 * is reported to the mine module by a method-name string. Service entries are routed by their type
 * code to a web page, the /mine/baoliao route, a scheme URL or the article path. Every method is
 * static, and the class keeps no state.
 */
package com.ixvatro.news.common;

import android.content.Context;
import android.os.Bundle;

import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.pdweb.SchemeRouter;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.service.ServiceItem;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.HashMap;

/**
 * 新闻模块打开文章相关逻辑
 */
public class NewsOpenHelper {

    /**
     * 打开文章并记录已读
     *
     * @param context
     * @param data
     */
    public static void openAndReadStatus(Context context, NewsData data) {
        // Opens the article before recording it as read, and the read record is tagged with the
        // item's own belonging category.
        open(context, data);
        addReadStatus(context, data, data.getBelongCategoryId());
    }

    /**
     * 打开文章
     *
     * @param context
     * @param data
     */
    public static void open(Context context, NewsData data) {
        // A null item does nothing, so there is no navigation and no error.
        if (data == null) {
            return;
        }
        String shareUrl = data.getShareUrl();
        // For items of type "link", the external link replaces the share URL. An item whose type
        // is "news", say, keeps getShareUrl, while a "link" item passes getLink on.
        if ("link".equals(data.getType())) {
            shareUrl = data.getLink();
        }
        // The last argument is always null here. All other article details come straight from the
        // item.
        DispatchContentHelper.openDetailRec(context,
                data.getArticleId(),
                data.getType(),
                data.getSysCode(),
                data.getCategoryId(),
                shareUrl,
                data.getRequestId(), data.getViewType(),
                null);
    }


    /**
     * 记录已读消息
     *
     * @param context
     * @param data
     * @param belongCategoryId
     */
    public static void addReadStatus(Context context, NewsData data, String belongCategoryId) {
        // A null item records nothing.
        if (data == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", data.getArticleId());
        params.put("type", data.getType());
        params.put("sysCode", data.getSysCode());
        params.put("title", data.getListTitle());
        // belongCategoryId is sent only when CheckUtils.isNoEmptyStr accepts it, so an absent
        // value leaves the key out instead of sending it empty.
        if (CheckUtils.isNoEmptyStr(belongCategoryId)) {
            params.put("belongCategoryId", belongCategoryId);
        }
        // The mine module is reached through RouterDataManager by the string "saveReadStatus", so
        // that name must match what the mine side handles.
        RouterDataManager.doMineMethod(context, "saveReadStatus", params);
    }

    public static void openService(Context context, ServiceItem data) {
        // Literal-first comparisons mean a null type matches no branch and falls to the article
        // path at the end.
        if ("0".equals(data.getType())) {
            Bundle bundle = new Bundle();
            bundle.putString("url", data.getRedirectUrl());
            bundle.putString("title", data.getName());
            bundle.putBoolean("showMore", false);
            RouterHelper.open(context, "/detail/link", bundle);
        } else if ("2".equals(data.getType())) {
            RouterHelper.open(context, "/mine/baoliao");
        } else if ("3".equals(data.getType())) {
            SchemeRouter.router(context, data.getRedirectUrl(), true);
        } else {
            // Covers every other type code. A minimal NewsData gets only articleType, sysCode and
            // articleId, and open then passes whatever NewsData holds by default for the share
            // URL, category, request id and view type.
            NewsData entity = new NewsData();
            entity.setType(data.getArticleType());
            entity.setSysCode(data.getSysCode());
            entity.setArticleId(data.getArticleId());
            NewsOpenHelper.open(context, entity);
        }
    }

}
