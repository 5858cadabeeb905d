package com.ixvatro.usercenter.di.module;

import com.ixvatro.usercenter.mvp.contract.MyPointsContract;
import com.ixvatro.usercenter.mvp.model.MyPointsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MyPointsModule {

    @Binds
    abstract MyPointsContract.Model bindMoel(MyPointsModel model);
}
