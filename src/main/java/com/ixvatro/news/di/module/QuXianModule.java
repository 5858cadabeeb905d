package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.QuXianContract;
import com.ixvatro.news.mvp.model.QuXianModel;

import dagger.Binds;
import dagger.Module;

/**
 * 注入区县圈模块
 */
@Module
public abstract class QuXianModule {
    @Binds
    abstract QuXianContract.Model bindModel(QuXianModel model);
}
