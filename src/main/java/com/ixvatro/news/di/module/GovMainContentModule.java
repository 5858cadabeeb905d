package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.GovMainContentContract;
import com.ixvatro.news.mvp.model.GovMainContentModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class GovMainContentModule {
    @Binds
    abstract GovMainContentContract.Model bindModel(GovMainContentModel model);
}
