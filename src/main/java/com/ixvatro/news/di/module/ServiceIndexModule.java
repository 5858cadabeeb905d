package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.ServiceIndexContract;
import com.ixvatro.news.mvp.model.ServiceIndexModel;

import dagger.Binds;
import dagger.Module;

/**
 * 注入服务首页模块
 */
@Module
public abstract class ServiceIndexModule {
    @Binds
    abstract ServiceIndexContract.Model bindModel(ServiceIndexModel model);
}
