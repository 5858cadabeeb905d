package com.ixvatro.ask.di.module;

import com.ixvatro.ask.mvp.contract.AskListContract;
import com.ixvatro.ask.mvp.model.AskListModel;

import dagger.Binds;
import dagger.Module;

/**
 * 问政列表模块
 */
@Module
public abstract class AskListModule {
    @Binds
    abstract AskListContract.Model bindAskListModel(AskListModel model);
}
