/*
 * Fetches a page of question list data and the list of question fields from the model and passes
 * each to the fragment view. Both requests are bound to the view's lifecycle and hide the loading
 * indicator before delivering data or a message. The two methods share no state and can be called
 * in any order.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.bean.AskListResult;
import com.ixvatro.ask.mvp.contract.AskListContract;
import com.ixvatro.commonsdk.http.RxObserver;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@FragmentScope
public class AskListPresenter extends BasePresenter<AskListContract.Model, AskListContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public AskListPresenter(AskListContract.Model model, AskListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * All paging and filter arguments pass through to the model unchanged; this method does no
     * validation or defaulting.
     */
    public void getAskListDataRequeset(int code, final String id, String pageToken, String pageSize, String fieldId, String typeId, String keyword) {
        mModel.getAskListData(code, id, pageToken, pageSize, fieldId, typeId, keyword)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<AskListResult>() {

                               // Loading is shown only when the subscription actually starts, not
                               // before the model call as the other methods do it.
                               @Override
                               public void onSubscribe(Disposable d) {
                                   mRootView.showLoading();
                               }

                               @Override
                               public void onNext(AskListResult askListResult) {
                                   mRootView.hideLoading();
                                   mRootView.returnAskListData(askListResult);
                               }

                               @Override
                               public void onError(int code) {

                                   mRootView.hideLoading();
                                   // Every list failure shows the same fixed text, -1, whatever
                                   // the error code is.
                                   mRootView.showMessage("-1");
                               }
                           }
                );
    }

    /**
     * Shows loading before subscribing and reports failures as the numeric code in text form.
     */
    public void getAskFiled() {
        mRootView.showLoading();
        mModel.getAskFiled()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<AskFieldResult>() {
                    @Override
                    public void onNext(AskFieldResult askFieldResult) {
                        mRootView.hideLoading();
                        mRootView.onAskFiledResult(askFieldResult);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage(code + "");
                    }

                });
    }
}
