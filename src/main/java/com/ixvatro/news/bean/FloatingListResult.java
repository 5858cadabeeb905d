package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

/**
 * 悬浮栏目（固定位置栏目）列表.
 */
public class FloatingListResult extends BaseResult {
    private ArrayList<FloatingData> data;

    public ArrayList<FloatingData> getData() {
        return data;
    }

    public void setData(ArrayList<FloatingData> data) {
        this.data = data;
    }
}
