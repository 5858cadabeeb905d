/*
 * Loads the detail of one organisation for an activity. It builds a user id from the router's open
 * id and requests the detail from the model. Loading is shown once subscribed; the result then
 * goes to the view, or "-1" goes to showMessage on error.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.gov.bean.result.SomeOneGovDetailResult;
import com.ixvatro.gov.mvp.contract.GovOrgDetailContract;
import com.ixvatro.router.RouterDataManager;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@ActivityScope
public class GovOrgDetailPresenter extends BasePresenter<GovOrgDetailContract.Model, GovOrgDetailContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public GovOrgDetailPresenter(GovOrgDetailContract.Model model, GovOrgDetailContract.View rootView) {
        super(model, rootView);
    }

    public void getOrgDetail(String id) {
        // String concatenation turns a null answer into the text "null" and any other object into
        // its toString result, whereas the other presenters fall back to an empty string.
        String userId = "" + RouterDataManager.doUserMethod(mApplication, "getOpenId", null);
        mModel.getOrgDetail(id, userId)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<SomeOneGovDetailResult>() {

                    // super.onSubscribe is called before the view is touched, so the base observer
                    // still handles the Disposable, and the indicator appears only once the
                    // subscription is made.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mRootView.showLoading();
                    }

                    @Override
                    public void onNext(SomeOneGovDetailResult result) {
                        mRootView.hideLoading();
                        mRootView.onGetOrgDetailResult(result);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.showMessage("-1");
                    }
                });
    }

}
