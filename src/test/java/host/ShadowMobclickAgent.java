package host;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;

/**
 * The host's part: Umeng's served analytics 8.0.0 calls UMGlobalContext.getInstance(), which the
 * served common 9.x (whose UMConfigure.preInit the app calls) no longer has, so under the host the
 * page and event counts the app reports are dropped here.
 */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {

    @Implementation
    public static void onResume(Context context) {
    }

    @Implementation
    public static void onPause(Context context) {
    }

    @Implementation
    public static void onPageStart(String page) {
    }

    @Implementation
    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }

    @Implementation
    public static void onProfileSignOff() {
    }
}
