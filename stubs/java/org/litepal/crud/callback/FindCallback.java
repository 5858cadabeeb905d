// Stand-in for LitePal (org.litepal.crud.callback.FindCallback): gets the row an async findFirst found (or null).
package org.litepal.crud.callback;

public interface FindCallback {
    <T> void onFinish(T t);
}
