package com.ixvatro.arms.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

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
}
