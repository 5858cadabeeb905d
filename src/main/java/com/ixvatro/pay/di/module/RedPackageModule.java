/*
 * Dagger module that gives RedPackageModel to anything injecting RedPackageContract.Model, using a
 * @Binds alias instead of a factory method.
 */
package com.ixvatro.pay.di.module;

import com.ixvatro.pay.mvp.contract.RedPackageContract;
import com.ixvatro.pay.mvp.model.RedPackageModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RedPackageModule {

    @Binds
    abstract RedPackageContract.Model bindMoel(RedPackageModel model);

}
