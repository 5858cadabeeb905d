package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

public class GoodsDetailsData extends BaseResult {
    private IntegralForGiftsData.ItemBean item;

    public IntegralForGiftsData.ItemBean getItem() {
        return item;
    }
}
