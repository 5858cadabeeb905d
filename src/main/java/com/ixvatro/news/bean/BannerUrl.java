package com.ixvatro.news.bean;

import java.io.Serializable;

/**
 * 专题轮播的一页: 图片地址和说明文字.
 */
public class BannerUrl implements Serializable {
    private String url;
    private String dec;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }
}
