/*
 * Launches the BookCat app's welcome screen from a host Activity through one lazily created caller
 * held in static state. Callers set the app key, and optionally an event handler, before calling a
 * run method. A run method stores the Activity and checks that the Activity and key are set. It
 * then starts an explicit Intent carrying the key, plus the user name if one is given, and reports
 * the outcome to the handler.
 */
package sydevo.lib.bookcatsdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class BookCatSDK {

    public static final String BOOKCAT_EXTRA_USERNAME = "user_name";
    public static final String BOOKCAT_EXTRA_AKKKEY = "app_key";

    /**
     * Receives each run's outcome; onRunFail gets the check's message when a required parameter is
     * missing.
     */
    public interface BookCatSDKCalllerEventHanlder{
        public void onRunSuccess();
        public void onRunFail(String message);
    }

    /**
     * Its Activity, key and handler persist between runs, so a later run reuses whatever was last
     * set.
     */
    private static class BookCatCaller {
        private Activity ac;
        private String appkey;
        private BookCatSDKCalllerEventHanlder handler = null;

        private BookCatCaller(BookCatSDKCalllerEventHanlder handler) {
            this.handler = handler;
        }


        public void run() {
            // On a failed check the handler has already been told, so nothing is launched.
            if (!checkParam(
            )) return;
            // launches the welcome screen of the external BookCat app
            ComponentName comp = new ComponentName("rmkj.android.bookcat", "rmkj.app.bookcat.WelcomeActivity");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString(BOOKCAT_EXTRA_AKKKEY, this.getAppkey());
            intent.putExtras(bundle);
            intent.setComponent(comp);
            getAc().startActivity(intent);
            // Success is reported once startActivity returns, meaning the launch was requested.
            handleSuccess(
            );
        }

        public void run(
                String userName
        ) {
            if (!checkParam(
            )) return;
            ComponentName comp = new ComponentName("rmkj.android.bookcat", "rmkj.app.bookcat.WelcomeActivity");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The user name is stored as given, with no null or empty check.
            bundle.putString(BOOKCAT_EXTRA_USERNAME, userName);
            bundle.putString(BOOKCAT_EXTRA_AKKKEY, this.getAppkey());
            intent.putExtras(bundle);
            intent.setComponent(comp);
            getAc().startActivity(intent);
            handleSuccess(
            );
        }

        public String getAppkey() {
            return appkey;
        }

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public Activity getAc() {
            return ac;
        }

        public void setAc(Activity ac) {
            this.ac = ac;
        }

        private boolean checkParam(
        ) {
            // The Activity is checked before the key, so when both are missing only the Activity
            // message is reported.
            if ((this.ac == null) || !(this.ac instanceof Activity)) {
                handleError("参数不完整，需要设置启动Activity");
                return false;
            }
            // An empty key is treated the same as a null one.
            if ((this.appkey == null) || this.appkey.length() <= 0) {
                handleError("参数不完整，APPKEY必须设置");
                return false;
            }
            return true;
        }

        private void handleError(String message){
            if (handler!=null) handler.onRunFail(
                    message
            );
        }

        private void handleSuccess(){
            if (handler!=null) handler.onRunSuccess();
        }
    }

    private static BookCatCaller caller;
    /**
     * Kept statically so a caller created after setEventHandler still receives it.
     */
    private static BookCatSDKCalllerEventHanlder handler;

    public static BookCatCaller caller() {
        if (caller == null) {
            // Passes the current static handler, which is null if none has been set yet.
            caller = new BookCatCaller(handler);
        }
        return caller;
    }

    /**
     * Has the same effect as calling caller() and discarding the result.
     */
    public static void init(Context context) {
        if (caller == null) {
            caller = new BookCatCaller(handler);
        }
    }

    public static void setEventHandler(BookCatSDKCalllerEventHanlder eventHandler) {
        handler = eventHandler;
        // caller() creates the instance if needed; setting its field as well means an existing
        // caller also gets the new handler.
        caller().handler = eventHandler;
    }

    // must call
    public static void setAppkey(String appkey) {
        caller().setAppkey(appkey);
    }

    public static void run(Activity activity, String userName) {
        caller().setAc(activity);
        // The field is non-null here because caller() on the previous line created it if absent.
        caller.run(userName);
    }

    public static void run(Activity activity) {
        caller().setAc(activity);
        caller().run();
    }
}
