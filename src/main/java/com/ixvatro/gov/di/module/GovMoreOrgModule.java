/*
 * Dagger module that makes GovMoreOrgModel the object injected wherever GovMoreOrgContract.Model
 * is requested.
 */
package com.ixvatro.gov.di.module;

import com.ixvatro.gov.mvp.contract.GovMoreOrgContract;
import com.ixvatro.gov.mvp.model.GovMoreOrgModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class GovMoreOrgModule {

    @Binds
    abstract GovMoreOrgContract.Model bindMoel(GovMoreOrgModel model);
}
