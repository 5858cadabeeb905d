package com.ixvatro.usercenter.bean;

public class HelpBean {
    private String userId;
    private String newsId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
