package com.ixvatro.usercenter.di.module;

import com.ixvatro.usercenter.mvp.contract.EditUserInfoContract;
import com.ixvatro.usercenter.mvp.model.EditUserInfoModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class EditUserInfoModule {

    @Binds
    abstract EditUserInfoContract.Model bindMoel(EditUserInfoModel model);
}
