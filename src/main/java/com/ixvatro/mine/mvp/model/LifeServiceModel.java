/*
 * Fetches the life-service data. getLifeService gets MineApiService from the repository manager
 * and returns its getLifeService call with the RxSchedulers.io_Main transformer applied.
 */
package com.ixvatro.mine.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.mine.bean.LifeServiceResult;
import com.ixvatro.mine.common.MineApiService;
import com.ixvatro.mine.mvp.contract.LifeServiceContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class LifeServiceModel extends BaseModel implements LifeServiceContract.Model {

    @Inject
    public LifeServiceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<LifeServiceResult> getLifeService() {
        // The Observable emits a LifeServiceResult, and this model passes any error on to the
        // subscriber unchanged.
        return mRepositoryManager.obtainRetrofitService(MineApiService.class)
                .getLifeService()
                .compose(RxSchedulers.io_Main());
    }
}
