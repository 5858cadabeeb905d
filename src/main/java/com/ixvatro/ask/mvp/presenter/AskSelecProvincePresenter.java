/*
 * Requests local leader data for a fragment-scoped view and returns it to that view.
 * getLocalLeader shows loading before it subscribes to the model call, which takes no argument,
 * and binds the stream to the view's lifecycle. Success hides loading and passes the result to
 * onGetLocalLeader. Error hides loading and shows an empty message, ignoring the code.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.ask.bean.AskAreaLeaderResult;
import com.ixvatro.ask.mvp.contract.AskSelecProvinceContract;
import com.ixvatro.commonsdk.http.RxObserver;

import javax.inject.Inject;

@FragmentScope
public class AskSelecProvincePresenter extends BasePresenter<AskSelecProvinceContract.Model, AskSelecProvinceContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public AskSelecProvincePresenter(AskSelecProvinceContract.Model model, AskSelecProvinceContract.View rootView) {
        super(model, rootView);
    }

    public void getLocalLeader() {
        // Loading is shown before the request starts, so both the success path and the error path
        // end by hiding it.
        mRootView.showLoading();
        mModel.getLocalLeader()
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
}
