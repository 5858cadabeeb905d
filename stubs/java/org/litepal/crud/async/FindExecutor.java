// Stand-in for LitePal (org.litepal.crud.async.FindExecutor): an async findFirst whose row goes to a FindCallback.
package org.litepal.crud.async;

import org.litepal.crud.callback.FindCallback;

import java.util.concurrent.Callable;

public class FindExecutor extends AsyncExecutor<Object, FindCallback> {
    public FindExecutor(Callable<Object> job) {
        super(job);
    }

    public void listen(FindCallback callback) {
        setListener(callback);
    }

    @Override
    void deliver(FindCallback listener, Object result) {
        listener.onFinish(result);
    }
}
