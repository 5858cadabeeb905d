package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

/**
 * 专题区块的下一页文章.
 */
public class TopicMoreResult extends BaseResult {
    private ArrayList<NewsData> data;

    public ArrayList<NewsData> getData() {
        return data;
    }

    public void setData(ArrayList<NewsData> data) {
        this.data = data;
    }
}
