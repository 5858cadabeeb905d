package com.ixvatro.mine.bean;

import org.litepal.crud.DataSupport;

/**
 * 阅读历史 (LitePal 表): 一条为读过的稿件; count 大于 0 的一条是列表里的日期标题 (当天读过的条数), 不存库.
 */
public class ReadData extends DataSupport {
    private String articleId;
    private String type;
    private String sysCode;
    private String title;
    private String paperName;
    private long readTime;
    private int count;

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

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
