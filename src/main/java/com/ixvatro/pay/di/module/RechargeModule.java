/*
 * Dagger module that gives RechargeModel to anything injecting RechargeContract.Model, using a
 * @Binds alias.
 */
package com.ixvatro.pay.di.module;

import com.ixvatro.pay.mvp.contract.RechargeContract;
import com.ixvatro.pay.mvp.model.RechargeModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RechargeModule {

    @Binds
    abstract RechargeContract.Model bindMoel(RechargeModel model);

}
