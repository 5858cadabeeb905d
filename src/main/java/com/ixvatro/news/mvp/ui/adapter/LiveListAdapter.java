/*
 * Live-stream list adapter that picks one of four holders for each row from the row's view-type
 * string, then binds the whole NewsData to it. getDefItemViewType turns the string into a holder's
 * LAYOUT_ID and onCreateDefViewHolder maps that id back to the holder, so both methods must list
 * the same holders. isFixedViewType reports three of these ids as fixed types and asks the parent
 * adapter about every other id.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLiveBackViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLiveNoticeViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLiveTitleViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLiveViewHolder;

/**
 * * 描述：  直播列表adapter
 */

public class LiveListAdapter extends NewsListAdapter {
    public LiveListAdapter(Context context) {
        super(context);
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {

        // The final else covers BaseTypeLiveViewHolder.LAYOUT_ID and any id not listed here.
        if (BaseTypeLiveTitleViewHolder.LAYOUT_ID == viewType) {
            return BaseTypeLiveTitleViewHolder.newInstance(mContext, parent);
        } else if (BaseTypeLiveBackViewHolder.LAYOUT_ID == viewType) {
            return BaseTypeLiveBackViewHolder.newInstance(mContext, parent);
        } else if (BaseTypeLiveNoticeViewHolder.LAYOUT_ID == viewType) {
            return BaseTypeLiveNoticeViewHolder.newInstance(mContext, parent);
        } else {
            return BaseTypeLiveViewHolder.newInstance(mContext, parent);
        }
    }

    @Override
    protected void onBindDefViewHolder(BaseViewHolder holder, NewsData item, int position) {
        holder.setView(item, position, mContext);
    }


    @Override
    protected int getDefItemViewType(int position) {
        NewsData newsData = getItem(position);
        String type = newsData.getViewType();
        // The strings are holder class names; a null or unknown value, such as "live", falls back
        // to BaseTypeLiveViewHolder.
        if ("BaseTypeLiveTitleViewHolder".equals(type)) {
            return BaseTypeLiveTitleViewHolder.LAYOUT_ID;
        } else if ("BaseTypeLiveBackViewHolder".equals(type)) {
            return BaseTypeLiveBackViewHolder.LAYOUT_ID;
        } else if ("BaseTypeLiveNoticeViewHolder".equals(type)) {
            return BaseTypeLiveNoticeViewHolder.LAYOUT_ID;
        }
        return BaseTypeLiveViewHolder.LAYOUT_ID;
    }

    /**
     * 根据类型判断当前的类型是否被占用
     *
     * @param type the type
     * @return the boolean
     */
    @Override
    public boolean isFixedViewType(int type) {
        // The notice, title and live ids return true directly; any other id, the live-back id
        // included, is decided by NewsListAdapter.isFixedViewType.
        return BaseTypeLiveNoticeViewHolder.LAYOUT_ID == type ||
                BaseTypeLiveTitleViewHolder.LAYOUT_ID == type ||
                BaseTypeLiveViewHolder.LAYOUT_ID == type ?
                true : super.isFixedViewType(type);

    }
}
