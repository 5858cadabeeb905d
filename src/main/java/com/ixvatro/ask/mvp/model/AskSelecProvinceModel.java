/*
 * Loads the leader list used when choosing at province level. It requests getLocalMinistryListById
 * with a fixed id and wraps it in the cache service with NET_CACHE mode under one fixed key.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.ask.bean.AskAreaLeaderResult;
import com.ixvatro.ask.common.AskApiService;
import com.ixvatro.ask.mvp.contract.AskSelecProvinceContract;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 问问选择省份领导
 */
@FragmentScope
public class AskSelecProvinceModel extends BaseModel implements AskSelecProvinceContract.Model {

    @Inject
    public AskSelecProvinceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AskAreaLeaderResult> getLocalLeader() {
        Observable<AskAreaLeaderResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class)
                .getLocalMinistryListById("10");
        // AskSelectLocalModel.getLocalLeader sends the same request for an id given as an argument
        // and keys it as "getLocalLeader" plus that id, so the same id there gives
        // "getLocalLeader10", a different key from this one.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE, "getLocalLeader")
                .buildCache(AskAreaLeaderResult.class);
    }
}
