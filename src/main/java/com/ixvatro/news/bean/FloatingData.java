/*
 * Carries the display and navigation data for one floating entry as a read-only bean. It has only
 * getters, and nothing in the class assigns its fields, so every value is set from outside these
 * methods. Two getters fall back to a second field when the first one is empty.
 */
package com.ixvatro.news.bean;

import android.text.TextUtils;

public class FloatingData {
    private String id;
    private String articleId;
    private String articleType;
    private int delFlag;
    private String articleTitle;
    private String imgUrl;
    private String type;
    private String categoryId;
    private String categoryIds;
    private String activityId;
    private boolean isHaveCategoryChild;
    private String clientMenuId;
    private String redirectUrl;
    private String categoryHref;
    private String realCategoryId;
    private String showTime;
    private String showType;
    private String status;
    private String sysCode;

    public String getCategoryIds() {
        return categoryIds;
    }


    public String getBackColor() {
        return backColor;
    }

    private String backColor;

    public String getArticleId() {
        return articleId;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getId() {
        return id;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getType() {
        return type;
    }

    private String isShow;

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Returns name when categoryName is null or empty. For example, categoryName "" and name
     * "Local" gives "Local". If both are empty, name is returned as it is, which may be null.
     */
    public String getCategoryName() {
        if(TextUtils.isEmpty(categoryName))
            return name;
        return categoryName;
    }

    private String categoryName;
    private String name;

    public boolean isHaveCategoryChild() {
        return isHaveCategoryChild;
    }

    public String getClientMenuId() {
        return clientMenuId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getCategoryHref() {
        return categoryHref;
    }

    /**
     * Falls back to categoryId when realCategoryId is null or empty, so callers get an id whenever
     * either field is set. For example, realCategoryId null and categoryId "12" returns "12".
     */
    public String getRealCategoryId() {
        if(TextUtils.isEmpty(realCategoryId))
            return categoryId;
        return realCategoryId;
    }

    public String getName() {
        return name;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getShowType() {
        return showType;
    }

    public String getStatus() {
        return status;
    }

    public String getSysCode() {
        return sysCode;
    }

    public String getActivityId() {
        return activityId;
    }
}
