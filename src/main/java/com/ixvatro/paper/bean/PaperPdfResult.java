/*
 * Response for the page-list request; Gson reads the JSON object under "item" into a PaperPdfData.
 */
package com.ixvatro.paper.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

public class PaperPdfResult extends BaseResult {


    @SerializedName("item")
    private PaperPdfData data;

    public PaperPdfData getData() {
        return data;
    }

}
