/*
 * Builds an "x-oss-process" image-processing value for http URLs through a lazily created
 * singleton. getImageUrl chains resize, quality, blur and webp steps, then appends the value with
 * HttpConnectionUtils.setUrlParameter.
 */
package com.ixvatro.commonsdk.imgaEngine;

import android.text.TextUtils;

import com.ixvatro.commonsdk.imgaEngine.Strategy.BitmapUtils;
import com.ixvatro.commonsdk.utils.HttpConnectionUtils;

/**
 *  阿里云oss图片处理参数封装
 *  @desc 阿里云OSS云上对象存储，数据处理服务
 */

public class AliyunOssParams extends BaseOssParams {
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile AliyunOssParams aliyunOssParams;

    private AliyunOssParams() {
    }

    public static AliyunOssParams getInstance() {
        if (aliyunOssParams == null) {
            synchronized (AliyunOssParams.class) {
                if (aliyunOssParams == null) {
                    aliyunOssParams = new AliyunOssParams();
                }
            }
        }
        return aliyunOssParams;
    }

    @Override
    public String getImageUrl(String url, int w, int h, int q, boolean isBlus) {
        if (!TextUtils.isEmpty(url) && isHttp(url)) {
            String paramsKey = "x-oss-process";
            // A URL that has already been processed comes back unchanged, so repeat calls never
            // add a second key.
            if (url.contains(paramsKey))
                return url;
            String paramsValue = "image";
            if (w > BitmapUtils.getBitmapMaxSize())
                w = BitmapUtils.getBitmapMaxSize();
            if (h > BitmapUtils.getBitmapMaxSize())
                h = BitmapUtils.getBitmapMaxSize();
            // Resize needs both sides non-negative and at least one non-zero; e.g. w=400, h=0,
            // q=80 on a .jpg yields image/resize,w_400,h_0/quality,q_80/format,webp.
            if (w >= 0 && h >= 0 && (w != 0 || h != 0)) {
                paramsValue = paramsValue + "/resize,w_" + w + ",h_" + h;
            }

            if (q > 0) {
                paramsValue = paramsValue + "/quality,q_" + q;
            }

            if (isBlus) {
                paramsValue = paramsValue + "/blur,r_20,s_20";
            }

            // Scans the whole URL, query included, so GIFs skip the webp conversion.
            if (!url.contains(".gif") && !url.contains(".GIF")) {
                paramsValue = paramsValue + "/format,webp";
            }
            url = HttpConnectionUtils.setUrlParameter(url, paramsKey, paramsValue);
        }
        return url;
    }

}
