/*
 * Response holding a list of GovData mapped from the JSON key item; unlike MyGovResult, the list
 * can also be replaced through setData.
 */
package com.ixvatro.gov.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.gov.bean.pojo.GovData;

import java.util.ArrayList;

public class OfficeGradeResult extends BaseResult {
    @SerializedName(value = "item")
    private ArrayList<GovData> data;

    public ArrayList<GovData> getData() {
        return data;
    }

    public void setData(ArrayList<GovData> data) {
        this.data = data;
    }
}
