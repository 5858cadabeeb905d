/*
 * Loads data for the reply list screen. Field and domain lookups are cached in CACHE_NET mode, and
 * a filtered, paged reply list is cached in NET_CACHE mode. The reply list sends empty filter
 * values as null but builds its cache key from the raw values.
 */
package com.ixvatro.ask.mvp.model;

import android.text.TextUtils;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.ask.bean.AskDomainResult;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.bean.AskReplyResult;
import com.ixvatro.ask.common.AskApiService;
import com.ixvatro.ask.mvp.contract.AskReplyContract;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 问问回复的界面
 */
@ActivityScope
public class AskReplyModel extends BaseModel implements AskReplyContract.Model {

    @Inject
    public AskReplyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AskFieldResult> getAskField() {
        Observable<AskFieldResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class)
                .getFiledList();
        // This is the same key string as AskEditStep2Model.getAskField, but with CACHE_NET mode
        // where that class uses NET_CACHE.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.CACHE_NET, "getAskField")
                .buildCache(AskFieldResult.class);
    }

    @Override
    public Observable<AskDomainResult> getAskDomain() {
        Observable<AskDomainResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class)
                .getDomainList();
        // AskEditStep2Model uses this key, "getAskDomain", for the same getDomainList request in
        // NET_CACHE mode.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.CACHE_NET, "getAskDomain")
                .buildCache(AskDomainResult.class);
    }

    @Override
    public Observable<AskReplyResult> getAskReplyList(String type, String cityId, String statusId,
                                                      String typeId, String doMainId, String pageToken, String count) {
        // The request takes the filters in the order city, domain, type, status, which differs
        // from this method's own order of status, type, domain. Keep the two orders matched when
        // editing. TextUtils.isEmpty is true for both null and "", so either becomes null here.
        Observable observable = mRepositoryManager.obtainRetrofitService(AskApiService.class)
                .getAskReplyList(type, TextUtils.isEmpty(cityId) ? null : cityId, TextUtils.isEmpty(doMainId) ? null : doMainId,
                        TextUtils.isEmpty(typeId) ? null : typeId, TextUtils.isEmpty(statusId) ? null : statusId, pageToken, count);
        // The raw values, including empty strings or the text "null", are joined with "_" into the
        // key. So "" and null give different keys even though they send the same request.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE,
                "getAskReplyList_"+type+"_"+cityId+"_"+statusId+"_"+typeId+"_"+doMainId+"_"+pageToken).buildCache(AskReplyResult.class);
    }
}
