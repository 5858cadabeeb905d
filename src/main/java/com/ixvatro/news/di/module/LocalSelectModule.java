package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.LocalSelectContract;
import com.ixvatro.news.mvp.model.LocalSelectModel;

import dagger.Binds;
import dagger.Module;

/**
 * 注入地区选择模块
 */
@Module
public abstract class LocalSelectModule {
    @Binds
    abstract LocalSelectContract.Model bindModel(LocalSelectModel model);
}
