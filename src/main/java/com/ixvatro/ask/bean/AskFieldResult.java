package com.ixvatro.ask.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class AskFieldResult extends BaseResult {
    private ArrayList<AskField> data;

    public ArrayList<AskField> getData() {
        return data;
    }

    public void setData(ArrayList<AskField> data) {
        this.data = data;
    }
}
