// Stand-in for LitePal (org.litepal.crud.async.UpdateOrDeleteExecutor): an async delete whose row count goes
// to an UpdateOrDeleteCallback.
package org.litepal.crud.async;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.util.concurrent.Callable;

public class UpdateOrDeleteExecutor extends AsyncExecutor<Integer, UpdateOrDeleteCallback> {
    public UpdateOrDeleteExecutor(Callable<Integer> job) {
        super(job);
    }

    public void listen(UpdateOrDeleteCallback callback) {
        setListener(callback);
    }

    @Override
    void deliver(UpdateOrDeleteCallback listener, Integer result) {
        listener.onFinish(result == null ? 0 : result);
    }
}
