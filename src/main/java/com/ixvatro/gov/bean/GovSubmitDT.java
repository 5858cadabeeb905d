/*
 * Response wrapper carrying a GovSubmitResult as its data, on top of BaseResult.
 */
package com.ixvatro.gov.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.gov.bean.result.GovSubmitResult;

public class GovSubmitDT extends BaseResult{
    private GovSubmitResult data;

    public GovSubmitResult getData() {
        return data;
    }
}
