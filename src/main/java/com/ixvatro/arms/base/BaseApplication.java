package com.ixvatro.arms.base;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.ixvatro.arms.base.delegate.AppLifecycles;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.component.DaggerAppComponent;
import com.ixvatro.arms.di.module.GlobalConfigModule;
import com.ixvatro.arms.integration.ActivityLifecycle;
import com.ixvatro.arms.integration.ConfigModule;
import com.ixvatro.arms.integration.ManifestParser;
import com.ixvatro.arms.rxcache.RxCacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the framework at start: reads the {@link ConfigModule}s declared in the manifest,
 * lets them set the options of the {@link AppComponent}, registers their activity and fragment
 * callbacks and runs their application hooks.
 */
public class BaseApplication extends Application {
    private static BaseApplication sContext;

    private AppComponent mAppComponent;
    private List<ConfigModule> mModules;
    private final List<AppLifecycles> mAppLifecycles = new ArrayList<>();
    private final List<ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycles = new ArrayList<>();
    private ActivityLifecycle mActivityLifecycle;

    /**
     * The running application (set once it is attached).
     */
    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sContext = this;
        loadModules();
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    private void loadModules() {
        if (mModules != null) {
            return;
        }
        mModules = new ManifestParser(this).parse();
        for (ConfigModule module : mModules) {
            module.injectAppLifecycle(this, mAppLifecycles);
            module.injectActivityLifecycle(this, mActivityLifecycles);
            module.injectFragmentLifecycle(this, mFragmentLifecycles);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        loadModules();
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : mModules) {
            module.applyOptions(this, builder);
        }
        mAppComponent = DaggerAppComponent.builder()
                .application(this)
                .globalConfigModule(builder.build())
                .build();
        RxCacheUtil.init(mAppComponent.cacheFile(), mAppComponent.gson());

        mActivityLifecycle = new ActivityLifecycle(mAppComponent.appManager(), mFragmentLifecycles);
        registerActivityLifecycleCallbacks(mActivityLifecycle);
        for (ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            registerActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onCreate(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mActivityLifecycle != null) {
            unregisterActivityLifecycleCallbacks(mActivityLifecycle);
        }
        for (ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            unregisterActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onTerminate(this);
        }
    }

    /**
     * The framework's component, built in {@link #onCreate()}.
     */
    @NonNull
    public AppComponent getAppComponent() {
        if (mAppComponent == null) {
            throw new IllegalStateException("AppComponent is built in " + BaseApplication.class.getName()
                    + ".onCreate(); it was asked for before that ran");
        }
        return mAppComponent;
    }
}
