package com.ixvatro.voice.bean;

import java.io.Serializable;

/**
 * 朗读的文章: 详情页打开它所需的 id、类型、系统码, 悬浮条上的图片, 和要读的纯文本.
 */
public class TextSpeak implements Serializable {
    private String articleId;
    private String sysCode;
    private String type;
    private String title;
    private String content;
    private String image;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
