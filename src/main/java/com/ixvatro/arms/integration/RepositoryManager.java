package com.ixvatro.arms.integration;

import android.support.annotation.NonNull;

import com.ixvatro.arms.rxcache.RequestApi;
import com.ixvatro.arms.rxcache.RxCacheUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import io.reactivex.Observable;
import retrofit2.Retrofit;

/**
 * Makes each Retrofit service once, from the app's Retrofit (base URL, OkHttp client and its
 * interceptors as the config modules set them), and keeps it for the next caller.
 */
public class RepositoryManager implements IRepositoryManager {
    private final Provider<Retrofit> mRetrofit;
    private final Map<Class<?>, Object> mRetrofitServiceCache = new HashMap<>();

    public RepositoryManager(Provider<Retrofit> retrofit) {
        this.mRetrofit = retrofit;
    }

    @NonNull
    @Override
    public synchronized <T> T obtainRetrofitService(@NonNull Class<T> service) {
        Object retrofitService = mRetrofitServiceCache.get(service);
        if (retrofitService == null) {
            retrofitService = mRetrofit.get().create(service);
            mRetrofitServiceCache.put(service, retrofitService);
        }
        return service.cast(retrofitService);
    }

    @NonNull
    @Override
    public <T> RequestApi obtainCacheService(@NonNull Observable<T> observable, int cacheMode, @NonNull String cacheKey) {
        return RxCacheUtil.cache(observable, cacheMode, cacheKey);
    }
}
