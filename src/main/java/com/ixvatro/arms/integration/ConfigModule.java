package com.ixvatro.arms.integration;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.ixvatro.arms.base.delegate.AppLifecycles;
import com.ixvatro.arms.di.module.GlobalConfigModule;

import java.util.List;

/**
 * The app's settings for the framework. Declared in the manifest as
 * {@code <meta-data android:name="the class" android:value="ConfigModule"/>}; the application
 * finds it there at start.
 */
public interface ConfigModule {
    /**
     * Sets the framework's options (base URL, interceptors, ...).
     */
    void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder);

    /**
     * Adds hooks run at the application's attachBaseContext, onCreate and onTerminate.
     */
    void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles);

    /**
     * Adds callbacks registered for every activity.
     */
    void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles);

    /**
     * Adds callbacks registered on the fragment manager of every FragmentActivity.
     */
    void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
