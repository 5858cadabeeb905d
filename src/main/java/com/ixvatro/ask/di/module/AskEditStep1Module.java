package com.ixvatro.ask.di.module;

import com.ixvatro.ask.mvp.contract.AskEditStep1Contract;
import com.ixvatro.ask.mvp.model.AskEditStep1Model;

import dagger.Binds;
import dagger.Module;

/**
 * 问政编辑第一步模块
 */
@Module
public abstract class AskEditStep1Module {
    @Binds
    abstract AskEditStep1Contract.Model bindAskEditStep1Model(AskEditStep1Model model);
}
