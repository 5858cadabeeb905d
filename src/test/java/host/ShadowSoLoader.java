package host;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: Robolectric gives an app no native library folder (and has no Android .so files
 * to load), so Fresco's start-up scan of native libraries is skipped here.
 */
@Implements(className = "com.facebook.soloader.SoLoader")
public class ShadowSoLoader {

    @Implementation
    public static void init(Context context, int flags) {
    }
}
