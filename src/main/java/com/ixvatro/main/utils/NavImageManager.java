/*
 * Fetches navigation image data from the server and caches it in one shared instance for the app.
 * getInstance creates that instance lazily. fetchNavImageData runs the request through
 * RxSchedulers.io_Main, stores the payload in navImageData and forwards the result or error to the
 * callback. The getters read the cached payload and return null before a successful fetch or after
 * a failed one.
 */
package com.ixvatro.main.utils;

import android.app.Application;

import com.ixvatro.commonbusiness.bean.NavImage;
import com.ixvatro.commonbusiness.bean.NavImageData;
import com.ixvatro.commonbusiness.bean.NavImageResult;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.main.app.ApiService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NavImageManager {
    /**
     * volatile is needed for double-checked locking, so no thread sees a partly built instance.
     */
    private static volatile NavImageManager mInstance = null;

    /**
     * Shared by the fetch callbacks and the getters; replaced on each non-null result and cleared
     * on error.
     */
    private NavImageData navImageData;

    private static Application application;
    public static void initApp(Application app) {
        application = app;
    }

    public static NavImageManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
        if (mInstance == null) {
            synchronized (NavImageManager.class) {
                if (mInstance == null) {
                    mInstance = new NavImageManager();
                }
            }
        }
        return mInstance;
    }

    public void fetchNavImageData(final NavImageCallBack<NavImageResult> callBack) {
        Api.getDefault(ApiService.class)
                .getNavImage()
                .compose(RxSchedulers.<NavImageResult>io_Main())
                .subscribe(new Observer<NavImageResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NavImageResult navImageResult) {
                        // A null result keeps the earlier data, but onSuccess still receives that
                        // null.
                        if (navImageResult != null) {
                            navImageData = navImageResult.getData();
                        }
                        if (callBack != null) {
                            callBack.onSuccess(navImageResult);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Clearing on error makes the getters return null instead of stale images.
                        navImageData = null;
                        if (callBack != null) {
                            callBack.onFailed(throwable);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Each getter follows the same rule: null while nothing is cached, otherwise the matching part
     * of the last payload.
     */
    public NavImage getClientNavImage() {
        if (navImageData != null)
            return navImageData.getClientNavImage();
        return null;
    }

    public NavImage getIndexLogo() {
        if (navImageData != null)
            return navImageData.getIndexLogo();
        return null;
    }

    public NavImage getIndexTop() {
        if (navImageData != null)
            return navImageData.getIndexTop();
        return null;
    }

    public NavImage getMineTop() {
        if (navImageData != null)
            return navImageData.getMineTop();
        return null;
    }

    public NavImage getWeiChat() {
        if (navImageData != null)
            return navImageData.getWeiChat();
        return null;
    }

    public NavImage getLoadingImgs() {
        if (navImageData != null)
            return navImageData.getLoadingImgs();
        return null;
    }

    public NavImage getLoadingImgsBottom() {
        if (navImageData != null)
            return navImageData.getLoadingImgsBottom();
        return null;
    }

    /**
     * fetchNavImageData uses it with T as NavImageResult.
     */
    public interface NavImageCallBack<T> {
        void onSuccess(T result);
        void onFailed(Throwable cause);
    }

}
