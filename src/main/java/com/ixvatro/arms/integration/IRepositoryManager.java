package com.ixvatro.arms.integration;

import android.support.annotation.NonNull;

import com.ixvatro.arms.rxcache.RequestApi;

import io.reactivex.Observable;

/**
 * Where models get their data: Retrofit services and the request cache.
 */
public interface IRepositoryManager {

    /**
     * The Retrofit implementation of a service interface, made once per interface.
     */
    @NonNull
    <T> T obtainRetrofitService(@NonNull Class<T> service);

    /**
     * Wraps a request in the cache under the key, as the mode of
     * {@link com.ixvatro.arms.rxcache.RxCacheUtil} says.
     */
    @NonNull
    <T> RequestApi obtainCacheService(@NonNull Observable<T> observable, int cacheMode, @NonNull String cacheKey);
}
