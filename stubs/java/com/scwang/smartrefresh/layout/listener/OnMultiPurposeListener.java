// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): hears the header finish (the one event read here).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface OnMultiPurposeListener {
    void onHeaderFinish(RefreshHeader header, boolean success);
}
