/*
 * Fetches one page of the user's trade history from PayApiService as an observable. The access
 * token, page number and page size are forwarded unchanged, and RxSchedulers.io_Main is applied.
 */
package com.ixvatro.pay.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.pay.bean.TradeDetailResult;
import com.ixvatro.pay.common.PayApiService;
import com.ixvatro.pay.mvp.contract.TradeDetailContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class TradeDetailModel extends BaseModel implements TradeDetailContract.Model {

    @Inject
    public TradeDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<TradeDetailResult> getTradeDetail(String access_token, String pageNo, String pageSize) {
        // The paging values travel as strings, so any numeric checks or formatting are left to the
        // caller and the server.
        return mRepositoryManager.obtainRetrofitService(PayApiService.class).getTradeDetail(access_token, pageNo, pageSize)
                .compose(RxSchedulers.io_Main());
    }
}
