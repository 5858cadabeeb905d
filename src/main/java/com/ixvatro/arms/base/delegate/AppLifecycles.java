package com.ixvatro.arms.base.delegate;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Hooks a {@link com.ixvatro.arms.integration.ConfigModule} adds to the application's own
 * lifecycle; {@link com.ixvatro.arms.base.BaseApplication} calls them at the same points.
 */
public interface AppLifecycles {
    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);
}
