package com.ixvatro.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动（专题）评论
 */
public class DetailCommentData implements Serializable {
    private String id;
    private String content;
    private String date;
    private String image;
    private List<String> imageUrls;
    private String userIcon;
    private String userName;
    private String userOpenId;
    //被回复的评论
    private DetailCommentData parent;
    //列表显示方式，1 为普通评论
    private int holderViewFlag = 1;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserOpenId() {
        return userOpenId;
    }

    public DetailCommentData getParent() {
        return parent;
    }

    public int getHolderViewFlag() {
        return holderViewFlag;
    }
}
