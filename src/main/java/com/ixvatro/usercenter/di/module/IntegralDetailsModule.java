package com.ixvatro.usercenter.di.module;

import com.ixvatro.usercenter.mvp.contract.IntegralDetailsContract;
import com.ixvatro.usercenter.mvp.model.IntegralDetailsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class IntegralDetailsModule {

    @Binds
    abstract IntegralDetailsContract.Model bindMoel(IntegralDetailsModel model);
}
