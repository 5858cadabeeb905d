package com.ixvatro.news.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 领导卡片: 领导信息、报道集栏目、相关文章和政声分类.
 */
public class LeaderData implements Serializable {
    private String categoryId;
    private String categoryName;
    private String officialImg;
    private String officialName;
    private String officialTitle;
    private String officialUrl;
    private ArrayList<NewsData> articleList;
    private ArrayList<FloatingData> policyVoiceCategoryList;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getOfficialImg() {
        return officialImg;
    }

    public String getOfficialName() {
        return officialName;
    }

    public String getOfficialTitle() {
        return officialTitle;
    }

    public String getOfficialUrl() {
        return officialUrl;
    }

    public ArrayList<NewsData> getArticleList() {
        return articleList;
    }

    public ArrayList<FloatingData> getPolicyVoiceCategoryList() {
        return policyVoiceCategoryList;
    }
}
