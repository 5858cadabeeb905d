/*
 * Loads live-room details for the view. getLiveDetail shows a loading state and subscribes to the
 * model's stream, bound to the view's lifecycle. It then hides loading and passes either the
 * result or the error code back to the view.
 */
package com.ixvatro.live.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.live.bean.LiveDetailResult;
import com.ixvatro.live.mvp.contract.LiveRoomContract;

import javax.inject.Inject;

@ActivityScope
public class LiveRoomPresenter extends BasePresenter<LiveRoomContract.Model, LiveRoomContract.View> {

    /**
     * Set by field injection after the constructor runs, so it is still null inside the
     * constructor.
     */
    @Inject
    Application mApplication;

    @Inject
    public LiveRoomPresenter(LiveRoomContract.Model model, LiveRoomContract.View rootView) {
        super(model, rootView);
    }

    public void getLiveDetail(String articleId) {
        mRootView.showLoading();
        // The subscription is tied to the view's lifecycle through RxLifecycleUtils. The error
        // branch shows the numeric code as text; for example, code 500 is shown as "500".
        mModel.getLiveDetail(articleId)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<LiveDetailResult>() {
                    @Override
                    public void onNext(LiveDetailResult detailResult) {
                        mRootView.hideLoading();
                        mRootView.onLiveDetailResult(detailResult);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.showMessage(errorCode + "");
                    }
                });
    }
}
