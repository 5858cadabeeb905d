/*
 * Response holding a list of GovData read from the JSON key item rather than data, and exposed
 * read-only.
 */
package com.ixvatro.gov.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.gov.bean.pojo.GovData;

import java.util.ArrayList;

public class MyGovResult extends BaseResult {
    @SerializedName(value = "item")
    private ArrayList<GovData> data;

    public ArrayList<GovData> getData() {
        return data;
    }
}
