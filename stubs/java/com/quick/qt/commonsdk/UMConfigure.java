// Stand-in for QuickTracking (com.quick.qt.commonsdk): the settings HttpRequester reads.
package com.quick.qt.commonsdk;

import android.content.Context;

import com.quick.qt.commonsdk.sm.CryptoProvider;

public class UMConfigure {
    public static String sAppkey;
    static boolean sLogEnabled;

    /** The provider that encrypts requests; none is set, so requests go in plain text. */
    public static CryptoProvider getCryptoProvider(Context context) {
        return null;
    }

    public static boolean isDebugLog() {
        return sLogEnabled;
    }
}
