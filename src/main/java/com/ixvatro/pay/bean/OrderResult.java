/*
 * Response body for getOrderInfo: BaseResult plus one read-only data string.
 */
package com.ixvatro.pay.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

public class OrderResult extends BaseResult {
    private String data;

    public String getData() {
        return data;
    }
}
