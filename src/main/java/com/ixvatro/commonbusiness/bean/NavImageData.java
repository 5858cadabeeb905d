package com.ixvatro.commonbusiness.bean;

import java.io.Serializable;

/**
 * 后台配置的图片集合和开关: hot24h / orgRecommend 为 "1" 时展示，dark 为 true 时启用灰色（黑白）风格.
 */
public class NavImageData implements Serializable {
    private NavImage clientNavImage;
    private NavImage indexLogo;
    private NavImage indexTop;
    private NavImage mineTop;
    private NavImage weiChat;
    private NavImage loadingImgs;
    private NavImage loadingImgsBottom;
    private NavImage poster;
    private String hot24h;
    private String orgRecommend;
    private boolean dark;

    public NavImage getClientNavImage() {
        return clientNavImage;
    }

    public NavImage getIndexLogo() {
        return indexLogo;
    }

    public NavImage getIndexTop() {
        return indexTop;
    }

    public NavImage getMineTop() {
        return mineTop;
    }

    public NavImage getWeiChat() {
        return weiChat;
    }

    public NavImage getLoadingImgs() {
        return loadingImgs;
    }

    public NavImage getLoadingImgsBottom() {
        return loadingImgsBottom;
    }

    public NavImage getPoster() {
        return poster;
    }

    public String getHot24h() {
        return hot24h;
    }

    public String getOrgRecommend() {
        return orgRecommend;
    }

    public boolean isDark() {
        return dark;
    }
}
