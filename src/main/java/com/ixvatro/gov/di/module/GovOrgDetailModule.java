/*
 * Dagger module that makes GovOrgDetailModel the object injected wherever
 * GovOrgDetailContract.Model is requested.
 */
package com.ixvatro.gov.di.module;

import com.ixvatro.gov.mvp.contract.GovOrgDetailContract;
import com.ixvatro.gov.mvp.model.GovOrgDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class GovOrgDetailModule {

    @Binds
    abstract GovOrgDetailContract.Model bindMoel(GovOrgDetailModel model);
}
