// Stand-in for QuickTracking (com.quick.qt.analytics.pro): the outcome of one HttpRequester request.
package com.quick.qt.analytics.pro;

public interface RequestListener {
    void onStartRequest();

    void onRequestSuccess(String response);

    void onRequestFailed(Throwable t);
}
