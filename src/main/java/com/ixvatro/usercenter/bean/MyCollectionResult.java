package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.List;

public class MyCollectionResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MyCollectionItem> favors;

        public List<MyCollectionItem> getFavors() {
            return favors;
        }
    }
}
