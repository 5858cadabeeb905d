package com.ixvatro.usercenter.di.module;

import com.ixvatro.usercenter.mvp.contract.BindPhoneContract;
import com.ixvatro.usercenter.mvp.model.BindPhoneModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BindPhoneModule {

    @Binds
    abstract BindPhoneContract.Model bindMoel(BindPhoneModel model);
}
