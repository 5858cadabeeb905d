package com.ixvatro.mine.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * 签到积分结果.
 */
public class PointsResult extends BaseResult {
    private PointData data;

    public PointData getData() {
        return data;
    }

    public void setData(PointData data) {
        this.data = data;
    }
}
