package com.ixvatro.commonview.base;

import android.support.annotation.Nullable;

import com.ixvatro.arms.mvp.IPresenter;

/**
 * A screen under the shared tool bar (back button, title from the activity's label, actions on
 * the right): its layout is put below the bar when it is set. Screens without the bar answer
 * false to useToolBar.
 */
public abstract class BaseToolBarActivity<P extends IPresenter> extends BaseSwipeBackActivity<P> implements IToollBar {

    protected ToolBarDelegate toolBarDelegate;

    @Override
    public boolean useToolBar() {
        return true;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
    }

    @Override
    public void setContentView(int layoutResID) {
        if (useToolBar()) {
            toolBarDelegate = new ToolBarDelegate();
            toolBarDelegate.attachToActivity(this, layoutResID);
            initToolbar(toolBarDelegate);
        } else {
            super.setContentView(layoutResID);
        }
    }

    public ToolBarDelegate getToolBarDelegate() {
        return toolBarDelegate;
    }
}
