/*
 * Fetches a page of the main video list from NewsApiService for a page token and size, and routes
 * it through the repository manager's cache service with the caller's cache mode.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.VideoListContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class VideoListModel extends BaseModel implements VideoListContract.Model {

    @Inject
    public VideoListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<NewsResult> getVideoList(int cacheMode, String pageToken, String size) {
        Observable<NewsResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getMainVideoList(pageToken, size);
        // The key is "main_video_list" plus pageToken, identical to the one
        // TikTokModel.getMainVideoList builds for the same endpoint. size is excluded, so requests
        // with different sizes for the same token share a key.
        return mRepositoryManager.obtainCacheService(observable, cacheMode, "main_video_list" + pageToken).buildCache(NewsResult.class);
    }
}
