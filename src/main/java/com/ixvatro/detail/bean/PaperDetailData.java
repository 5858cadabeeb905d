package com.ixvatro.detail.bean;

import java.io.Serializable;

/**
 * 报纸文章详情
 */
public class PaperDetailData implements Serializable {
    private String articleId;
    private String categoryId;
    private String title;
    private String shortTitle;
    private String description;
    private String cover;
    //时间戳（毫秒）
    private long newsTimestamp;
    private String shareUrl;
    private String sysCode;

    public String getArticleId() {
        return articleId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }

    public long getNewsTimestamp() {
        return newsTimestamp;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSysCode() {
        return sysCode;
    }
}
