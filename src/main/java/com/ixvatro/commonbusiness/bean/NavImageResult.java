package com.ixvatro.commonbusiness.bean;

/**
 * 后台配置图片接口的结果.
 */
public class NavImageResult extends BaseResult {
    private NavImageData data;

    public NavImageData getData() {
        return data;
    }
}
