package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.NewsListContract;
import com.ixvatro.news.mvp.model.NewsListModel;

import dagger.Binds;
import dagger.Module;

/**
 * 注入新闻列表模块
 */
@Module
public abstract class NewsListModule {
    @Binds
    abstract NewsListContract.Model bindModel(NewsListModel model);
}
