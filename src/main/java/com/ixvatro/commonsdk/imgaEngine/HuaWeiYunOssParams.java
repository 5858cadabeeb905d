/*
 * Runs the same pipeline as the other OSS builders, but under "x-image-process" with m_mfit
 * resizing, reached through a lazily created singleton. The value is joined with
 * BaseOssParams.setUrlParameter, which adds '?' or '&' as the URL needs.
 */
package com.ixvatro.commonsdk.imgaEngine;

import android.text.TextUtils;

/**
 *  华为云oss图片处理参数封装
 *  @desc 华为云OSS云上对象存储，数据处理服务
 */

public class HuaWeiYunOssParams extends BaseOssParams {

    private static volatile HuaWeiYunOssParams huaWeiYunOssParams;

    private HuaWeiYunOssParams() {
    }


    public static HuaWeiYunOssParams getInstance() {
        if (huaWeiYunOssParams == null) {
            synchronized (HuaWeiYunOssParams.class) {
                if (huaWeiYunOssParams == null) {
                    huaWeiYunOssParams = new HuaWeiYunOssParams();
                }
            }
        }
        return huaWeiYunOssParams;
    }

    @Override
    public String getImageUrl(String url, int w, int h, int q, boolean isBlus) {
        if (!TextUtils.isEmpty(url) && isHttp(url)) {
            String paramsKey = "x-image-process";
            if (url.contains(paramsKey))
                return url;
            String paramsValue = "image";
            int maxValue = getMaxSize();
            // Math.min only caps large sizes; negatives such as the -1 of MATCH_PARENT pass
            // through, fail the resize check below, and so send no resize.
            w = Math.min(w,maxValue);
            h = Math.min(h,maxValue);
          if (w >= 0 && h >= 0 && (w != 0 || h != 0)) {
                paramsValue = paramsValue + "/resize,m_mfit,w_" + w + ",h_" + h;
            }

            if (q > 0) {
                paramsValue = paramsValue + "/quality,q_" + q;
            }

            if (isBlus) {
                paramsValue = paramsValue + "/blur,r_20,s_20";
            }

            if (!url.contains(".gif") && !url.contains(".GIF")) {
                paramsValue = paramsValue + "/format,webp";
            }
            // E.g. a .png URL that already holds '?', with w=300 (under the cap), h=0, q=0 and no
            // blur, ends in &x-image-process=image/resize,m_mfit,w_300,h_0/format,webp.
            url = setUrlParameter(url, paramsKey, paramsValue);
        }
        return url;
    }

}
