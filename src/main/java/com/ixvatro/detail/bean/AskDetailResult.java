package com.ixvatro.detail.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * 问政详情接口返回
 */
public class AskDetailResult extends BaseResult {
    private AskDetailData data;

    public AskDetailData getData() {
        return data;
    }

    public void setData(AskDetailData data) {
        this.data = data;
    }
}
