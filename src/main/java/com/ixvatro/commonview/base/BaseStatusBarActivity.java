package com.ixvatro.commonview.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixvatro.arms.mvp.IPresenter;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonview.R;

/**
 * A screen whose status bar takes the app's status bar colour (with dark icons) once its content
 * is set; screens with their own look override setStatusBarColor.
 */
public abstract class BaseStatusBarActivity<P extends IPresenter> extends BaseViewActivity<P> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.status_bar_color);
    }

    /**
     * @param color a colour resource
     */
    public void setStatusBarColor(int color) {
        StatusBarUtil.setColor(this, color);
        StatusBarUtil.setLightMode(this);
    }
}
