package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

/**
 * 城市栏目菜单.
 */
public class LocalResult extends BaseResult {
    private ArrayList<LocalData> data;

    public ArrayList<LocalData> getData() {
        return data;
    }

    public void setData(ArrayList<LocalData> data) {
        this.data = data;
    }
}
