/*
 * Dagger module that makes GovModel the object injected for every GovContract.Model dependency.
 */
package com.ixvatro.gov.di.module;

import com.ixvatro.gov.mvp.contract.GovContract;
import com.ixvatro.gov.mvp.model.GovModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class GovModule {
    @Binds
    abstract GovContract.Model bindModel(GovModel model);
}
