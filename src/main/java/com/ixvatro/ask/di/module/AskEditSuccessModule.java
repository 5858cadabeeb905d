package com.ixvatro.ask.di.module;

import com.ixvatro.ask.mvp.contract.AskEditSuccessContract;
import com.ixvatro.ask.mvp.model.AskEditSuccessModel;

import dagger.Binds;
import dagger.Module;

/**
 * 提问提交成功模块
 */
@Module
public abstract class AskEditSuccessModule {
    @Binds
    abstract AskEditSuccessContract.Model bindAskEditSuccessModel(AskEditSuccessModel model);
}
