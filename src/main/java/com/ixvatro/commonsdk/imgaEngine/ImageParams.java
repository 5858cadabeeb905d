/*
 * Maps screen-width buckets to image sizes and thumbnail path segments, and routes every generic
 * resize request to the HuaWeiYunOssParams singleton. The paper helpers rewrite the URL path,
 * while getDetailAliImageUrl and the getImageUrl overloads add a processing query.
 */
package com.ixvatro.commonsdk.imgaEngine;

import android.text.TextUtils;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.DeviceParameter;

public class ImageParams {
    private final static boolean isSupportAliYunImageDisplay = false;
    private final static boolean isSupportHuaWeiYunImageDisplay = true;
    private final static boolean isSupportTecentYunImageDisplay = false;


    /**
     * Read once when the class loads, so the buckets never follow later changes to the screen
     * width.
     */
    private final static int screen_w = DeviceParameter.getIntScreenWidth(BaseApplication.getContext());

    /**
     * Picks a width below the screen width and leaves the height at 0; e.g. a 720-wide screen
     * gives w=680, which becomes resize,m_mfit,w_680,h_0 if 680 is under the bitmap cap. Any
     * screen narrower than 640 gets 454.
     */
    public static String getDetailAliImageUrl(String imgUrl) {
        int w;
        if (screen_w >= 1080) {
            w = 1020;
        } else if (screen_w >= 720) {
            w = 680;
        } else if (screen_w >= 640) {
            w = 600;
        } else if (screen_w >= 480) {
            w = 454;
        } else {
            w = 454;
        }
        return getImageUrl(imgUrl, w, 0);
    }

    /**
     * 获取报纸列表图片
     * <p>
     * 例如 "img/thumbs/160/114/data"
     */
    public static String getPaperListImgUrl(String imageUrl) {
        String imageUrl2;
        if (!TextUtils.isEmpty(imageUrl)) {
            String urls[];
            if (screen_w >= 1080) {
                urls = new String[]{"img/data", "img/thumbs/360/256/data"};
            } else if (screen_w >= 720) {
                urls = new String[]{"img/data", "img/thumbs/240/270/data"};
            } else if (screen_w >= 640) {
                urls = new String[]{"img/data", "img/thumbs/320/240/data"};
            } else {
                urls = new String[]{"img/data", "img/thumbs/160/114/data"};
            }
            try {
                // String.replace swaps every occurrence, and a URL without "img/data" comes back
                // unchanged; e.g. on a 1080 screen .../img/data/x.jpg becomes
                // .../img/thumbs/360/256/data/x.jpg.
                imageUrl2 = imageUrl.replace(urls[0], urls[1]);
                return imageUrl2;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imageUrl;
    }


    /**
     * 获取报纸详情图片
     * <p>
     * thumbs1
     *
     * @param imageUrl
     * @return
     */
    public static String getPaperDetailImgUrl(String imageUrl) {
        String imageUrl2;
        if (!TextUtils.isEmpty(imageUrl)) {
            String urls[];
            if (screen_w >= 1080) {
                // Only the first size number changes per bucket, and the second stays 0; the 720
                // bucket uses 650 here, against 680 in getDetailAliImageUrl.
                urls = new String[]{"img/data", "img/thumbs1/1020/0/data"};
            } else if (screen_w >= 720) {
                urls = new String[]{"img/data", "img/thumbs1/650/0/data"};
            } else if (screen_w >= 640) {
                urls = new String[]{"img/data", "img/thumbs1/600/0/data"};
            } else {
                urls = new String[]{"img/data", "img/thumbs1/454/0/data"};
            }
            try {
                imageUrl2 = imageUrl.replace(urls[0], urls[1]);
                return imageUrl2;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imageUrl;
    }


    /**
     * Passes q=-1 and no blur, so only the resize and webp steps can be added.
     */
    public static String getImageUrl(String url, int w, int h) {
        return getImageUrl(url, w, h, -1, false);
    }

    public static String getImageUrl(String url, int w, int h, int q, boolean isBlus) {
        return HuaWeiYunOssParams.getInstance().getImageUrl(url, w, h, q, isBlus);
    }

    /**
     * 判断是否是http请求
     *
     * @param imgUrl
     * @return
     */
    private static boolean isHttp(String imgUrl) {
        return imgUrl.startsWith("http") || imgUrl.startsWith("https")
                || imgUrl.startsWith("HTTP") || imgUrl.startsWith("HTTPS");
    }
}
