package com.ixvatro.news.bean.service;

import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * 服务首页结果.
 */
public class ServiceResult extends BaseResult {
    private ServiceAll data;

    public ServiceAll getData() {
        return data;
    }
}
