/*
 * Loads the list of acceptance and handling steps for the progress screen. It fetches
 * getAskProgressList through AskApiService and wraps it in the cache service with NET_CACHE mode
 * under a fixed key.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.ask.bean.AskProgressResult;
import com.ixvatro.ask.common.AskApiService;
import com.ixvatro.ask.mvp.contract.AskProgressContract;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 问政中心 留言受理办理流程列表
 */
@ActivityScope
public class AskProgressModel extends BaseModel implements AskProgressContract.Model {

    @Inject
    public AskProgressModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AskProgressResult> getList(String pageToken, String pageSize) {
        // Neither pageToken nor pageSize reaches the request or the key "getAskProgresslist".
        // Every call, whatever page values it is given, therefore maps to the same single request
        // and entry.
        Observable<AskProgressResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class)
                .getAskProgressList();
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE, "getAskProgresslist")
                .buildCache(AskProgressResult.class);
    }
}
