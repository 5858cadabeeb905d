/*
 * Fetches a page of news for a fragment and passes it to the view. getSubNewsList first looks up
 * the current user's open id through RouterDataManager, then asks the model for the page. The
 * subscription is bound to the view's lifecycle and hides loading on both outcomes, before
 * delivering the GovNewsListResult or showing a message.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.mvp.contract.GovSubNewsContract;
import com.ixvatro.router.RouterDataManager;

import javax.inject.Inject;

@FragmentScope
public class GovSubNewsPresenter extends BasePresenter<GovSubNewsContract.Model, GovSubNewsContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public GovSubNewsPresenter(GovSubNewsContract.Model model, GovSubNewsContract.View rootView) {
        super(model, rootView);
    }

    public void getSubNewsList(int cacheMode, int pageNum, int pageSize) {
        // A null result leaves userId as an empty string; a non-String result would fail at the
        // cast.
        Object openId = RouterDataManager.doUserMethod(mApplication, "getOpenId",null);
        String userId="";
        if(openId!=null){
            userId= (String) openId;
        }
        // Arguments go to the model in its own order, with userId last rather than first as in the
        // lookup above.
        mModel.getSubNewsList(cacheMode,pageNum,pageSize,userId).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<GovNewsListResult>() {
            @Override
            public void onNext(GovNewsListResult result) {
                mRootView.hideLoading();
                mRootView.onGetHomeListResult(result);
            }

            @Override
            public void onError(int errorCode) {
                mRootView.hideLoading();
                mRootView.showMessage("");
            }
        });
    }
}
