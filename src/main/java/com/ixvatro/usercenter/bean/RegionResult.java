package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.List;

public class RegionResult extends BaseResult {
    private List<Region> data;

    public List<Region> getData() {
        return data;
    }

    public static class Region {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
