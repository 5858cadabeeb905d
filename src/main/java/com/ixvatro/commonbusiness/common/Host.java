/*
 * Holds the base addresses of the backend services as literals ending in a slash, so paths append
 * directly. IMAGE_SERVER is both the Retrofit base URL and the text CustomUrlParser swaps out.
 */
package com.ixvatro.commonbusiness.common;

public class Host {
    //图片服务 首页
    public static final String IMAGE_SERVER = "http://appapi.news-portal.example:7001/";

    //日报业务 服务器
    public static final String BUSINESS_API = "http://vapi.media-platform.example/prod/";

    // 政务相关
    public static final String GOV_API = "http://jghapi.news-portal.example:7003/";

    public static final String PAY_API = "http://hbpayapi.news-portal.example:7005/";

    //分享的h5页面地址
    public static final String SHARE_H5_API = "http://h5.news-portal.example/";

    //红包业务
    public static final String RED_PACKAGE_API = "http://hbappapi.news-portal.example:7004/";

    //app下载地址
    public static final String APP_DOWNLOAD_URL = SHARE_H5_API + "download";
}
