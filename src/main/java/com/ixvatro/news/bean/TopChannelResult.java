package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

/**
 * 顶部导航栏目.
 */
public class TopChannelResult extends BaseResult {
    private ArrayList<TopChannelData> data;

    public ArrayList<TopChannelData> getData() {
        return data;
    }

    public void setData(ArrayList<TopChannelData> data) {
        this.data = data;
    }
}
