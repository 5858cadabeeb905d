/*
 * Loads one page of a news list for a fragment-scoped view. getNewsListData asks the model for the
 * page and shows the loading indicator on subscribe. On either result it hides the indicator
 * before passing the outcome to the view. The model and view arrive through the constructor, and
 * the Application is set on a field afterwards.
 */
package com.ixvatro.fly.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.fly.mvp.contract.FlyListContract;
import com.ixvatro.news.bean.NewsResult;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@FragmentScope
public class FlyListPresenter extends BasePresenter<FlyListContract.Model, FlyListContract.View> {
    /**
     * Set by FlyListPresenter_MembersInjector after the constructor returns, so it is still null
     * inside the constructor.
     */
    @Inject
    Application mApplication;

    @Inject
    public FlyListPresenter(FlyListContract.Model model, FlyListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * @param mode 模式
     * @param id 栏目id
     */
    public void getNewsListData(final int mode, String id, final String pageToken) {
        // The last two arguments are fixed strings, passed unchanged on every call.
        mModel.getNewsListData(mode, id, pageToken, "120", "5")
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<NewsResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRootView.showLoading();
                    }

                    @Override
                    public void onNext(NewsResult news) {
                        mRootView.hideLoading();
                        // The flag is false for a null, empty or "1" token and true otherwise; for
                        // example, "abc" gives true.
                        mRootView.returnNewsListData(news,!TextUtils.isEmpty(pageToken)&&!"1".equals(pageToken));
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        // The error code is not consulted, so every failure reports the same "-1"
                        // message.
                        mRootView.showMessage("-1");
                    }
                });

    }




}
