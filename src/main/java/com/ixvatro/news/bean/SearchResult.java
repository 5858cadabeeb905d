package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

/**
 * 搜索结果: 新闻列表和政务文章列表.
 */
public class SearchResult extends BaseResult {
    private ArrayList<NewsData> data;
    private ArrayList<NewsData> govData;

    public ArrayList<NewsData> getData() {
        return data;
    }

    public void setData(ArrayList<NewsData> data) {
        this.data = data;
    }

    public ArrayList<NewsData> getGovData() {
        return govData;
    }
}
