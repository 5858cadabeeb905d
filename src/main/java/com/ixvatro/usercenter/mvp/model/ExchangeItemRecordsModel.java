/*
 * Model for the exchange-records list. It asks the IntegralApiService obtained through the
 * repository manager for one page of exchange log entries, filtered by status and user open id.
 * The shared io_Main transformer is applied before the Observable is returned.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.usercenter.bean.ExchangeLogData;
import com.ixvatro.usercenter.common.IntegralApiService;
import com.ixvatro.usercenter.mvp.contract.ExchangeItemRecordsContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class ExchangeItemRecordsModel extends BaseModel implements ExchangeItemRecordsContract.Model {
    @Inject
    public ExchangeItemRecordsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    /**
     * Page number, page size and status are strings passed unchanged, so their valid ranges are
     * whatever the service accepts.
     */
    @Override
    public Observable<ExchangeLogData> getExchangeLog(String pageNo, String pageSize, String status, String userOpenId) {
        return mRepositoryManager.obtainRetrofitService(IntegralApiService.class).queryExchangeLog(pageNo, pageSize, status, userOpenId)
                .compose(RxSchedulers.io_Main());
    }
}
