/*
 * Dagger module that gives TradeDetailModel to anything injecting TradeDetailContract.Model, using
 * a @Binds alias instead of a factory method.
 */
package com.ixvatro.pay.di.module;

import com.ixvatro.pay.mvp.contract.TradeDetailContract;
import com.ixvatro.pay.mvp.model.TradeDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class TradeDetailModule {

    @Binds
    abstract TradeDetailContract.Model bindMoel(TradeDetailModel model);

}
