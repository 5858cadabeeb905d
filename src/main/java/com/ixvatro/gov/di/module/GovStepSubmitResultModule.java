/*
 * Dagger module that makes GovStepSubmitResultModel the object injected wherever
 * GovStepSubmitResultContract.Model is requested, even though that interface declares no methods.
 */
package com.ixvatro.gov.di.module;

import com.ixvatro.gov.mvp.contract.GovStepSubmitResultContract;
import com.ixvatro.gov.mvp.model.GovStepSubmitResultModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class GovStepSubmitResultModule {

    @Binds
    abstract GovStepSubmitResultContract.Model bindMoel(GovStepSubmitResultModel model);
}
