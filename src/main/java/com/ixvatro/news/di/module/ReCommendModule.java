package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.ReCommendContract;
import com.ixvatro.news.mvp.model.ReCommendModel;

import dagger.Binds;
import dagger.Module;

/**
 * 注入推荐新闻模块
 */
@Module
public abstract class ReCommendModule {
    @Binds
    abstract ReCommendContract.Model bindModel(ReCommendModel model);
}
