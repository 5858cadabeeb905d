package com.ixvatro.arms.utils;

import android.content.Context;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;

/**
 * Framework helpers: the app's component and sizes.
 */
public class ArmsUtils {

    /**
     * The AppComponent the application built at start.
     *
     * @throws IllegalStateException when the application is not a {@link BaseApplication}
     */
    public static AppComponent obtainAppComponentFromContext(Context context) {
        Context app = context.getApplicationContext();
        if (!(app instanceof BaseApplication)) {
            throw new IllegalStateException("The application " + (app == null ? null : app.getClass().getName())
                    + " does not extend " + BaseApplication.class.getName());
        }
        return ((BaseApplication) app).getAppComponent();
    }

    public static int dip2px(Context context, float dp) {
        return DeviceParameter.dip2px(context, dp);
    }
}
