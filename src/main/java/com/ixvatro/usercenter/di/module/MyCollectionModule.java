package com.ixvatro.usercenter.di.module;

import com.ixvatro.usercenter.mvp.contract.MyCollectionContract;
import com.ixvatro.usercenter.mvp.model.MyCollectionModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MyCollectionModule {

    @Binds
    abstract MyCollectionContract.Model bindMoel(MyCollectionModel model);
}
