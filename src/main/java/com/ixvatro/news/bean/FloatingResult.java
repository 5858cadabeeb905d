package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * 浮层图片.
 */
public class FloatingResult extends BaseResult {
    private FloatingData data;

    public FloatingData getData() {
        return data;
    }

    public void setData(FloatingData data) {
        this.data = data;
    }
}
