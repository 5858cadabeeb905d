package com.ixvatro.arms.rxcache;

import com.ixvatro.arms.rxcache.exception.RxCacheNullException;

import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

/**
 * A request and its cache key, built into an observable by {@link #buildCache(Class)}: the
 * result is subscribed on an io thread and delivered on the main thread.
 */
public class RequestApi {
    private final RxCacheUtil mCache;
    private final Observable<?> mRequest;
    private final int mCacheMode;
    private final String mCacheKey;

    RequestApi(RxCacheUtil cache, Observable<?> request, int cacheMode, String cacheKey) {
        this.mCache = cache;
        this.mRequest = request;
        this.mCacheMode = cacheMode;
        this.mCacheKey = cacheKey;
    }

    public <T> Observable<T> buildCache(Class<T> clazz) {
        return buildCache((Type) clazz);
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<T> buildCache(final Type type) {
        Observable<T> observable;
        switch (mCacheMode) {
            case RxCacheUtil.ONLY_CACHE:
                observable = this.<T>fromCache(type, true);
                break;
            case RxCacheUtil.NET_CACHE:
                observable = this.<T>fromNet().onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(final Throwable error) {
                        return RequestApi.this.<T>fromCache(type, false).switchIfEmpty(Observable.<T>error(error));
                    }
                });
                break;
            case RxCacheUtil.CACHE_NET:
                observable = cacheThenNet(type, false);
                break;
            case RxCacheUtil.CACHE_NET_DISTINCT:
                observable = cacheThenNet(type, true);
                break;
            case RxCacheUtil.ONLY_NET:
            default:
                observable = fromNet();
                break;
        }
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The stored answer first; then the network's (when distinct, only if it differs). A network
     * failure after a stored answer was shown is dropped; with nothing stored it is passed on.
     */
    private <T> Observable<T> cacheThenNet(final Type type, final boolean distinct) {
        return Observable.defer(new Callable<ObservableSource<T>>() {
            @Override
            public ObservableSource<T> call() {
                final String cached = mCache.load(mCacheKey);
                Observable<T> net = RequestApi.this.<T>fromNet();
                if (cached == null) {
                    return net;
                }
                T cachedValue;
                try {
                    cachedValue = mCache.getGson().fromJson(cached, type);
                } catch (RuntimeException e) {
                    return net;
                }
                if (distinct) {
                    net = net.filter(new Predicate<T>() {
                        @Override
                        public boolean test(T t) {
                            return !cached.equals(mCache.getGson().toJson(t));
                        }
                    });
                }
                net = net.onErrorResumeNext(Observable.<T>empty());
                return cachedValue == null ? net : Observable.just(cachedValue).concatWith(net);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> Observable<T> fromNet() {
        return ((Observable<T>) mRequest).doOnNext(new Consumer<T>() {
            @Override
            public void accept(T t) {
                if (t != null) {
                    mCache.save(mCacheKey, mCache.getGson().toJson(t));
                }
            }
        });
    }

    /**
     * The stored answer; when none, an RxCacheNullException (required) or nothing.
     */
    private <T> Observable<T> fromCache(final Type type, final boolean required) {
        return Observable.defer(new Callable<ObservableSource<T>>() {
            @Override
            public ObservableSource<T> call() {
                String json = mCache.load(mCacheKey);
                T value = null;
                if (json != null) {
                    try {
                        value = mCache.getGson().fromJson(json, type);
                    } catch (RuntimeException e) {
                        value = null;
                    }
                }
                if (value != null) {
                    return Observable.just(value);
                }
                return required ? Observable.<T>error(new RxCacheNullException(mCacheKey)) : Observable.<T>empty();
            }
        });
    }
}
