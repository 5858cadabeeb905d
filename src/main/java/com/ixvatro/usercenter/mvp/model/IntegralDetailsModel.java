/*
 * Model for the points-details list. It fetches one page of a user's points records from
 * IntegralApiService, obtained through the repository manager on every call, and applies the
 * shared io_Main transformer.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.usercenter.bean.IntegralDetailsData;
import com.ixvatro.usercenter.common.IntegralApiService;
import com.ixvatro.usercenter.mvp.contract.IntegralDetailsContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class IntegralDetailsModel extends BaseModel implements IntegralDetailsContract.Model {
    @Inject
    public IntegralDetailsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Paging values are strings passed through unchanged. An empty or invalid page is whatever the
     * service returns.
     */
    @Override
    public Observable<IntegralDetailsData> getIntegralDetailsData(String pageNo, String pageSize, String userOpenId) {
        return mRepositoryManager.obtainRetrofitService(IntegralApiService.class).queryIntegralDetails(pageNo, pageSize, userOpenId)
                .compose(RxSchedulers.io_Main());
    }
}
