package com.ixvatro.usercenter.bean.body;

public class NickNameUpdateBody {
    private String nickName;

    public NickNameUpdateBody(String nickName) {
        this.nickName = nickName;
    }
}
