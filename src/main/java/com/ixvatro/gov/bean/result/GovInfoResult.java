/*
 * Response carrying a single GovData organisation, read from the JSON key item into the data
 * field.
 */
package com.ixvatro.gov.bean.result;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.gov.bean.pojo.GovData;

public class GovInfoResult extends BaseResult {
    @SerializedName(value = "item")
    private GovData data;

    public GovData getData() {
        return data;
    }
}
