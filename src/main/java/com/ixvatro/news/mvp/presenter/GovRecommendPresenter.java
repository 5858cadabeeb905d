/*
 * Loads a recommended news list for a fragment and hands it to the view. getRecCommendList picks
 * one of two model queries by its flag: the latest list, or a per-user list keyed by the open id
 * fetched through RouterDataManager. Both subscriptions are bound to the view's lifecycle. Both
 * hide the loading state first, then either pass the GovNewsListResult to
 * onReCommendListNewsResult or show a message.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.mvp.contract.GovRecommendContract;
import com.ixvatro.router.RouterDataManager;

import javax.inject.Inject;

@FragmentScope
public class GovRecommendPresenter extends BasePresenter<GovRecommendContract.Model, GovRecommendContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public GovRecommendPresenter(GovRecommendContract.Model model, GovRecommendContract.View rootView) {
        super(model, rootView);
    }

    /**
     * When zuixin is true the user id is never looked up and the call goes straight to getNewList;
     * otherwise the list is requested for the current user.
     */
    public void getRecCommendList(String pageToken, int cacheMode,boolean zuixin) {
        if(zuixin){
            getNewList(pageToken,cacheMode);
        }else{
            // The router call may return null, in which case userId stays an empty string; a
            // non-null result is cast to String, so any other type would throw ClassCastException.
            Object openId = RouterDataManager.doUserMethod(mApplication, "getOpenId",null);
            String userId="";
            if(openId!=null){
                userId= (String) openId;
            }
            mModel.getReCommendListNews(userId,pageToken,"20",cacheMode).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<GovNewsListResult>() {
                @Override
                public void onNext(GovNewsListResult result) {
                    mRootView.hideLoading();
                    mRootView.onReCommendListNewsResult(result);
                }

                @Override
                public void onError(int errorCode) {
                    mRootView.hideLoading();
                    mRootView.showMessage("");
                }
            });
        }
    }
    /**
     * Requests the list without any user id, passing a fixed "20" alongside the page token and
     * cache mode. Results reach the same view callback as the per-user list, so the view cannot
     * tell which query produced them.
     */
    public void getNewList(String pageToken, int cacheMode){
        mModel.getNewList(pageToken,"20",cacheMode).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<GovNewsListResult>() {
            @Override
            public void onNext(GovNewsListResult result) {
                mRootView.hideLoading();
                mRootView.onReCommendListNewsResult(result);
            }

            @Override
            public void onError(int errorCode) {
                mRootView.hideLoading();
                mRootView.showMessage("");
            }
        });
    }
}
