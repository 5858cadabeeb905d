/*
 * Dagger module that makes GovStepReplyTypeModel the object injected wherever the contract's Model
 * interface for loading reply types is requested.
 */
package com.ixvatro.gov.di.module;

import com.ixvatro.gov.mvp.contract.GovStepReplyTypeContract;
import com.ixvatro.gov.mvp.model.GovStepReplyTypeModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class GovStepReplyTypeModule {

    @Binds
    abstract GovStepReplyTypeContract.Model bindMoel(GovStepReplyTypeModel model);
}
