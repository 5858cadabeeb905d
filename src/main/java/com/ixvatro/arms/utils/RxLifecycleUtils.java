package com.ixvatro.arms.utils;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;

import java.util.concurrent.Callable;

/**
 * Ends a subscription when the view it serves is destroyed, so an answer that arrives late
 * does not reach a dead screen.
 */
public class RxLifecycleUtils {

    /**
     * @param view an activity or fragment (its lifecycle), a View (the activity it shows in),
     *             or anything else (then nothing is bound).
     */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(Object view) {
        final LifecycleOwner owner = ownerOf(view);
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                if (owner == null) {
                    return upstream;
                }
                return upstream.takeUntil(destroyed(owner));
            }
        };
    }

    private static LifecycleOwner ownerOf(Object view) {
        if (view instanceof LifecycleOwner) {
            return (LifecycleOwner) view;
        }
        if (view instanceof View) {
            Context context = ((View) view).getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof LifecycleOwner) {
                    return (LifecycleOwner) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }

    /**
     * Emits once when the owner reaches ON_DESTROY (at once if it already has).
     */
    static Observable<Object> destroyed(final LifecycleOwner owner) {
        final Observable<Object> events = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> emitter) {
                final Lifecycle lifecycle = owner.getLifecycle();
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    emitter.onNext(Lifecycle.Event.ON_DESTROY);
                    return;
                }
                final GenericLifecycleObserver observer = new GenericLifecycleObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            emitter.onNext(event);
                        }
                    }
                };
                lifecycle.addObserver(observer);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            lifecycle.removeObserver(observer);
                        } else {
                            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                @Override
                                public void run() {
                                    lifecycle.removeObserver(observer);
                                }
                            });
                        }
                    }
                });
            }
        });
        // where it is subscribed (a request's io thread), not where it is made: the lifecycle is not thread-safe
        return Observable.defer(new Callable<ObservableSource<Object>>() {
            @Override
            public ObservableSource<Object> call() {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    return events;
                }
                return events.subscribeOn(AndroidSchedulers.mainThread());
            }
        });
    }
}
