/*
 * Response whose JSON key item maps to a GovOrgDetail, giving one office plus its category list.
 */
package com.ixvatro.gov.bean.result;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.gov.bean.GovOrgDetail;

public class GovOrgDetailResult extends BaseResult {
    @SerializedName(value = "item")
    private GovOrgDetail data;

    public GovOrgDetail getData() {
        return data;
    }

}
