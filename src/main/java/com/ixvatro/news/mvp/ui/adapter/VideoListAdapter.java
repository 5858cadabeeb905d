/*
 * Shows NewsData items as dark video rows, all of a single view type. setNewsGroups replaces the
 * rows and addMoreData appends them; both convert a NewsGroup through AdapterUtils.convertData and
 * store the response Page. getMaxId exposes that page's next cursor for the following request.
 * Each bind passes the stored RecyclerView to the holder, so setRecyclerView should be called
 * before rows are bound.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeVideoDarkViewHolder;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<NewsData, BaseViewHolder> {

    private RecyclerView recyclerView;
    private Context      context;
    private Page         page;

    public VideoListAdapter(Context context) {
        super(null);
        this.context = context;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Every row has type 0, so only one holder kind is ever created.
        return 0;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // parent is not used; the holder is inflated from the context alone.
        return BaseTypeVideoDarkViewHolder.newInstance(context);
    }

    @Override
    protected void onBindDefViewHolder(BaseViewHolder helper, NewsData item, int adjPosition) {
        helper.setRecycleView(recyclerView);
        helper.setView(item, adjPosition, context);
    }


    public void setNewsGroups(NewsGroup newsGroup, Page page) {
        this.page = page;
        List<NewsData> tmp = AdapterUtils.convertData(mContext, newsGroup);
        setNewData(tmp);
    }

    public void addMoreData(NewsGroup newsGroup, Page page) {
        this.page = page;
        // The current rows are passed so the conversion can take the items already shown into
        // account.
        List<NewsData> tmp = AdapterUtils.convertData(mContext, newsGroup, getData());
        addData(tmp);
    }


    /**
     * Returns null before any page has been stored.
     */
    public String getMaxId() {
        String maxId = null;
        if (page != null) {
            maxId = page.getNext();
        }
        return maxId;
    }

}
