/*
 * Loads one page of progress items through the model and sends the result to one of two view
 * callbacks, depending on the page token. getList subscribes to mModel.getList and binds the
 * stream to the view's lifecycle. On success it hides loading and sends a first page to
 * onGetListResult and any later page to onGetMoreListResult. On error it hides loading and shows
 * an empty message, and the code is not used.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.ask.bean.AskProgressResult;
import com.ixvatro.ask.mvp.contract.AskProgressContract;
import com.ixvatro.commonsdk.http.RxObserver;

import javax.inject.Inject;

@ActivityScope
public class AskProgressPresenter extends BasePresenter<AskProgressContract.Model, AskProgressContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public AskProgressPresenter(AskProgressContract.Model model, AskProgressContract.View rootView) {
        super(model, rootView);
    }

    public void getList(String pageToke, String pageSize){
        mModel.getList(pageToke,pageSize)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<AskProgressResult>() {
                    @Override
                    public void onNext(AskProgressResult askProgressResult) {
                        mRootView.hideLoading();
                        // Example: pageToke "2" goes to onGetMoreListResult, while "1", "" or null
                        // goes to onGetListResult, because TextUtils.isEmpty treats null as empty.
                        if(!"1".equals(pageToke) && !TextUtils.isEmpty(pageToke)){
                            mRootView.onGetMoreListResult(askProgressResult);
                        }else {
                            mRootView.onGetListResult(askProgressResult);
                        }

                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }
}
