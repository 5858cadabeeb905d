/*
 * Shows a news list in which every row uses the audio type-3 holder, reusing NewsListFragment for
 * loading and layout. After the base view is built, initView installs a helper that ignores view
 * types. It also registers the list's RecyclerView with the music router under this class's simple
 * name. onDestroy releases it under that same name before the base teardown.
 */
package com.ixvatro.news.mvp.ui.fragment.audio;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.adapter.BaseNewsListHelper;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeAudioType3ViewHolder;
import com.ixvatro.news.mvp.ui.fragment.NewsListFragment;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.HashMap;

public class AudioListFragment extends NewsListFragment {

  @Override
  public void initView(View mRootView) {
    super.initView(mRootView);
    setNewsListHelper(new BaseNewsListHelper() {
      @Override
      public BaseViewHolder createViewHolder(int type, ViewGroup viewGroup, Context context) {
        // The type argument is ignored, so every row gets a type-3 holder whatever type() returns.
        return BaseTypeAudioType3ViewHolder.newInstance(context, viewGroup);
      }

      @Override
      public int type(NewsData newsData) {
        // Every item reports 0, giving the whole list a single view type to match the single
        // holder above.
        return 0;
      }

      @Override
      public void onBindViewHolder(BaseViewHolder holder, int position, NewsData newsData,
          Context context, boolean isOnlyWifi, boolean imgMode) {
        holder.setView(newsData, position, context);
      }
    });
    HashMap<String, Object> rlParams = new HashMap<>();
    // The same keys as the category screen use; since getClass() is the runtime class, a subclass
    // would register and release under its own tag.
    rlParams.put("recyclerView", simpleRecyclerView.getRecyclerView());
    rlParams.put("tag", getClass().getSimpleName());
    RouterDataCallBack dataCallBack = new RouterDataCallBack() {
      @Override
      public void onSuccess(Object result) {

      }

      @Override
      public void onFailed(String error) {

      }
    };
    rlParams.put("callBack", dataCallBack);
    RouterDataManager.doMusicMethod(mContext, "initRecyclerView", rlParams);
  }

  @Override
  public RecyclerView.ItemDecoration getDivider() {
    return super.getDivider();
  }

  @Override
  public void onDestroy() {
    HashMap<String, Object> rlParams = new HashMap<>();
    rlParams.put("tag", getClass().getSimpleName());
    RouterDataManager.doMusicMethod(mContext, "destoryRecyclerView", rlParams);
    super.onDestroy();
  }
}
