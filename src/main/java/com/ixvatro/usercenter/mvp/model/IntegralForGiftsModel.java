/*
 * Model for the points-for-gifts screen. It draws on two sources: the gift list comes straight
 * from IntegralApiService with the io_Main transformer, while the user's point balance is
 * delegated to IntegralManager.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.usercenter.bean.IntegralForGiftsData;
import com.ixvatro.usercenter.bean.MyPointsData;
import com.ixvatro.usercenter.common.IntegralApiService;
import com.ixvatro.usercenter.manager.IntegralManager;
import com.ixvatro.usercenter.mvp.contract.IntegralForGiftsContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class IntegralForGiftsModel extends BaseModel implements IntegralForGiftsContract.Model {
    @Inject
    public IntegralForGiftsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<IntegralForGiftsData> getIntegralForGiftsData(String pageNo, String pageSize) {
        return mRepositoryManager.obtainRetrofitService(IntegralApiService.class).queryIntegralForGifts(pageNo, pageSize)
                .compose(RxSchedulers.io_Main());
    }

    /**
     * The points Observable comes from IntegralManager and is returned without the io_Main
     * transformer used by the list request above.
     */
    @Override
    public Observable<MyPointsData> getMyPointsData(String userOpenId) {
        return IntegralManager.getMyPoints(userOpenId);
    }
}
