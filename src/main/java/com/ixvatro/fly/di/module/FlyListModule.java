/*
 * Binds FlyListModel as what is injected wherever FlyListContract.Model is requested.
 */
package com.ixvatro.fly.di.module;

import com.ixvatro.fly.mvp.contract.FlyListContract;
import com.ixvatro.fly.mvp.model.FlyListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FlyListModule {
    @Binds
    abstract FlyListContract.Model bindMoel(FlyListModel model);

}
