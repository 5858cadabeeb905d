package com.ixvatro.mine.bean;

import org.litepal.crud.DataSupport;

/**
 * 已读标记 (LitePal 表): 某栏目 (belongCategoryId) 下读过的稿件.
 */
public class ReadStatusData extends DataSupport {
    private String articleId;
    private String type;
    private String sysCode;
    private String title;
    private String paperName;
    private String belongCategoryId;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getBelongCategoryId() {
        return belongCategoryId;
    }

    public void setBelongCategoryId(String belongCategoryId) {
        this.belongCategoryId = belongCategoryId;
    }
}
