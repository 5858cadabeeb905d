/*
 * Sends feedback content and a contact string through the model and reports the outcome to the
 * feedback view. submit subscribes to the model's stream, which is tied to the view lifecycle
 * through RxLifecycleUtils. Each of the two callbacks hides the loading state first, then either
 * passes the result on or shows a fixed message.
 */
package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.mine.mvp.contract.FeedBackContract;

import javax.inject.Inject;

/**
 * 类 描 述：反馈 Presenter
 */
@ActivityScope
public class FeedBackPresenter extends BasePresenter<FeedBackContract.Model, FeedBackContract.View> {

    /**
     * Filled by field injection only after the constructor returns, so it is still null while the
     * constructor runs.
     */
    @Inject
    Application mApplication;

    @Inject
    public FeedBackPresenter(FeedBackContract.Model model, FeedBackContract.View rootView) {

        super(model, rootView);
    }


    /**
     * content and contact are handed to the model unchanged. The error callback ignores errorCode
     * and shows the same fixed text for every failure.
     */
    public void submit(String content, String contact){
        mModel.submit(content,contact)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        mRootView.hideLoading();
                        mRootView.onSubmitResult(baseResult);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.showMessage("\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u60a8\u91cd\u65b0\u63d0\u4ea4");
                    }
                });
    }
}
