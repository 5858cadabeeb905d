// Stand-in for QuickTracking (com.quick.qt.commonsdk.service): the application context given at set-up.
package com.quick.qt.commonsdk.service;

import android.content.Context;

public class UMGlobalContext {
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
