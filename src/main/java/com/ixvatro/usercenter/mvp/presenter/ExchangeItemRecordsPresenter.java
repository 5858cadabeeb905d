/*
 * Loads pages of exchange records for the current user and routes them to the view, treating page
 * "1" as a fresh list and any other page as more data. The user's open id is read from UserManager
 * through the injected Application, so mApplication must be set before getExchangeLog is called.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.usercenter.bean.ExchangeLogData;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.ExchangeItemRecordsContract;

import javax.inject.Inject;

@ActivityScope
public class ExchangeItemRecordsPresenter extends BasePresenter<ExchangeItemRecordsContract.Model, ExchangeItemRecordsContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public ExchangeItemRecordsPresenter(ExchangeItemRecordsContract.Model model, ExchangeItemRecordsContract.View rootView) {
        super(model, rootView);
    }

    public void getExchangeLog(final String pageNo, final String pageSize, String status) {
        // The open id is read on every call rather than cached, so each page request uses the
        // value stored at that moment.
        String userOpenId = UserManager.getOpenId(mApplication);
        // pageNo is also compared below as a string, so it must be exactly "1" for the list to be
        // replaced. A value such as "01" would be treated as a later page and appended.
        mModel.getExchangeLog(pageNo,pageSize,status,userOpenId)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<ExchangeLogData>() {
                    @Override
                    public void onNext(ExchangeLogData exchangeLogData) {
                        mRootView.hideLoading();
                        // the first page replaces the list, later pages append to it
                        if ("1".equals(pageNo)){
                            mRootView.onExchangeLogData(exchangeLogData);
                        }else {
                            mRootView.onExchangeLogMoreData(exchangeLogData);
                        }
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        // The error code is shown as its decimal text, e.g. 404 gives "404".
                        mRootView.showMessage(code+"");
                    }
                });
    }
}
