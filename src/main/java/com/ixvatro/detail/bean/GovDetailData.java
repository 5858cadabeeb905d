package com.ixvatro.detail.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 政务文章详情
 */
public class GovDetailData implements Serializable {
    private String id;
    private String articleId;
    private String categoryId;
    private String title;
    private String listTitle;
    private String authors;
    private String date;
    private String description;
    private ArrayList<String> images;
    private String link;
    private String tags;
    private String type;
    private String sysCode;
    private String shareUrl;
    private int comments;
    private int likes;
    private boolean likeOrNot;
    private ArrayList<GovMedia> mediaList;
    //发布文章的政务号
    private OrgInfo orgInfo;

    public String getId() {
        return id;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getListTitle() {
        return listTitle;
    }

    public String getAuthors() {
        return authors;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getLink() {
        return link;
    }

    public String getTags() {
        return tags;
    }

    public String getType() {
        return type;
    }

    public String getSysCode() {
        return sysCode;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getComments() {
        return comments;
    }

    public int getLikes() {
        return likes;
    }

    public boolean isLikeOrNot() {
        return likeOrNot;
    }

    public ArrayList<GovMedia> getMediaList() {
        return mediaList;
    }

    public OrgInfo getOrgInfo() {
        return orgInfo;
    }

    /**
     * 政务号：id、类型，以及当前用户是否已订阅
     */
    public static class OrgInfo implements Serializable {
        private String id;
        private String type;
        private String name;
        private String logo;
        private boolean likeOrNot;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public boolean isLikeOrNot() {
            return likeOrNot;
        }
    }
}
