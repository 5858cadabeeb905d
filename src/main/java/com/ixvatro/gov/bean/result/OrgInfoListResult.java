/*
 * Response carrying a replaceable list of GovData organisations under the data key.
 */
package com.ixvatro.gov.bean.result;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.gov.bean.pojo.GovData;

import java.util.ArrayList;

public class OrgInfoListResult extends BaseResult {
    private ArrayList<GovData> data;

    public ArrayList<GovData> getData() {
        return data;
    }

    @Override
    public String toString() {
        // Printing data uses the list's own formatting, which calls GovData.toString on every
        // entry, nested children included.
        return "OrgInfoListResult{" +
                "data=" + data +
                '}';
    }

    public void setData(ArrayList<GovData> data) {
        this.data = data;
    }
}
