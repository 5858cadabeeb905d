package com.ixvatro.ask.di.module;

import com.ixvatro.ask.mvp.contract.AskEditStep2Contract;
import com.ixvatro.ask.mvp.model.AskEditStep2Model;

import dagger.Binds;
import dagger.Module;

/**
 * 问政选择领域和分类模块
 */
@Module
public abstract class AskEditStep2Module {
    @Binds
    abstract AskEditStep2Contract.Model bindAskEditStep2Model(AskEditStep2Model model);
}
