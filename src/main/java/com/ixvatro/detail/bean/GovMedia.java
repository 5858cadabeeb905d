package com.ixvatro.detail.bean;

import java.io.Serializable;

/**
 * 政务文章的媒体（音视频）
 */
public class GovMedia implements Serializable {
    private String image;
    private String description;
    private String times;
    private String filesize;
    private String encodeType;

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getTimes() {
        return times;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getEncodeType() {
        return encodeType;
    }
}
