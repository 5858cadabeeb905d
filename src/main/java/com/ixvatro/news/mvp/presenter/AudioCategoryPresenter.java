/*
 * Fetches the audio category data for a fragment and forwards it to the view. getAudioCategory
 * subscribes to the model's request bound to the view's lifecycle, and on success or on failure it
 * hides the loading indicator before reporting the result or a message.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.mvp.contract.AudioCategoryContract;

import javax.inject.Inject;

@FragmentScope
public class AudioCategoryPresenter extends BasePresenter<AudioCategoryContract.Model, AudioCategoryContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public AudioCategoryPresenter(AudioCategoryContract.Model model, AudioCategoryContract.View rootView) {
        super(model, rootView);
    }

    /**
     * This method does not call showLoading, but hideLoading still runs on success and on error.
     */
    public void getAudioCategory() {
        mModel.getAudioCategory()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<NewsResult>() {
                    @Override
                    public void onNext(NewsResult value) {
                        mRootView.hideLoading();
                            mRootView.onAudioCategoryResult(value);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }

}
