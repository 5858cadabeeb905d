// Stand-in for JMLink (cn.jiguang.jmlinksdk.api): deep links. No link server is asked here: a link
// handed to routerV2 is resolved from its own query parameters and given to the registered
// response handler; nothing comes from the clipboard.
package cn.jiguang.jmlinksdk.api;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class JMLinkAPI {
    private static final JMLinkAPI INSTANCE = new JMLinkAPI();

    private Context context;
    private boolean debugMode;
    private boolean clipEnabled = true;
    private JMLinkResponse response;

    private JMLinkAPI() {
    }

    public static JMLinkAPI getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public void enabledClip(boolean enabled) {
        clipEnabled = enabled;
    }

    public void register(JMLinkResponse response) {
        this.response = response;
    }

    public void routerV2(Uri uri) {
        if (uri == null || response == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        response.response(new JMLinkResponseObj(uri, params));
    }
}
