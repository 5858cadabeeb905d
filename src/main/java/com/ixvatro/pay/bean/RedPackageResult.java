/*
 * Response body shared by getRedPackAgeInfo and doRedPackAgeInfo, wrapping one RedPackageData
 * payload.
 */
package com.ixvatro.pay.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

public class RedPackageResult extends BaseResult {
    private RedPackageData data;

    public RedPackageData getData() {
        return data;
    }
}
