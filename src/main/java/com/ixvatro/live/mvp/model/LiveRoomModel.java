/*
 * Supplies live-room details to the presenter by calling getLiveDetail on the Retrofit
 * LiveApiService obtained from the repository manager.
 */
package com.ixvatro.live.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.live.bean.LiveDetailResult;
import com.ixvatro.live.common.LiveApiService;
import com.ixvatro.live.mvp.contract.LiveRoomContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class LiveRoomModel extends BaseModel implements LiveRoomContract.Model {

    @Inject
    public LiveRoomModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<LiveDetailResult> getLiveDetail(String articleId) {
        Observable<LiveDetailResult> liveDetail = mRepositoryManager.obtainRetrofitService(LiveApiService.class).getLiveDetail(articleId);
        // Callers receive the stream with RxSchedulers' io_Main transformer already applied and
        // add only their own operators.
        return liveDetail.compose(RxSchedulers.io_Main());
    }
}
