/*
 * Holds one government office together with its list of categories, both exposed only through
 * getters.
 */
package com.ixvatro.gov.bean;

import com.ixvatro.gov.bean.pojo.GovData;

import java.util.ArrayList;

public class GovOrgDetail {
    /**
     * 类别列表
     */
    private ArrayList<GovData> categoryList;

    /**
     * 政府机构
     */
    private GovData office;

    public ArrayList<GovData> getCategoryList() {
        return categoryList;
    }

    public GovData getOffice() {
        return office;
    }
}
