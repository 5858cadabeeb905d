package com.ixvatro.ask.di.module;

import com.ixvatro.ask.mvp.contract.AskSelectLocalContract;
import com.ixvatro.ask.mvp.model.AskSelectLocalModel;

import dagger.Binds;
import dagger.Module;

/**
 * 问政选择地方领导模块
 */
@Module
public abstract class AskSelectLocalModule {
    @Binds
    abstract AskSelectLocalContract.Model bindAskSelectLocalModel(AskSelectLocalModel model);
}
