package com.ixvatro.usercenter.bean;

import java.io.Serializable;

/**
 * The account as the user center answers it on login, third-party sign-in and user info.
 */
public class UserData implements Serializable {
    private String openid;
    private String loginName;
    private String nickName;
    private String avatar;
    private int gender;
    private int type;
    private String bindPhone;
    private String token;
    private String regionName;
    private String regTime;
    private String regType;
    private Oauth oauth;

    public String getOpenid() {
        return openid;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public int getType() {
        return type;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public String getToken() {
        return token;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getRegType() {
        return regType;
    }

    public Oauth getOauth() {
        return oauth;
    }
}
