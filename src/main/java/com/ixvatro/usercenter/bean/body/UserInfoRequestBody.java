package com.ixvatro.usercenter.bean.body;

public class UserInfoRequestBody {
    private String openId;
    private int type;

    public UserInfoRequestBody(String openId, int type) {
        this.openId = openId;
        this.type = type;
    }
}
