package com.ixvatro.ask.di.module;

import com.ixvatro.ask.mvp.contract.MyAskListContract;
import com.ixvatro.ask.mvp.model.MyAskListModel;

import dagger.Binds;
import dagger.Module;

/**
 * 我的提问模块
 */
@Module
public abstract class MyAskListModule {
    @Binds
    abstract MyAskListContract.Model bindMyAskListModel(MyAskListModel model);
}
