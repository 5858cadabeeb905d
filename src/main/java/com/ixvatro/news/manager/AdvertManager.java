package com.ixvatro.news.manager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.router.RouterHelper;

/**
 * 列表广告的点击: 有链接的打开链接页, 否则按文章打开.
 */
public class AdvertManager {

    public static void jump(Context context, NewsData newsData) {
        if (newsData == null) {
            return;
        }
        if (!TextUtils.isEmpty(newsData.getLink())) {
            Bundle bundle = new Bundle();
            bundle.putString("url", newsData.getLink());
            bundle.putString("title", newsData.getListTitle());
            RouterHelper.open(context, "/detail/link", bundle);
        } else {
            NewsOpenHelper.open(context, newsData);
        }
    }
}
