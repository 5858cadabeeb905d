/*
 * Fetches one page of the main video list from NewsApiService, passing the page token and size,
 * and wraps the request in the repository manager's cache service keyed by page token.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.TikTokContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class TikTokModel extends BaseModel implements TikTokContract.Model {

    @Inject
    public TikTokModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<NewsResult> getMainVideoList(int cacheMode,String pageToken, String size) {
        Observable<NewsResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getMainVideoList(pageToken, size);
        // The key is "main_video_list" followed by pageToken, the same string
        // VideoListModel.getVideoList builds, and size is not part of it. A null token gives
        // "main_video_listnull".
        return mRepositoryManager.obtainCacheService(observable, cacheMode, "main_video_list" + pageToken).buildCache(NewsResult.class);
    }
}
