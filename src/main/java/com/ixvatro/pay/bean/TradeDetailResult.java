/*
 * Response body for getTradeDetail, wrapping BaseResult around one TradeDetailData payload.
 */
package com.ixvatro.pay.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

public class TradeDetailResult extends BaseResult {
    private TradeDetailData data;

    public TradeDetailData getData() {
        return data;
    }
}
