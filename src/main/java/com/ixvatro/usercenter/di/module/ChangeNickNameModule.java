package com.ixvatro.usercenter.di.module;

import com.ixvatro.usercenter.mvp.contract.ChangeNickNameContract;
import com.ixvatro.usercenter.mvp.model.ChangeNickNameModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ChangeNickNameModule {

    @Binds
    abstract ChangeNickNameContract.Model bindMoel(ChangeNickNameModel model);
}
