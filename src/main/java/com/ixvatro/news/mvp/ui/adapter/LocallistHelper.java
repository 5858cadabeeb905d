/*
 * Local-channel helper with two row layouts: rows whose view type is "localtitle" get type 0 and a
 * BaseTypeLocalTitleViewHolder, and all others get type 1 and a BaseTypeNewsViewHolder. Binding
 * passes the whole row to the holder and ignores the two flags.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLocalTitleViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeNewsViewHolder;

/**
 * 描述： 本地频道列表数据层,对每个type有什么不一样的处理
 */

public class LocallistHelper extends BaseNewsListHelper {
    @Override
    public int type(NewsData newsData) {
        // The constant comes first in equals, so a null view type is accepted and counts as a news
        // row.
        if ("localtitle".equals(newsData.getViewType())) {
            return 0;
        }

        return 1;
    }

    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent, Context mContext) {
        if (viewType == 0) {
            return BaseTypeLocalTitleViewHolder.newInstance(mContext);
        } else {
            return BaseTypeNewsViewHolder.newInstance(mContext, parent);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, NewsData newsData, Context mContext, boolean isOnlyWifi, boolean isImgMode) {
        holder.setView(newsData, position, mContext);
    }


}
