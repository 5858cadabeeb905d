/*
 * Model for the goods-exchange screen. It offers two independent IntegralApiService requests:
 * redeeming a goods id for a user open id, and loading one goods item's details. Both obtain the
 * service through the repository manager on each call and apply the same io_Main transformer.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.usercenter.bean.GoodsDetailsData;
import com.ixvatro.usercenter.bean.IntegralExchangeData;
import com.ixvatro.usercenter.common.IntegralApiService;
import com.ixvatro.usercenter.mvp.contract.IntegralExchangeContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class IntegralExchangeModel extends BaseModel implements IntegralExchangeContract.Model {
    @Inject
    public IntegralExchangeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Redeems the goods for the given user. Nothing here prevents the caller from subscribing
     * twice, and each subscription would send its own request.
     */
    @Override
    public Observable<IntegralExchangeData> exchangeGoods(String goodsId, String userOpenId) {
        return mRepositoryManager.obtainRetrofitService(IntegralApiService.class).exchangeGoods(goodsId, userOpenId)
                .compose(RxSchedulers.io_Main());
    }

    @Override
    public Observable<GoodsDetailsData> getGoodsDetails(String goodsId) {
        return mRepositoryManager.obtainRetrofitService(IntegralApiService.class).queryGoodsDetails(goodsId)
                .compose(RxSchedulers.io_Main());
    }
}
