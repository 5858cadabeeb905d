/*
 * Appends an imageView2 processing chain to myqcloud.com URLs through a lazily created singleton.
 * Other URLs pass through untouched, and every result is logged with MLog.s before it is returned.
 */
package com.ixvatro.commonsdk.imgaEngine;

import android.text.TextUtils;

import com.ixvatro.arms.utils.MLog;

/**
 * 腾讯云图片处理参数封装
 *
 * @desc 对象存储，数据处理服务
 */

public class TencentOssParams extends BaseOssParams {

    private static volatile TencentOssParams tencentOssParams;

    private TencentOssParams() {
    }

    public static TencentOssParams getInstance() {
        if (tencentOssParams == null) {
            synchronized (TencentOssParams.class) {
                if (tencentOssParams == null) {
                    tencentOssParams = new TencentOssParams();
                }
            }
        }
        return tencentOssParams;
    }

    @Override
    public String getImageUrl(String url, int w, int h, int q, boolean isBlus) {
        if (!TextUtils.isEmpty(url) && isHttp(url)) {
            // Only plain URLs qualify: one that already holds '?' or imageView2 is left alone, so
            // repeat calls add nothing.
            if (url.contains("myqcloud.com") && !url.contains("?") && !url.contains("imageView2")) {//腾讯云图片处理
                url += "?imageView2";

                // A missing side copies the other; e.g. w=300, h=-1 gives /3/w/300/h/300, but h=0
                // is not mirrored, so w=300, h=0 adds no resize step.
                if (w > 0 && h < 0)
                    h = w;
                if (w < 0 && h > 0)
                    w = h;
                int maxSize = getMaxSize();
                w = Math.min(w, maxSize);
                h = Math.min(h, maxSize);
                if (w > 0 && h > 0) {
                    //按宽高缩放
                    url += "/3/w/" + w + "/h/" + h;
                }

                if (q > 0)
                    url += "/q/" + q;

                if (!url.contains(".gif") && !url.contains(".GIF")) {
                    url += "/format/webp";
                }
            }
        }
        MLog.s("TecentOssParms:" + url);
        return url;
    }

}
