/*
 * Helpers that the list view holders share to tie titles to read tracking. setTitle shows a title
 * and colours it by whether the article is recorded as read, and addReadStatus records an article
 * as read. Both call RouterDataManager.doMineMethod, so the read store sits behind that router
 * call.
 */
package com.ixvatro.paper.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.paper.bean.PaperItemData;
import com.ixvatro.router.RouterDataManager;

import java.util.HashMap;

public class AdapterUtils {


    public static void setTitle(Context  context, TextView title, PaperItemData itemData,String belongCategoryId) {
        if (title == null) return;
        // Cleared first so a recycled view shows no stale title. When the data is null or the
        // title is empty, the text colour is left as it was.
        title.setText("");
        if (itemData == null) {
            return;
        }

        if (CheckUtils.isEmptyStr(itemData.getTitle())) {
            return;
        }
        title.setText(itemData.getTitle());
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", itemData.getArticleId());
        params.put("belongCategoryId",belongCategoryId);
        // The router result is cast to boolean, so "queryReadStatus" has to return a Boolean; a
        // null result would throw on unboxing.
        boolean  haveRead = (boolean) RouterDataManager.doMineMethod(context, "queryReadStatus", params);

        if (haveRead) {

            // Read titles are grey, and unread ones are near-black.
            title.setTextColor(Color.parseColor("#AFAFAF"));
        } else {
            title.setTextColor(Color.parseColor("#222222"));

        }

    }


    public static void addReadStatus(Context  context, PaperItemData paperVideoData,String belongCategoryId) {
        if (paperVideoData == null) {
            return ;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", paperVideoData.getArticleId());
        // The sysCode value is sent under both "type" and "sysCode".
        params.put("type", paperVideoData.getSysCode());
        params.put("sysCode", paperVideoData.getSysCode());
        params.put("title", paperVideoData.getTitle());
        params.put("belongCategoryId",belongCategoryId);

        RouterDataManager.doMineMethod(context, "saveReadStatus",params);

    }

}
