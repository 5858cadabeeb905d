/*
 * Runs a third-party sign-in through ShareSDK and relays the result to one listener on the main
 * thread. login checks that a platform name is set, that the platform exists and that its client
 * app is installed, then calls authorize. The SDK's callbacks turn authorization events into
 * Messages for a main-looper Handler. handleMessage then calls onSuccess with the platform's
 * stored user id, name and icon, or calls onCancel or onFailed. setPlatform must be called before
 * login for it to act, and setOnLoginListener for it to report.
 */
package com.ixvatro.usercenter.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.MobSDK;
import com.ixvatro.share.ShareManager;

import java.util.HashMap;

public class LoginApi implements Handler.Callback {
    /**
     * Name of the ShareSDK platform to sign in with; login returns silently while this is null.
     */
    private String platform;
    // 授权操作回调
    private static final int MSG_AUTH_CANCEL = 1;
    private static final int MSG_AUTH_ERROR = 2;
    private static final int MSG_AUTH_COMPLETE = 3;
    /**
     * Bound to the main looper with this object as its callback, so SDK results reach the listener
     * on the main thread whatever thread they arrive on.
     */
    private Handler handler;
    private Context context;

    private OnLoginApiListener listener;

    public LoginApi() {
        handler = new Handler(Looper.getMainLooper(), this);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginApiListener login) {
        this.listener = login;
    }

    public void login(Context context) {
        // Keeps the application context rather than the caller's own context.
        this.context = context.getApplicationContext();

        if (this.platform == null) {
            return;
        }

        MobSDK.init(context.getApplicationContext());
        final Platform plat = ShareSDK.getPlatform(this.platform);

        // An unknown platform is reported as a cancel.
        if (plat == null) {
            if (listener != null)
                listener.onCancel();

            return;
        }

        // Without the platform's client app, onNoClient is called and no authorization starts.
        if (!ShareManager.checkClient(context,plat)) {
            if (listener != null)
                listener.onNoClient(plat);

            return;
        }

        plat.SSOSetting(false);
        // action 1 是授权操作
        plat.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                // Other action codes are dropped; the platform itself is sent so handleMessage can
                // read its stored user data.
                if (action == 1) {
                    Message msg = new Message();
                    msg.what = MSG_AUTH_COMPLETE;
                    msg.arg2 = action;
                    msg.obj = plat;
                    handler.sendMessage(msg);
                }
            }

            public void onError(Platform plat, int action, Throwable t) {
                if (action == 1) {
                    Message msg = new Message();
                    msg.what = MSG_AUTH_ERROR;
                    msg.arg2 = action;
                    msg.obj = t;
                    handler.sendMessage(msg);
                }
                // The stack trace is printed for every error, whatever the action.
                t.printStackTrace();
            }

            public void onCancel(Platform plat, int action) {
                if (action == 1) {
                    Message msg = new Message();
                    msg.what = MSG_AUTH_CANCEL;
                    msg.arg2 = action;
                    msg.obj = plat;
                    handler.sendMessage(msg);
                }
            }
        });
        plat.authorize();
    }

    /**
     * Returns false for every message; a what value outside the three cases calls nothing.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTH_CANCEL: {
                if (listener != null)
                    listener.onCancel();
            }
            break;
            case MSG_AUTH_ERROR: {
                Throwable t = (Throwable) msg.obj;
                String text = "caught error: " + t.getMessage();
                t.printStackTrace();
                if (listener != null) {
                    listener.onFailed(t);
                }
            }
            break;
            case MSG_AUTH_COMPLETE: {
                Platform plat = (Platform) msg.obj;
                if (listener != null) {
                            // The user fields are read from the platform's local store after
                            // authorization completes.
                            listener.onSuccess(plat.getDb().getUserId(), plat.getDb().getUserName()
                                    , plat.getDb().getUserIcon());

                }
            }
            break;
        }
        return false;
    }


    public static interface OnLoginApiListener {
        public void onSuccess(String userid, String userName, String userIcon);

        public void onCancel();

        public void onFailed(Throwable tb);

        public void onNoClient(Platform platform);
    }
}
