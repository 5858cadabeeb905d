/*
 * Loads one page of a user's own questions. It sends uid, page and pageSize to getMyAskList and
 * wraps the request in the cache service with NET_CACHE mode under a key built from the user and
 * page.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.ask.bean.MyAskListResult;
import com.ixvatro.ask.common.AskApiService;
import com.ixvatro.ask.mvp.contract.MyAskListContract;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 我的提问列表界面
 */
@ActivityScope
public class MyAskListModel extends BaseModel implements MyAskListContract.Model {

    @Inject
    public MyAskListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<MyAskListResult> getMyAskLst(String uid, String page, String pageSize) {
        Observable<MyAskListResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class)
                .getMyAskList(uid, page, pageSize);
        // The key joins "myask2", uid and page with no separator. For example, uid "7" and page
        // "1" give "myask271". pageSize is sent but left out of the key, so the same page asked
        // with different sizes shares one entry.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE, "myask2"+uid+page)
                .buildCache(MyAskListResult.class);
    }
}
