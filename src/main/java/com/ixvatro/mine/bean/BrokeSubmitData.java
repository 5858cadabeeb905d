package com.ixvatro.mine.bean;

import java.io.Serializable;

/**
 * 新闻爆料提交内容; medias 为上传后的图片地址, 以逗号分隔.
 */
public class BrokeSubmitData implements Serializable {
    private String userId;
    private String name;
    private String title;
    private String content;
    private String contactInfo;
    private String medias;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public String getMedias() {
        return medias;
    }

    public void setMedias(String medias) {
        this.medias = medias;
    }
}
