/*
 * Fetches one organisation's detail for a given id and user UUID via GovApiService, wrapped by
 * obtainCacheService with RxCacheUtil.CACHE_NET.
 */
package com.ixvatro.gov.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.gov.bean.result.SomeOneGovDetailResult;
import com.ixvatro.gov.common.GovApiService;
import com.ixvatro.gov.mvp.contract.GovOrgDetailContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class GovOrgDetailModel extends BaseModel implements GovOrgDetailContract.Model {

    @Inject
    public GovOrgDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SomeOneGovDetailResult> getOrgDetail(String id, String userUuid) {

        Observable<SomeOneGovDetailResult> observable = mRepositoryManager.obtainRetrofitService(GovApiService.class).getSomeOneGovDetail(id, userUuid);
        // The key is "orgdetal" followed directly by id and userUuid; for example, id "7" and
        // userUuid "abc" give "orgdetal7abc". Each user and organisation pair gets its own entry,
        // and null parts become "null".
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.CACHE_NET, "orgdetal" + id + userUuid)
                .buildCache(SomeOneGovDetailResult.class);
    }
}
