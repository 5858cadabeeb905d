/*
 * Dagger module that makes GovStepReplyInfoModel the object injected wherever the contract's Model
 * interface for reply-info submission is requested.
 */
package com.ixvatro.gov.di.module;

import com.ixvatro.gov.mvp.contract.GovStepReplyInfoContract;
import com.ixvatro.gov.mvp.model.GovStepReplyInfoModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class GovStepReplyInfoModule {
    @Binds
    abstract GovStepReplyInfoContract.Model bindMoel(GovStepReplyInfoModel model);
}
