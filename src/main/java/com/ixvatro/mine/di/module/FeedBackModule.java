package com.ixvatro.mine.di.module;

import com.ixvatro.mine.mvp.contract.FeedBackContract;
import com.ixvatro.mine.mvp.model.FeedBackModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FeedBackModule {
    @Binds
    abstract FeedBackContract.Model bindModel(FeedBackModel model);
}
