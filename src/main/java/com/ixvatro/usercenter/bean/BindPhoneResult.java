package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * Answer of binding a phone: the account with the phone bound.
 */
public class BindPhoneResult extends BaseResult {
    private UserData data;

    public UserData getData() {
        return data;
    }
}
