/*
 * Feeds a RecyclerView of news rows, keeping the item list, the paging Page and two image flags
 * while a BaseNewsListHelper picks each row's view type, creates its holder and binds it. Data
 * comes in through setNewsGroups, which replaces the list, or addMoreData, which appends to it;
 * both convert a NewsGroup via AdapterUtils and keep the Page for getMaxId. The setters for list,
 * fragment, disposables and category only forward to the current helper, which reads those values
 * during binding.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.router.RouterDataManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class NewsListAdapter extends BaseQuickAdapter<NewsData, BaseViewHolder> {



    protected Context mContext;

    private boolean imageMode = true;
    private boolean isOnlyWifi = false;
    private RecyclerView mList;
    private BaseNewsListHelper newsListHelper;
    private Page page;


    public NewsListAdapter(Context context) {
        // Layout id 0 is passed because rows are never inflated by the base class;
        // onCreateDefViewHolder builds them through the helper.
        super(0, null);
        mContext = context;
        // Default helper. A later setNewsListHelper swaps it out and hands the new one mList,
        // which is still null if setList has not run yet.
        newsListHelper = new NewsListHelper();
        // Both router results are cast to boolean, so each must come back as a non-null Boolean or
        // the constructor throws.
        isOnlyWifi = (boolean) RouterDataManager.doMineMethod(context, "isWifiLoadImageEnable", null);
        imageMode = (boolean) RouterDataManager.doMineMethod(context, "getImageMode", null);
    }





    /**
     * 设置 列表的辅助类 用来处理不同的item类型
     */
    public void setNewsListHelper(BaseNewsListHelper newsListHelper) {
        this.newsListHelper = newsListHelper;
        this.newsListHelper.setRecyclerView(mList);
        this.newsListHelper.setAdapter(this);
    }


    /**
     * 获取新闻list数据
     * @return List<NewsData>
     */
    public List<NewsData> getNewsGroups() {

        return mData;
    }


    /**
     * 设置新闻list数据,替换当前数据
     * @param newsGroup newsGroup
     */
    public void setNewsGroups(NewsGroup newsGroup, Page page) {
        this.page = page;
        List<NewsData> tmp = AdapterUtils.convertData(mContext, newsGroup);
        setNewData(tmp);
    }


    /**
     * 设置列表视图
     *
     * @param thisList recycler
     */
    public void setList(RecyclerView thisList) {
        mList = thisList;
        newsListHelper.setRecyclerView(thisList);
        newsListHelper.setAdapter(this);
    }


    /**
     * 设置 rxjava 集合 ,由于部分holder要自己管理rxjava
     *
     * @param disposable List<Disposable>
     */
    public void setDisposable(List<Disposable> disposable) {
        newsListHelper.setDisposable(disposable);
    }

    /**
     * 设置 父组件
     *
     * @param fragment Fragment
     */
    public void setFragment(Fragment fragment) {
        newsListHelper.setFragment(fragment);
    }

    public void setBelongCategoryId(String belongCategoryId) {
        newsListHelper.setBelongCategoryId(belongCategoryId);
    }

    /**
     * 追加数据,用于加载更多
     * @param newsGroup newsGroup
     * @param page Page
     */
    public void addMoreData(NewsGroup newsGroup, Page page) {
        this.page = page;
        // Unlike setNewsGroups, the current items are passed to the conversion along with the new
        // group, and only the converted result is appended.
        List<NewsData> tmp = AdapterUtils.convertData(mContext, newsGroup, getData());
        addData(tmp);

    }

    /**
     * 新闻数据页码
     * @return String
     */
    public String getMaxId() {
        // Gives the next cursor of the most recently stored page, or null before setNewsGroups or
        // addMoreData has run.
        String maxId = null;
        if (page != null) {
            maxId = page.getNext();
        }
        return maxId;
    }



    @Override
    protected int getDefItemViewType(int position) {
        // The returned value is the helper's layout id for this item and comes back to
        // onCreateDefViewHolder as viewType.
        return newsListHelper.type(mData.get(position));
    }

    @Nullable
    @Override
    public NewsData getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {

        return newsListHelper.createViewHolder(viewType, parent, mContext);
    }

    @Override
    protected void onBindDefViewHolder(BaseViewHolder helper, NewsData item, int adjPosition) {

        // The current flags are passed on every bind, so a changed flag shows up on a row once
        // that row is rebound.
        newsListHelper.onBindViewHolder(helper, adjPosition, item, mContext, isOnlyWifi, imageMode);

    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration follows attach and detach, so the two subscriber methods receive events
        // only while a RecyclerView uses this adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);

    }

    /**
     * 接收 读图模式
     *
     * @param mode Boolean
     */
    @Subscriber(tag = "tag_image_mode")
    public void readMode(Object mode) {
        // The payload must be a Boolean, because null or another type throws on this cast.
        // notifyDataSetChanged then rebinds every row so that onBindDefViewHolder passes the new
        // mode.
        imageMode = (boolean) mode;
        notifyDataSetChanged();
    }

    /**
     * 接收 仅在wifi下加载图片
     *
     * @param onlyWifi Boolean
     */
    @Subscriber(tag = "tag_only_wifi")
    public void onlyWifi(Object onlyWifi) {
        // Same contract as readMode: a Boolean payload, then a full rebind carries the new value
        // to the rows.
        isOnlyWifi = (boolean) onlyWifi;
        notifyDataSetChanged();
    }


    @Override
    public void addAnimation(RecyclerView.ViewHolder holder) {
        super.addAnimation(holder);
        // The helper's per-holder start work runs after the base animation and is skipped while no
        // helper is set.
        if (newsListHelper != null) {

            newsListHelper.addAnimation(holder);
        }
    }

    @Override
    public void removeAnimation(RecyclerView.ViewHolder holder) {
        super.removeAnimation(holder);
        if (newsListHelper != null) {
            newsListHelper.removeAnimation(holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // After the base adapter's handling, the holder itself is told it was recycled.
        holder.onViewRecycled(holder);
    }
}
