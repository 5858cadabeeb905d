/*
 * Extends the news list helper with an "org" row type. An item whose view type is "org" maps to
 * BaseTypeOrgViewHolder's layout id, which then serves as its view type. createViewHolder builds
 * that holder for it. Before the usual binding, the holder is given the adapter's item count.
 * Every other type goes to the parent helper.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.adapter.NewsListHelper;

public class GovListHelper extends NewsListHelper {

    /**
     * Matched against NewsData.getViewType() with equals, so a null view type falls through to the
     * parent.
     */
    public static final String VIEW_TYPE_ORG = "org";

    @Override
    public int type(NewsData data) {
        // The layout id doubles as the view type, so it must not clash with the types the parent
        // returns.
        if (VIEW_TYPE_ORG.equals(data.getViewType())) {
            return BaseTypeOrgViewHolder.LAYOUT_ID;
        }
        return super.type(data);
    }

    @Override
    public BaseViewHolder createViewHolder(int type, ViewGroup parent, Context context) {
        // Any type other than the org layout id is built by the parent helper.
        if (type == BaseTypeOrgViewHolder.LAYOUT_ID) {
            return BaseTypeOrgViewHolder.newInstance(context);
        }
        return super.createViewHolder(type, parent, context);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, NewsData data, Context context, boolean isOnlyWifi, boolean imgMode) {
        // The size is passed only when the list, its adapter and the adapter's data all exist and
        // the adapter is a BaseQuickAdapter. Binding then continues in the parent in every case.
        if (holder instanceof BaseTypeOrgViewHolder && recyclerView != null && recyclerView.getAdapter() != null &&
                recyclerView.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
            if (adapter.getData() != null){
                ((BaseTypeOrgViewHolder) holder).setSize(adapter.getData().size());
            }
        }
        super.onBindViewHolder(holder, position, data, context, isOnlyWifi, imgMode);
    }
}
