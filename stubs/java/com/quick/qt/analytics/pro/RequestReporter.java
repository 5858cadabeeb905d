// Stand-in for QuickTracking (com.quick.qt.analytics.pro): the SDK's record of requests and
// responses; here it keeps nothing.
package com.quick.qt.analytics.pro;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class RequestReporter {
    public static void reportRequest(String appkey, String reqId, long time, String url, int method,
                                     HttpURLConnection conn, String body) {
    }

    public static void reportResponse(String appkey, String reqId, long time, Map<String, List<String>> headers,
                                      int code, String body, Throwable error) {
    }
}
