// Stand-in for QuickTracking (com.quick.qt.analytics.pro): the HTTP status HttpRequester checks.
package com.quick.qt.analytics.pro;

public enum HttpStatus {
    OK(200);

    private final int code;

    HttpStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
