package com.ixvatro.usercenter.di.module;

import com.ixvatro.usercenter.mvp.contract.ExchangeItemRecordsContract;
import com.ixvatro.usercenter.mvp.model.ExchangeItemRecordsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ExchangeItemRecordsModule {

    @Binds
    abstract ExchangeItemRecordsContract.Model bindMoel(ExchangeItemRecordsModel model);
}
