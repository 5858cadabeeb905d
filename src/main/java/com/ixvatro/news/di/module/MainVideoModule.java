package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.MainVideoContract;
import com.ixvatro.news.mvp.model.MainVideoModel;

import dagger.Binds;
import dagger.Module;

/**
 * 注入小视频模块
 */
@Module
public abstract class MainVideoModule {
    @Binds
    abstract MainVideoContract.Model bindModel(MainVideoModel model);
}
