/*
 * Activity-scoped presenter that asks the Model for the PDF result, binds the Observable to the
 * view's lifecycle, and passes the result to the view. On failure it hides the loading indicator
 * and shows a message.
 */
package com.ixvatro.paper.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.paper.bean.PaperPdfResult;
import com.ixvatro.paper.mvp.contract.PaperSelectContract;

import javax.inject.Inject;

@ActivityScope
public class PaperSelectPresenter extends BasePresenter<PaperSelectContract.Model, PaperSelectContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public PaperSelectPresenter(PaperSelectContract.Model model, PaperSelectContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Needs no date from the view, because PaperSelectModel.getPdf picks the current day itself.
     */
    public void getPaperPdf() {
        mModel.getPdf()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<PaperPdfResult>() {
                    @Override
                    public void onNext(PaperPdfResult result) {
                        // The success path does not call hideLoading; only the error path below
                        // hides the indicator.
                        mRootView.onGetPdfResult(result);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }
}
