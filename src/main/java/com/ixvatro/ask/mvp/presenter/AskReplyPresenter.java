/*
 * Fetches the reply list, the field list and the domain list through the model and passes each
 * result to its own view callback. Every request is bound to the view's lifecycle and handled by
 * an RxObserver whose onError shows an empty message and ignores the code. Only getReplyList hides
 * a loading indicator and splits results by page token into a first-page callback and a
 * more-results callback. The two lookup lists do neither, and none of the three methods calls
 * showLoading itself.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.ask.bean.AskDomainResult;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.bean.AskReplyResult;
import com.ixvatro.ask.mvp.contract.AskReplyContract;
import com.ixvatro.commonsdk.http.RxObserver;

import javax.inject.Inject;

@ActivityScope
public class AskReplyPresenter extends BasePresenter<AskReplyContract.Model, AskReplyContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public AskReplyPresenter(AskReplyContract.Model model, AskReplyContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Passes the five filter strings and pageToken through unchanged, with a fixed "20" as the
     * last argument to getAskReplyList. pageToken is final because the anonymous observer reads
     * it.
     */
    public void getReplyList(String type, String cityId, String statusId, String typeId, String doMainId, final String pageToken) {
        mModel.getAskReplyList(type, cityId, statusId, typeId, doMainId,pageToken, "20")
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<AskReplyResult>() {
                    @Override
                    public void onNext(AskReplyResult askReplyResult) {
                        mRootView.hideLoading();
                        // Example: pageToken "3" goes to onGetMoreAskReplyList, while null, "" or
                        // "1" goes to onGetAskReplyList, since TextUtils.isEmpty counts null as
                        // empty.
                        if(!TextUtils.isEmpty(pageToken)&&!"1".equals(pageToken)){
                            mRootView.onGetMoreAskReplyList(askReplyResult);
                        }else {
                            mRootView.onGetAskReplyList(askReplyResult);
                        }
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }

    /**
     * Takes no paging input, so each success goes whole to onGetFieldResult, and no loading state
     * is touched on either path.
     */
    public void getFiledList(){
        mModel.getAskField()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<AskFieldResult>() {
                    @Override
                    public void onNext(AskFieldResult askFieldResult) {
                        mRootView.onGetFieldResult(askFieldResult);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.showMessage("");
                    }
                });
    }

    /**
     * Works the same way as getFiledList, but calls getAskDomain and reports to onGetDomainResult.
     */
    public void getDomainList(){
        mModel.getAskDomain()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<AskDomainResult>() {
                    @Override
                    public void onNext(AskDomainResult askDomainResult) {
                        mRootView.onGetDomainResult(askDomainResult);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.showMessage("");
                    }
                });
    }
}
