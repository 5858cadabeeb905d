package com.ixvatro.ask.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class AskDomainResult extends BaseResult {
    private ArrayList<AskDomain> data;

    public ArrayList<AskDomain> getData() {
        return data;
    }

    public void setData(ArrayList<AskDomain> data) {
        this.data = data;
    }
}
