// Stand-in for LitePal (org.litepal.crud.callback.UpdateOrDeleteCallback): gets how many rows an async delete changed.
package org.litepal.crud.callback;

public interface UpdateOrDeleteCallback {
    void onFinish(int rowsAffected);
}
