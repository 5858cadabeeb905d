package com.ixvatro.commonview.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvatro.arms.mvp.IPresenter;

/**
 * A fragment, under the shared tool bar when it answers true to useToolBar.
 */
public abstract class BaseToolBarFragment<P extends IPresenter> extends BaseViewFragment<P> implements IToollBar {

    protected ToolBarDelegate toolBarDelegate;

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!useToolBar()) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        toolBarDelegate = new ToolBarDelegate();
        View view = toolBarDelegate.attachToFragment(this, inflater, container, getLayoutId());
        initToolbar(toolBarDelegate);
        initView(view);
        return view;
    }

    public ToolBarDelegate getToolBarDelegate() {
        return toolBarDelegate;
    }
}
