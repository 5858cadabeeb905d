package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * 新闻列表（置顶、头条、列表、栏目信息）.
 */
public class NewsResult extends BaseResult {
    private NewsGroup data;

    public NewsGroup getData() {
        return data;
    }

    public void setData(NewsGroup data) {
        this.data = data;
    }
}
