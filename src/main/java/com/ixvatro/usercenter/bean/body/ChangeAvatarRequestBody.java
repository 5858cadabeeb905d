package com.ixvatro.usercenter.bean.body;

public class ChangeAvatarRequestBody {
    private String avatar;
    private String openId;
    private int type;

    public ChangeAvatarRequestBody(String avatar, String openId, int type) {
        this.avatar = avatar;
        this.openId = openId;
        this.type = type;
    }
}
