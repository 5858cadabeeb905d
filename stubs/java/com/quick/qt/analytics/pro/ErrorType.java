// Stand-in for QuickTracking (com.quick.qt.analytics.pro): why a request failed, as HttpRequester reports it.
package com.quick.qt.analytics.pro;

public enum ErrorType {
    HttpError("http error: "),
    Timeout("timeout: "),
    UnKnownHostException("unknown host: "),
    SSLException("ssl error: "),
    IOException("io error: ");

    private final String description;

    ErrorType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
