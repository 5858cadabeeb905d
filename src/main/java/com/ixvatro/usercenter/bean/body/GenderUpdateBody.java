package com.ixvatro.usercenter.bean.body;

public class GenderUpdateBody {
    private int gender;

    public GenderUpdateBody(int gender) {
        this.gender = gender;
    }
}
