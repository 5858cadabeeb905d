/*
 * Loads the gov main screen in two chained requests. getData first asks the model for the header
 * list and forwards it to the view only when GovResultUtils.isOk accepts it. From inside that
 * success callback it then requests the full gov list and forwards that as well. Both
 * subscriptions are bound to the view's lifecycle, and loading is hidden when the full-list
 * request ends or when the header request fails.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.utils.GovResultUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.gov.GovInfoListResult;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.mvp.contract.GovMainContentContract;

import javax.inject.Inject;

@FragmentScope
public class GovMainContentPresenter extends BasePresenter<GovMainContentContract.Model, GovMainContentContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public GovMainContentPresenter(GovMainContentContract.Model model, GovMainContentContract.View rootView) {
        super(model, rootView);
    }

    public void getData() {
        // Header arguments are an empty string and the fixed strings "1" and "10"; the full-list
        // request below uses an empty string and "1000".
        mModel.getGovHeaderList("", "1", "10")
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<GovNewsListResult>() {
                    // No hideLoading call is made here, so the indicator stays up until the inner
                    // request reports success or error.
                    @Override
                    public void onNext(GovNewsListResult value) {
                        if (GovResultUtils.isOk(value)) {
                            mRootView.onGetGovHeaderList(value);
                        }
                        // The full list is loaded after the header request, whatever its result
                        mModel.getAllGovList("", "1000")
                                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                .subscribe(new RxObserver<GovInfoListResult>() {
                                    @Override
                                    public void onNext(GovInfoListResult value) {
                                        mRootView.hideLoading();
                                        mRootView.onGetAllGovListResult(value);
                                    }

                                    @Override
                                    public void onError(int code) {
                                        mRootView.hideLoading();
                                    }
                                });
                    }

                    // On a header failure only the loading indicator is hidden, and the full-list
                    // request is not made.
                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                    }
                });


    }
}
