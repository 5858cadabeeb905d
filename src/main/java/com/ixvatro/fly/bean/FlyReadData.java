/*
 * Holds one read short video as a LitePal-persisted row: article id, sysCode, category id, title
 * and the time it was created. Equality and hashing use only article id, sysCode and category id,
 * so two reads of the same article in the same category collapse into one entry in a HashSet,
 * whatever their time or title.
 */
package com.ixvatro.fly.bean;

import java.util.Objects;

import org.litepal.crud.DataSupport;

/**
 * @category 已读视频统计
 */
public class FlyReadData extends DataSupport {

    private String articleId;
    private String sysCode;
    private String categoryId;
    private String time;
    private String title;
    public FlyReadData(String articleId, String sysCode, String categoryId, String title) {
        this.articleId = articleId;
        this.sysCode = sysCode;
        this.categoryId = categoryId;
        // Stored as epoch milliseconds in decimal text; FlyReadManager.getAllData parses it back
        // with Long.parseLong to sort the newest first.
        this.time = System.currentTimeMillis()+"";
        this.title = title;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTime() {
        return time;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getSysCode() {
        return sysCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FlyReadData flyReadData = (FlyReadData) o;
        // Time and title are left out here, matching hashCode, so records that differ only in when
        // or under what title they were saved count as equal.
        return articleId.equals(flyReadData.articleId) &&
                sysCode.equals(flyReadData.sysCode) &&
                categoryId.equals(flyReadData.categoryId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(articleId, sysCode, categoryId);
    }

    @Override
    public String toString() {
        return "FlyReadData{" +
                "articleId='" + articleId + '\'' +
                ", sysCode='" + sysCode + '\'' +
                ", time='" + time + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
