package com.ixvatro.detail.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * 报纸文章详情接口返回
 */
public class PaperDetailResult extends BaseResult {
    private PaperDetailData data;

    public PaperDetailData getData() {
        return data;
    }

    public void setData(PaperDetailData data) {
        this.data = data;
    }
}
