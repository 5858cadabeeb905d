package com.ixvatro.detail.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.List;

/**
 * 活动评论列表接口返回
 */
public class DetailCommentResult extends BaseResult {
    private List<DetailCommentData> data;

    public List<DetailCommentData> getData() {
        return data;
    }

    public void setData(List<DetailCommentData> data) {
        this.data = data;
    }
}
