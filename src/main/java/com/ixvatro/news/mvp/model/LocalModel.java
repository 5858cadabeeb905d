/*
 * Fetches the local government article list for a city for a fragment. The Retrofit call goes
 * through the repository cache service, keyed by city code, and getLocalList is the only method
 * here that issues a request.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.news.bean.gov.GovLocalResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.LocalContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class LocalModel extends BaseModel implements LocalContract.Model {

    @Inject
    public LocalModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<GovLocalResult> getLocalList(String cityCode, int caceMode) {
        // The second and third arguments are fixed as an empty string and "8". Only cityCode
        // varies with the caller.
        Observable<GovLocalResult> obser = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getGovLocalArticleList(cityCode,"","8");
        // The key is "localist" followed by cityCode, e.g. "A1" gives "localistA1", so each city
        // has its own cache entry. caceMode is passed through unchanged.
        return mRepositoryManager
                .obtainCacheService(obser, caceMode, "localist" + cityCode)
                .buildCache(GovLocalResult.class);
    }

    @Override
    public Observable<BaseResult> getWeatherInfo(String keyword) {
        return null;
    }
}
