package com.ixvatro.commonbusiness.bean;

import java.io.Serializable;

/**
 * 导航栏、启动页、分享等处使用的后台配置图片和颜色.
 */
public class NavImage implements Serializable {
    private String imgUrl;
    private String backGroundUrl;
    private String checkColor;
    private String uncheckColor;
    private String indexCheckUrl;
    private String indexUncheckUrl;
    private String videoCheck;
    private String videoUncheck;
    private String jghCheckUrl;
    private String jghUncheckUrl;
    private String paperCheck;
    private String paperUncheck;
    private String myCheck;
    private String myUncheck;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBackGroundUrl() {
        return backGroundUrl;
    }

    public String getCheckColor() {
        return checkColor;
    }

    public String getUncheckColor() {
        return uncheckColor;
    }

    public String getIndexCheckUrl() {
        return indexCheckUrl;
    }

    public String getIndexUncheckUrl() {
        return indexUncheckUrl;
    }

    public String getVideoCheck() {
        return videoCheck;
    }

    public String getVideoUncheck() {
        return videoUncheck;
    }

    public String getJghCheckUrl() {
        return jghCheckUrl;
    }

    public String getJghUncheckUrl() {
        return jghUncheckUrl;
    }

    public String getPaperCheck() {
        return paperCheck;
    }

    public String getPaperUncheck() {
        return paperUncheck;
    }

    public String getMyCheck() {
        return myCheck;
    }

    public String getMyUncheck() {
        return myUncheck;
    }
}
