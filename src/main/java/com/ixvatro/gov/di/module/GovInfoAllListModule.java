/*
 * Dagger module that makes GovInfoAllListModel the object injected wherever
 * GovInfoAllListContract.Model is requested.
 */
package com.ixvatro.gov.di.module;

import com.ixvatro.gov.mvp.contract.GovInfoAllListContract;
import com.ixvatro.gov.mvp.model.GovInfoAllListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class GovInfoAllListModule {

    @Binds
    abstract GovInfoAllListContract.Model bindMoel(GovInfoAllListModel model);
}
