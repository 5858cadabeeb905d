package com.ixvatro.ask.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class MyAskListResult extends BaseResult {
    private ArrayList<AskNewsData> data;

    public ArrayList<AskNewsData> getData() {
        return data;
    }

    public void setData(ArrayList<AskNewsData> data) {
        this.data = data;
    }
}
