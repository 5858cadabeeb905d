package com.ixvatro.arms.rxcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixvatro.arms.rxcache.exception.RxCacheNullException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxCacheUtilTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    public static class Answer {
        String v;

        Answer(String v) {
            this.v = v;
        }

        @Override
        public String toString() {
            return v;
        }
    }

    @Before
    public void setUp() {
        RxCacheUtil.init(dir.getRoot(), new Gson());
    }

    private static TestObserver<Answer> run(Observable<Answer> net, int mode) throws InterruptedException {
        TestObserver<Answer> observer = RxCacheUtil.cache(net, mode, "news1").buildCache(Answer.class).test();
        for (int i = 0; i < 500 && observer.completions() == 0 && observer.errorCount() == 0; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return observer;
    }

    private static String values(TestObserver<Answer> observer) {
        return observer.values().toString();
    }

    @Test
    public void modesCombineTheRequestWithItsLastAnswer() throws Exception {
        Observable<Answer> failing = Observable.error(new IOException("offline"));

        assertTrue(run(failing, RxCacheUtil.ONLY_CACHE).errors().get(0) instanceof RxCacheNullException);
        run(failing, RxCacheUtil.NET_CACHE).assertError(IOException.class);

        assertEquals("[a]", values(run(Observable.just(new Answer("a")), RxCacheUtil.ONLY_NET)));
        assertEquals("[a]", values(run(failing, RxCacheUtil.ONLY_CACHE)));
        assertEquals("[a]", values(run(failing, RxCacheUtil.NET_CACHE)));
        // A stored answer is shown first and a failing request after it stays quiet.
        TestObserver<Answer> cacheThenFail = run(failing, RxCacheUtil.CACHE_NET);
        assertEquals("[a]", values(cacheThenFail));
        cacheThenFail.assertNoErrors();

        assertEquals("[a, b]", values(run(Observable.just(new Answer("b")), RxCacheUtil.CACHE_NET)));
        assertEquals("[b]", values(run(Observable.just(new Answer("b")), RxCacheUtil.CACHE_NET_DISTINCT)));
        assertEquals("[b, c]", values(run(Observable.just(new Answer("c")), RxCacheUtil.CACHE_NET_DISTINCT)));

        // The answer is on disk, so a new cache over the same directory still has it.
        RxCacheUtil.init(dir.getRoot(), new Gson());
        assertEquals("[c]", values(run(failing, RxCacheUtil.ONLY_CACHE)));
    }
}
