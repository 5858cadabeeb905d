package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

/**
 * 领导点数据.
 */
public class LeaderResult extends BaseResult {
    private ArrayList<LeaderData> data;

    public ArrayList<LeaderData> getData() {
        return data;
    }

    public void setData(ArrayList<LeaderData> data) {
        this.data = data;
    }
}
