package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.TopicDetailContract;
import com.ixvatro.news.mvp.model.TopicDetailModel;

import dagger.Binds;
import dagger.Module;

/**
 * 注入专题详情模块
 */
@Module
public abstract class TopicDetailModule {
    @Binds
    abstract TopicDetailContract.Model bindModel(TopicDetailModel model);
}
