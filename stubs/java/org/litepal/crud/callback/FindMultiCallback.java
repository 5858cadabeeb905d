// Stand-in for LitePal (org.litepal.crud.callback.FindMultiCallback): gets the rows an async find found.
package org.litepal.crud.callback;

import java.util.List;

public interface FindMultiCallback {
    <T> void onFinish(List<T> t);
}
