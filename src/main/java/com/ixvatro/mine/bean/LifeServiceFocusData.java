package com.ixvatro.mine.bean;

import java.io.Serializable;

/**
 * 生活服务入口: 图片、链接、标题.
 */
public class LifeServiceFocusData implements Serializable {
    private String imageUrl;
    private String link;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
