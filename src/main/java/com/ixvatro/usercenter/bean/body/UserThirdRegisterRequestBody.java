package com.ixvatro.usercenter.bean.body;

import java.io.Serializable;

/**
 * A third-party account (openid of a platform, type 4 Weibo, 5 WeChat, 6 QQ) as sent to the user
 * center; hasThird is "1" when the account already has a phone bound.
 */
public class UserThirdRegisterRequestBody implements Serializable {
    private String avatar;
    private String client_id;
    private String client_secret;
    private String flag;
    private String nickName;
    private String openid;
    private String type;
    private String hasThird;

    public UserThirdRegisterRequestBody(String avatar, String client_id, String client_secret, String flag,
                                        String nickName, String openid, String type) {
        this.avatar = avatar;
        this.client_id = client_id;
        this.client_secret = client_secret;
        this.flag = flag;
        this.nickName = nickName;
        this.openid = openid;
        this.type = type;
    }

    public static UserThirdRegisterRequestBody createCheckOpenIdBody(String openid, String type) {
        return new UserThirdRegisterRequestBody(null, null, null, null, null, openid, type);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenid() {
        return openid;
    }

    public String getType() {
        return type;
    }

    public String getHasThird() {
        return hasThird;
    }

    public void setHasThird(String hasThird) {
        this.hasThird = hasThird;
    }
}
