// Stand-in for Getui push (com.igexin.sdk): the push client. No push server is reached here, so
// no client id is ever assigned and no message arrives by itself; the on/off switch is kept.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private boolean pushOn = true;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    /** The id the push server assigns; none here. */
    public String getClientid(Context context) {
        return null;
    }

    /** Reports a click back to the server; there is none, so the feedback is not sent. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
