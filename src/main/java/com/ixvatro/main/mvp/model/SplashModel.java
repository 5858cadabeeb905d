/*
 * Splash data source that builds calls from the ApiService Retrofit interface, obtained through
 * the repository manager. One call loads the splash ad and the other reports an ad click.
 */
package com.ixvatro.main.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.main.app.ApiService;
import com.ixvatro.main.bean.ClickSplashAdBody;
import com.ixvatro.main.bean.SplashAdResult;
import com.ixvatro.main.mvp.contract.SplashContract;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

@ActivityScope
public class SplashModel extends BaseModel implements SplashContract.Model {
    @Inject
    public SplashModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SplashAdResult> getSplashAd() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getSplashAd().compose(RxSchedulers.io_Main());
    }

    @Override
    public Observable<BaseResult> clickSplashAd(String adId) {
        // Wraps the id in a ClickSplashAdBody. Subscription and delivery both stay on the io
        // scheduler, so observers of this click call are never called back on the Android main
        // thread.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).clickSplashAd(new ClickSplashAdBody(adId)).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}
