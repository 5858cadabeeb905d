package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.SearchContract;
import com.ixvatro.news.mvp.model.SearchModel;

import dagger.Binds;
import dagger.Module;

/**
 * 注入搜索模块
 */
@Module
public abstract class SearchModule {
    @Binds
    abstract SearchContract.Model bindModel(SearchModel model);
}
