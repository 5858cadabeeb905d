/*
 * Loads lists for choosing a local leader: the area list, the leaders under an area given by cid,
 * and the local ministry list for an area id aid. Each is fetched through AskApiService and cached
 * in NET_CACHE mode. The two lookups that send an id add it to their key, so each id has its own
 * entry.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.ask.bean.AskAreaLeaderResult;
import com.ixvatro.ask.common.AskApiService;
import com.ixvatro.ask.mvp.contract.AskSelectLocalContract;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 问问选择地方领导
 */
@FragmentScope
public class AskSelectLocalModel extends BaseModel implements AskSelectLocalContract.Model {

    @Inject
    public AskSelectLocalModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AskAreaLeaderResult> getAreaList(String aid) {
        // aid is neither sent nor added to the key "getAreaList", so all calls share one request
        // and one entry whatever aid is passed.
        Observable<AskAreaLeaderResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class)
                .getAreaList();
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE, "getAreaList")
                .buildCache(AskAreaLeaderResult.class);
    }

    @Override
    public Observable<AskAreaLeaderResult> getLeaderList(String cid) {
        Observable<AskAreaLeaderResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class)
                .getLeaderByCid(cid);
        // The id is appended with no separator. For example, cid "12" gives "getLeaderList12", and
        // a null cid gives "getLeaderListnull".
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE, "getLeaderList"+cid)
                .buildCache(AskAreaLeaderResult.class);
    }

    @Override
    public Observable<AskAreaLeaderResult> getLocalLeader(String aid) {
        Observable<AskAreaLeaderResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class)
                .getLocalMinistryListById(aid);
        // For example, aid "10" gives "getLocalLeader10", which is separate from the plain
        // "getLocalLeader" key AskSelecProvinceModel uses for the same request.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE, "getLocalLeader"+aid)
                .buildCache(AskAreaLeaderResult.class);
    }
}
