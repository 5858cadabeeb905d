/*
 * Dagger module that makes GovInfoListModel the object injected wherever GovInfoListContract.Model
 * is requested.
 */
package com.ixvatro.gov.di.module;

import com.ixvatro.gov.mvp.contract.GovInfoListContract;
import com.ixvatro.gov.mvp.model.GovInfoListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class GovInfoListModule {
    @Binds
    abstract GovInfoListContract.Model bindMoel(GovInfoListModel model);
}
