package com.ixvatro.usercenter.di.module;

import com.ixvatro.usercenter.mvp.contract.ExchangeResultsContract;
import com.ixvatro.usercenter.mvp.model.ExchangeResultsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ExchangeResultsModule {

    @Binds
    abstract ExchangeResultsContract.Model bindMoel(ExchangeResultsModel model);
}
