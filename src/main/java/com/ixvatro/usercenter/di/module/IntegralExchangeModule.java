package com.ixvatro.usercenter.di.module;

import com.ixvatro.usercenter.mvp.contract.IntegralExchangeContract;
import com.ixvatro.usercenter.mvp.model.IntegralExchangeModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class IntegralExchangeModule {

    @Binds
    abstract IntegralExchangeContract.Model bindMoel(IntegralExchangeModel model);
}
