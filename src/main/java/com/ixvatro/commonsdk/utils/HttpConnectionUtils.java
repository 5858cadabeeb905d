package com.ixvatro.commonsdk.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * URL 工具.
 */
public class HttpConnectionUtils {

    /**
     * 设置 URL 的查询参数: 已有同名参数时替换其值，否则追加；片段（#...）保留在最后.
     */
    public static String setUrlParameter(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        boolean replaced = false;
        for (String name : uri.getQueryParameterNames()) {
            if (name.equals(key)) {
                builder.appendQueryParameter(key, value);
                replaced = true;
            } else {
                for (String v : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, v);
                }
            }
        }
        if (!replaced) {
            builder.appendQueryParameter(key, value);
        }
        return builder.build().toString();
    }
}
