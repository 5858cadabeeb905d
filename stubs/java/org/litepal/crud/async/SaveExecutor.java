// Stand-in for LitePal (org.litepal.crud.async.SaveExecutor): an async save whose outcome goes to a SaveCallback.
package org.litepal.crud.async;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.Callable;

public class SaveExecutor extends AsyncExecutor<Boolean, SaveCallback> {
    public SaveExecutor(Callable<Boolean> job) {
        super(job);
    }

    public void listen(SaveCallback callback) {
        setListener(callback);
    }

    @Override
    void deliver(SaveCallback listener, Boolean result) {
        listener.onFinish(result != null && result);
    }
}
