/*
 * Fragment-scoped presenter that turns view requests into Model calls and sends the results back
 * to the view. Each request follows the same path: the Model Observable is bound to the view's
 * lifecycle, then subscribed with an RxObserver. On success, onNext hides the loading indicator
 * and then delivers the result. On failure, onError shows a network-error string. The Application
 * field is injected after the constructor runs, and PaperPresenter_Factory fills it before it
 * returns the instance.
 */
package com.ixvatro.paper.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonview.R;
import com.ixvatro.paper.bean.PaperHistoryResult;
import com.ixvatro.paper.bean.PaperResult;
import com.ixvatro.paper.mvp.contract.PaperContract;

import javax.inject.Inject;

@FragmentScope
public class PaperPresenter extends BasePresenter<PaperContract.Model, PaperContract.View> {

    /**
     * Package-visible so PaperPresenter_MembersInjector can set it after construction; read only
     * to load the error string in the onError callbacks.
     */
    @Inject
    Application mApplication;

    @Inject
    public PaperPresenter(PaperContract.Model model, PaperContract.View rootView) {
        super(model, rootView);
    }

    /**
     * pubDate is captured by the anonymous observer and handed back as selectedDate. That way the
     * view learns which date the returned list answers.
     */
    public void getPaperList(final String pubDate,String editionType,String type){
        mModel.getPaperList(pubDate,editionType,type)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<PaperResult>() {
                    @Override
                    public void onNext(PaperResult result) {
                        // The loading indicator is hidden before the result is handed over, so the
                        // view's result handler starts with it already gone.
                        mRootView.hideLoading();
                        mRootView.onPaperListResult(result,pubDate);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.showMessage(mApplication.getResources().getString(R.string.net_error_message));
                    }
                });
    }

    /**
     * Same flow as getPaperList, except the result carries no date.
     */
    public void getPaperHistory(String paperName) {
        mModel.getPaperHistory(paperName)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<PaperHistoryResult>() {
                    @Override
                    public void onNext(PaperHistoryResult result) {
                        mRootView.hideLoading();
                        mRootView.onPaperHistoryResult(result);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.showMessage(mApplication.getResources().getString(R.string.net_error_message));
                    }
                });
    }
}
