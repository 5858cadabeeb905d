package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

public class LoginResult extends BaseResult {
    private UserData data;

    public UserData getData() {
        return data;
    }
}
