package com.ixvatro.ask.di.module;

import com.ixvatro.ask.mvp.contract.AskProgressContract;
import com.ixvatro.ask.mvp.model.AskProgressModel;

import dagger.Binds;
import dagger.Module;

/**
 * 问政办理进度模块
 */
@Module
public abstract class AskProgressModule {
    @Binds
    abstract AskProgressContract.Model bindAskProgressModel(AskProgressModel model);
}
