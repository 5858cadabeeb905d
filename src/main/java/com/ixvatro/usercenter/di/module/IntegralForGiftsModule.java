package com.ixvatro.usercenter.di.module;

import com.ixvatro.usercenter.mvp.contract.IntegralForGiftsContract;
import com.ixvatro.usercenter.mvp.model.IntegralForGiftsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class IntegralForGiftsModule {

    @Binds
    abstract IntegralForGiftsContract.Model bindMoel(IntegralForGiftsModel model);
}
