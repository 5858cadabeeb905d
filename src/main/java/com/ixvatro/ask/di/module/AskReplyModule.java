package com.ixvatro.ask.di.module;

import com.ixvatro.ask.mvp.contract.AskReplyContract;
import com.ixvatro.ask.mvp.model.AskReplyModel;

import dagger.Binds;
import dagger.Module;

/**
 * 问政留言回复列表模块
 */
@Module
public abstract class AskReplyModule {
    @Binds
    abstract AskReplyContract.Model bindAskReplyModel(AskReplyModel model);
}
