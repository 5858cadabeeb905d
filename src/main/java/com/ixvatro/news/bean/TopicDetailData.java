package com.ixvatro.news.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情: 头部（标题、图片或视频）、分享信息和各区块.
 * blockType "1" 为单区块无标题; pageType 2 以日期行作区块头; showTop 2 为视频头部.
 */
public class TopicDetailData implements Serializable {
    private String id;
    private String title;
    private String listTitle;
    private String description;
    private String image;
    private String shareImage;
    private String shareUrl;
    private String date;
    private String categoryName;
    private String blockType;
    private int pageType;
    private String viewType;
    private boolean showTitle;
    private int showTop;
    private List<Media> medias;
    private ArrayList<TopicDetailBlockData> blocks;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getListTitle() {
        return listTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getDate() {
        return date;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getBlockType() {
        return blockType;
    }

    public int getPageType() {
        return pageType;
    }

    public String getViewType() {
        return viewType;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public int getShowTop() {
        return showTop;
    }

    public List<Media> getMedias() {
        return medias;
    }

    public ArrayList<TopicDetailBlockData> getBlocks() {
        return blocks;
    }
}
