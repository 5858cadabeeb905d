/*
 * Feeds a RecyclerView with NewsData cards plus one trailing loading footer. setData replaces the
 * contents and page info, addData appends a further page, and both refresh the whole list. Each
 * row's view type comes from its position and the item's type string, and onCreateViewHolder maps
 * that type to a news, subject or loading holder. The stored Page decides whether the footer can
 * load more and supplies the id for the next request.
 */
package com.ixvatro.fly.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.news.bean.NewsData;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器
 */
public class FlyListAdapter extends RecyclerView.Adapter<BaseTypeFlyViewHolder<NewsData>> {
  private List<NewsData> list = new ArrayList<>();//列表数据
  /**
   * Number of extra footer rows after the data; getItemCount adds it, and getItemViewType treats
   * the last position as the loading footer.
   */
  private int loadingCount = 1;//Loading
  /**
   * Static, so one value is shared by every adapter instance; it is applied to each holder on
   * every bind, so a change shows only as rows are rebound.
   */
  public static float SCALE = 1.0f;//卡片缩放比例
  private Page mPage;//分页信息
  private boolean mLoading;//请求状态
  private Context mContext;
  private FlyListAdapter.RequestLoadMoreListener mRequestLoadMoreListener;

  //加载更多的回调
  public interface RequestLoadMoreListener {
    void onLoadMoreRequested();
  }

  //设置加载的回调
  public void setRequestLoadMoreListener(FlyListAdapter.RequestLoadMoreListener requestLoadMoreListener) {
    this.mRequestLoadMoreListener = requestLoadMoreListener;
  }

  public FlyListAdapter(Context context) {
    mContext = context;
  }

  //获取数据
  public List<NewsData> getData() {
    return list;
  }

  //首次设置数据
  public void setData(List<NewsData> list, Page page) {
    this.list.clear();
    this.list.addAll(list);
    mPage = page;
    notifyDataSetChanged();
  }

  //累加数据
  public void addData(List<NewsData> list, Page page) {
    // Appends rather than replaces, and clears the loading flag because a page has arrived.
    this.list.addAll(list);
    mLoading = false;
    mPage = page;
    notifyDataSetChanged();
  }

  @Override
  @NonNull
  public BaseTypeFlyViewHolder<NewsData> onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    if (viewType == BaseTypeFlyNewsViewHolder.LAYOUT_ID) {
      return BaseTypeFlyNewsViewHolder.newInstance(mContext, viewGroup);
    } else if (viewType == BaseTypeFlySubjectViewHolder.LAYOUT_ID) {
      return BaseTypeFlySubjectViewHolder.newInstance(mContext, viewGroup);
    } else if (viewType == BaseTypeFlyLoadingViewHolder.LAYOUT_ID) {
      return BaseTypeFlyLoadingViewHolder.newInstance(mContext, viewGroup);
    } else {
      // Any unknown view type falls back to the news holder.
      return BaseTypeFlyNewsViewHolder.newInstance(mContext, viewGroup);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull BaseTypeFlyViewHolder<NewsData> newsDataBaseViewHolder, int position) {
    MLog.s("fly onBindViewHolder=position=" + position);
    newsDataBaseViewHolder.setCardScale(SCALE);
    final int viewType = newsDataBaseViewHolder.getItemViewType();
    // The footer has no data item, so it must not index list, where list.get(position) would be
    // out of range at the last position; instead it learns from mPage whether a next page id
    // exists.
    if (viewType != BaseTypeFlyLoadingViewHolder.LAYOUT_ID) {
      newsDataBaseViewHolder.setView(list.get(position), position, mContext);
    } else {
      ((BaseTypeFlyLoadingViewHolder) newsDataBaseViewHolder).setCanLoadMore(null != mPage && !TextUtils.isEmpty(mPage.getNext()));
      ((BaseTypeFlyLoadingViewHolder) newsDataBaseViewHolder).setView(null, position, mContext);
    }
  }

  @Override
  public int getItemViewType(int position) {

    //最后一条,显示loading
    if (position == (getItemCount() - 1)) {
      // With 3 items the count is 4, so position 3 returns the loading type; with an empty list,
      // position 0 does.
      return BaseTypeFlyLoadingViewHolder.LAYOUT_ID;
    }
    String type = list.get(position).getType();
    // Only the exact string "subject" picks the subject card; any other or null type gives a news
    // card.
    if ("subject".equals(type)) {
      return BaseTypeFlySubjectViewHolder.LAYOUT_ID;
    }
    return BaseTypeFlyNewsViewHolder.LAYOUT_ID;
  }

  @Override
  public int getItemCount() {
    if (null == list || list.size() == 0) {
      return loadingCount;
    } else {
      return list.size() + loadingCount;
    }
  }

  //获取下一页的id
  public String getNextId() {
    // Before any page has been set, "1" is returned as the first page id.
    return mPage != null ? mPage.getNext() : "1";
  }
}
