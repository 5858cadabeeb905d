// Stand-in for JPush (cn.jpush.android.api): the push client. No push server is reached here, so
// no message arrives; the stopped/resumed state is kept, and setAlias answers on the main thread
// with RESULT_TIMEOUT, as when the server does not reply.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Set;

public class JPushInterface {
    /** The code setAlias reports when no server answered. */
    public static final int RESULT_TIMEOUT = 6002;

    private static boolean debugMode;
    private static boolean stopped;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(RESULT_TIMEOUT, alias, Collections.<String>emptySet());
            }
        });
    }
}
