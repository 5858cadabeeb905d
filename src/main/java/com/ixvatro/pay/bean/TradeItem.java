/*
 * One trade log row holding creation time, pay type and amount, all kept as unparsed strings from
 * the response.
 */
package com.ixvatro.pay.bean;

public class TradeItem {

    public String getCreateTime() {
        return createTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    private String createTime;
    private String payType;
    private String tradeAmount;
}
