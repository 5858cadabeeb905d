package com.ixvatro.commonsdk.http;

import org.litepal.crud.DataSupport;

/**
 * 一条网络请求日志（LitePal 表），调试时由 HttpShowDialog 列出.
 */
public class HttpLog extends DataSupport {
    private String url;
    private String time;
    private String responseData;

    public String getUrl() {
        return url;
    }

    public String getTime() {
        return time;
    }

    public String getResponseData() {
        return responseData;
    }
}
