// Stand-in for LitePal's async executors (org.litepal.crud.async): runs one database job on the main
// thread's queue after the asking call has returned (so listen() is always in time), then hands the
// result to the listener.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

abstract class AsyncExecutor<R, L> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private L listener;

    AsyncExecutor(final Callable<R> job) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                R result;
                try {
                    result = job.call();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                L l;
                synchronized (AsyncExecutor.this) {
                    l = listener;
                }
                if (l != null) {
                    deliver(l, result);
                }
            }
        });
    }

    void setListener(L listener) {
        synchronized (this) {
            this.listener = listener;
        }
    }

    abstract void deliver(L listener, R result);
}
