// Stand-in for LitePal (org.litepal.crud.async.FindMultiExecutor): an async find whose rows go to a FindMultiCallback.
package org.litepal.crud.async;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;
import java.util.concurrent.Callable;

public class FindMultiExecutor extends AsyncExecutor<List<Object>, FindMultiCallback> {
    public FindMultiExecutor(Callable<List<Object>> job) {
        super(job);
    }

    public void listen(FindMultiCallback callback) {
        setListener(callback);
    }

    @Override
    void deliver(FindMultiCallback listener, List<Object> result) {
        listener.onFinish(result);
    }
}
