package com.ixvatro.comment.bean;

import org.litepal.crud.DataSupport;

/**
 * 本地记录的评论点赞：文章、评论、是否已赞（flag "1"）和点赞后的数量
 */
public class CommentPhraise extends DataSupport {
    private String articleId;
    private String commentId;
    private String flag;
    private int num;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
