/*
 * Lets a screen say whether it uses the shared toolbar and configure the delegate, which may be
 * null.
 */
package com.ixvatro.commonview.base;

import android.support.annotation.Nullable;

public interface IToollBar {
    boolean useToolBar();

    void initToolbar(@Nullable final ToolBarDelegate toolBarDelegate);
}
