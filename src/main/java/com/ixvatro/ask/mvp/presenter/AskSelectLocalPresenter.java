/*
 * Drives a fragment-scoped area-selection view with four lookups that follow one pattern. Each one
 * shows loading, calls the model, and binds the stream to the view's lifecycle. On success it
 * hides loading and passes the AskAreaLeaderResult to a callback specific to that lookup. On error
 * each one hides loading and shows an empty message, ignoring the code. The four differ only in
 * which model method they call, what argument it gets, and which view callback receives the
 * result.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.ask.bean.AskAreaLeaderResult;
import com.ixvatro.ask.mvp.contract.AskSelectLocalContract;
import com.ixvatro.commonsdk.http.RxObserver;

import javax.inject.Inject;

@FragmentScope
public class AskSelectLocalPresenter extends BasePresenter<AskSelectLocalContract.Model, AskSelectLocalContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public AskSelectLocalPresenter(AskSelectLocalContract.Model model, AskSelectLocalContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Forwards gid unchanged to getLeaderList and reports the result to onGetAskAreaLeaderResult.
     */
    public void getAskAreaLeaderResult(String gid){
        mRootView.showLoading();
        mModel.getLeaderList(gid)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<AskAreaLeaderResult>() {
                    @Override
                    public void onNext(AskAreaLeaderResult askAreaLeaderResult) {
                        mRootView.hideLoading();
                        mRootView.onGetAskAreaLeaderResult(askAreaLeaderResult);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }

    /**
     * Takes no input, calls getAreaList with a fixed "10", and reports the result to
     * onGetCityResult.
     */
    public void getAskCity(){
        mRootView.showLoading();
        mModel.getAreaList("10")
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<AskAreaLeaderResult>() {
                    @Override
                    public void onNext(AskAreaLeaderResult askAreaLeaderResult) {
                        mRootView.hideLoading();
                        mRootView.onGetCityResult(askAreaLeaderResult);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }

    /**
     * Uses the same model call as getLocalSecondLeader, but with a fixed "10" in place of a
     * caller-supplied id. The result goes to onGetLocalLeader, so the view tells the two lookups
     * apart only by which callback fires.
     */
    public void getLocalLeader(){
        mRootView.showLoading();
        mModel.getLocalLeader("10")
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<AskAreaLeaderResult>() {
                    @Override
                    public void onNext(AskAreaLeaderResult askAreaLeaderResult) {
                        mRootView.hideLoading();
                        mRootView.onGetLocalLeader(askAreaLeaderResult);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }

    /**
     * Passes fid to getLocalLeader and reports the result to onGetLocalSecondLeader. This keeps it
     * separate from the fixed-argument lookup above, even though both share one model method.
     */
    public void getLocalSecondLeader(String fid){
        mRootView.showLoading();
        mModel.getLocalLeader(fid)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<AskAreaLeaderResult>() {
                    @Override
                    public void onNext(AskAreaLeaderResult askAreaLeaderResult) {
                        mRootView.hideLoading();
                        mRootView.onGetLocalSecondLeader(askAreaLeaderResult);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }
}
