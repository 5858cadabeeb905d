package com.ixvatro.commonsdk.imgaEngine;

import android.text.TextUtils;

import com.ixvatro.commonsdk.imgaEngine.Strategy.BitmapUtils;

/**
 * oss图片处理参数条件封装
 */
public abstract class BaseOssParams {

    /**
     * oss图片处理入口方法，可参照第三方云服务处理中若没有相关下载压缩参数则返回原图
     *
     * @param url    图片原始链接 必传
     * @param w      图片宽度 必传 大于0
     * @param h      图片高度 必传 大于0
     * @param q      图片质量压缩
     * @param isBlus 是否模糊处理
     * @return 图片新的链接
     */
    public abstract String getImageUrl(String url, int w, int h, int q, boolean isBlus);

    /**
     * 判断是否是http请求
     *
     * @param imgUrl
     * @return
     */
    public static boolean isHttp(String imgUrl) {
        // Only "http" and "HTTP" prefixes count; a mixed-case scheme such as "Http" is not treated
        // as http. Throws on null, so callers check emptiness first.
        return imgUrl.startsWith("http") || imgUrl.startsWith("HTTP");
    }

    public static int getMaxSize() {
        return BitmapUtils.getBitmapMaxSize();
    }


    /**
     * 类似 &key=value形式连接参数
     *
     * @param url
     * @param key
     * @param value
     * @return
     */
    public static String setUrlParameter(String url, String key, String value) {
        // Empty url or key returns the url untouched. The value is appended as is, without
        // encoding.
        if (TextUtils.isEmpty(url))
            return url;
        if (TextUtils.isEmpty(key))
            return url;
        url = addUrlSeparator(url);
        return url + key + "=" + value;
    }

    /**
     * Uses "&" when the URL already has a query and "?" otherwise, e.g. "a.jpg" becomes "a.jpg?"
     * and "a.jpg?x=1" becomes "a.jpg?x=1&".
     */
    public static String addUrlSeparator(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.indexOf("?") != -1) {
                url = url + "&";
            } else {
                url = url + "?";
            }
        }
        return url;
    }
}
