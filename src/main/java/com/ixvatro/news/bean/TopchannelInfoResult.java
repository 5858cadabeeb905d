package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * 城市编码对应的栏目.
 */
public class TopchannelInfoResult extends BaseResult {
    private TopChannelData data;

    public TopChannelData getData() {
        return data;
    }

    public void setData(TopChannelData data) {
        this.data = data;
    }
}
