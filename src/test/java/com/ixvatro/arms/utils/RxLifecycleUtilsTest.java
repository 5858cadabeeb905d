package com.ixvatro.arms.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import com.ixvatro.commonsdk.http.RxSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxLifecycleUtilsTest {

    @Test
    public void answersStopReachingTheViewOnceItIsDestroyed() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        PublishSubject<String> answers = PublishSubject.create();
        TestObserver<String> observer = answers
                .compose(RxLifecycleUtils.<String>bindToLifecycle(controller.get()))
                .test();
        answers.onNext("first");
        controller.pause().stop().destroy();
        answers.onNext("late");
        assertEquals("[first]", observer.values().toString());
        observer.assertComplete();
        assertEquals(false, answers.hasObservers());
    }

    @Test
    public void aRequestOnItsIoThreadWatchesTheLifecycleFromTheMainThread() throws Exception {
        final List<Thread> adders = new ArrayList<>();
        final LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = new LifecycleOwner() {
            @Override
            public Lifecycle getLifecycle() {
                return registry[0];
            }
        };
        registry[0] = new LifecycleRegistry(owner) {
            @Override
            public void addObserver(LifecycleObserver observer) {
                adders.add(Thread.currentThread());
                super.addObserver(observer);
            }
        };
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // as a presenter's request still waiting for its answer: bound to the screen, subscribed on io
        TestObserver<String> observer = Observable.<String>never()
                .compose(RxLifecycleUtils.<String>bindToLifecycle(owner))
                .compose(RxSchedulers.<String>io_Main())
                .test();
        long end = System.currentTimeMillis() + 10000;
        while (adders.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        ShadowLooper.idleMainLooper();
        observer.awaitTerminalEvent(10, java.util.concurrent.TimeUnit.SECONDS);
        observer.assertNoErrors();
        observer.assertComplete();
        assertEquals(Arrays.asList(Looper.getMainLooper().getThread()), adders);
    }
}
