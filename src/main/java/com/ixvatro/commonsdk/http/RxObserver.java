/*
 * Base RxJava observer whose subscribers implement only onNext and an int-coded onError;
 * completion and subscription are ignored, and a reported Throwable is logged and mapped to code
 * -1.
 */
package com.ixvatro.commonsdk.http;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.rxcache.exception.RxCacheNullException;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.NetworkUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RxObserver<T> implements Observer<T> {

    private String cache_control = "";

    public RxObserver() {
    }

    public RxObserver(String cache_control) {
        this.cache_control = cache_control;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        MLog.printStackTrace(e);
        // A cache miss counts as an error only when offline; while connected it is swallowed
        // without calling onError(int).
        if (e instanceof RxCacheNullException) {
            if (!NetworkUtils.isNetConnected(BaseApplication.getContext())) {
                onError(-1);
            }
        } else {
            onError(-1);
        }
    }


    public abstract void onError(int errorCode);
}
