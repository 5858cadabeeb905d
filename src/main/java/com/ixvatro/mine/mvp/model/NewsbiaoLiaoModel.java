/*
 * Submits a BrokeSubmitData to the server through MineApiService.submitBroke with
 * RxSchedulers.io_Main applied, and returns the BaseResult Observable. The data object is sent as
 * given, so filling it in and checking it is up to the caller.
 */
package com.ixvatro.mine.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.mine.bean.BrokeSubmitData;
import com.ixvatro.mine.common.MineApiService;
import com.ixvatro.mine.mvp.contract.NewsbiaoLiaoContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class NewsbiaoLiaoModel extends BaseModel implements NewsbiaoLiaoContract.Model {
    @Inject
    public NewsbiaoLiaoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResult> submit(BrokeSubmitData submitData) {

        return mRepositoryManager.obtainRetrofitService(MineApiService.class)
                .submitBroke(submitData)
                .compose(RxSchedulers.io_Main());
    }

}
