package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

/**
 * 搜索热词.
 */
public class KeyWordsResult extends BaseResult {
    private ArrayList<KeyWord> data;

    public ArrayList<KeyWord> getData() {
        return data;
    }

    public void setData(ArrayList<KeyWord> data) {
        this.data = data;
    }
}
