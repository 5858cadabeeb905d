/*
 * One entry of the list returned by getPackage; id, price and coin amount are all strings, so
 * callers must parse them before doing arithmetic.
 */
package com.ixvatro.pay.bean;

public class RechargePackage {
    /**
     * rmbPrice: 单位为分
     * coinAmount: 占位备用，用来说明愚公币支付了多少
     */
    private String id;
    private String rmbPrice;
    private String coinAmount;

    public String getId() {
        return id;
    }

    public String getRmbPrice() {
        return rmbPrice;
    }

    public String getCoinAmount() {
        return coinAmount;
    }
}
