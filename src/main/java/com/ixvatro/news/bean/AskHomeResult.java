package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * 问政首页.
 */
public class AskHomeResult extends BaseResult {
    private AskHomeData data;

    public AskHomeData getData() {
        return data;
    }
}
