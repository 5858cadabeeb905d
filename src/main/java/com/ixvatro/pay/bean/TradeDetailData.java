/*
 * Payload of getTradeDetail: the balance as a string, plus one page of trade log entries.
 */
package com.ixvatro.pay.bean;

public class TradeDetailData {

    private String banlance;
    private TradeListData tradeLogList;
    public String getBanlance() {
        return banlance;
    }


    public TradeListData getTradeLogList() {
        return tradeLogList;
    }
}
