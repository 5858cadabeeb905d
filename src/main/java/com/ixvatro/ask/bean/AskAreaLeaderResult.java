package com.ixvatro.ask.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class AskAreaLeaderResult extends BaseResult {
    private ArrayList<AskAreaLeader> data;

    public ArrayList<AskAreaLeader> getData() {
        return data;
    }

    public void setData(ArrayList<AskAreaLeader> data) {
        this.data = data;
    }
}
