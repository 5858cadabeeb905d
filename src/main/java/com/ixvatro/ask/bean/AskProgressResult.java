package com.ixvatro.ask.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class AskProgressResult extends BaseResult {
    private ArrayList<AskProgressData> data;

    public ArrayList<AskProgressData> getData() {
        return data;
    }

    public void setData(ArrayList<AskProgressData> data) {
        this.data = data;
    }
}
