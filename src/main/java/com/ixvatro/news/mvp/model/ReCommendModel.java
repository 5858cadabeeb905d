/*
 * Requests recommended news for one article by sending the given request body with a page token
 * and size. The response goes through the repository cache service in the cache mode the caller
 * passes in, so the caller decides how cached and network data are used.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.bean.ReCommendRequestBody;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.ReCommendContract;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Fragment-scoped like the other list models; its only dependency is the injected repository
 * manager.
 */
@FragmentScope
public class ReCommendModel extends BaseModel implements ReCommendContract.Model {

    @Inject
    public ReCommendModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<NewsResult> getReCommendNews(String articleId, ReCommendRequestBody body, int cacheMode, String pageToken, String size) {
        Observable<NewsResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getReCommendNews(articleId, body, pageToken, size);
        // The key combines articleId, pageToken and size, so each article and page has its own
        // cache entry.
        return mRepositoryManager.obtainCacheService(observable, cacheMode, "recommends_" + articleId + "_" + pageToken + "_" + size).buildCache(NewsResult.class);
    }
}
