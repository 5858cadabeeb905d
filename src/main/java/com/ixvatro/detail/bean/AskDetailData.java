package com.ixvatro.detail.bean;

import java.io.Serializable;

/**
 * 问政帮办详情
 */
public class AskDetailData implements Serializable {
    private String id;
    private String title;
    private String categoryId;
    private int commentsNum;
    private int zanNum;
    private String headImage;
    private String organization;
    private String questionTime;
    private String shareLogo;
    private String shareUrl;
    private String sysCode;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public int getZanNum() {
        return zanNum;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getOrganization() {
        return organization;
    }

    public String getQuestionTime() {
        return questionTime;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSysCode() {
        return sysCode;
    }
}
