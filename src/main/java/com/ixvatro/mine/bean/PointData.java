package com.ixvatro.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 签到状态: sign 今日是否已签到, signTimes 连签天数, signList 每一天签到可得的积分.
 */
public class PointData implements Serializable {
    private boolean sign;
    private int signTimes;
    private List<Integer> signList;

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public int getSignTimes() {
        return signTimes;
    }

    public void setSignTimes(int signTimes) {
        this.signTimes = signTimes;
    }

    public List<Integer> getSignList() {
        return signList;
    }

    public void setSignList(List<Integer> signList) {
        this.signList = signList;
    }
}
