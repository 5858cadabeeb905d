/*
 * Dagger module that makes GovSelectModel the object injected wherever GovSelectContract.Model is
 * requested.
 */
package com.ixvatro.gov.di.module;

import com.ixvatro.gov.mvp.contract.GovSelectContract;
import com.ixvatro.gov.mvp.model.GovSelectModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class GovSelectModule {
    @Binds
    abstract GovSelectContract.Model bindMoel(GovSelectModel model);
}
