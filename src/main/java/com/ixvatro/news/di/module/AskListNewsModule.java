package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.AskListNewsContract;
import com.ixvatro.news.mvp.model.AskListNewsModel;

import dagger.Binds;
import dagger.Module;

/**
 * 问政频道模块
 */
@Module
public abstract class AskListNewsModule {
    @Binds
    abstract AskListNewsContract.Model bindAskListNewsModel(AskListNewsModel model);
}
