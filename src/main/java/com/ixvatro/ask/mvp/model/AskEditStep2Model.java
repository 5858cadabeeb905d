/*
 * Loads two lookup lists for the second editing step: the question fields and the domains. Each is
 * fetched through AskApiService and wrapped by the repository manager's cache service in NET_CACHE
 * mode under a fixed key. Neither method takes arguments, so each list always uses the same single
 * key.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.ask.bean.AskDomainResult;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.common.AskApiService;
import com.ixvatro.ask.mvp.contract.AskEditStep2Contract;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 问政发布问题
 */
@FragmentScope
public class AskEditStep2Model extends BaseModel implements AskEditStep2Contract.Model {

    @Inject
    public AskEditStep2Model(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AskFieldResult> getAskFiled() {
        Observable<AskFieldResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class)
                .getFiledList();
        // AskReplyModel.getAskField uses this same key string, "getAskField", for the same
        // getFiledList request, but in CACHE_NET mode. AskListModel stores that request under
        // "askfiled".
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE, "getAskField")
                .buildCache(AskFieldResult.class);
    }

    @Override
    public Observable<AskDomainResult> getAskDomain() {
        Observable<AskDomainResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class)
                .getDomainList();
        // AskReplyModel.getAskDomain uses this same key, "getAskDomain", with CACHE_NET mode
        // instead of NET_CACHE.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE, "getAskDomain")
                .buildCache(AskDomainResult.class);
    }
}
