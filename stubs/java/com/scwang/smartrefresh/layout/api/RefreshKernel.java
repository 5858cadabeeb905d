// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): the layout's state machine as its parts drive it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    RefreshKernel setState(RefreshState state);

    /** moves header, content and footer to the offset (positive: header shown, negative: footer shown) */
    RefreshKernel moveSpinner(int spinner, boolean isDragging);
}
