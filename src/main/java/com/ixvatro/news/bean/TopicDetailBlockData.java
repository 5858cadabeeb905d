package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.Page;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 专题的一个区块: 标题、首页文章和分页.
 */
public class TopicDetailBlockData implements Serializable {
    private String id;
    private String title;
    private ArrayList<NewsData> articles;
    private Page page;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<NewsData> getArticles() {
        return articles;
    }

    public Page getPage() {
        return page;
    }
}
