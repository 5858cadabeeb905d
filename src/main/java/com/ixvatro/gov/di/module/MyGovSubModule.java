/*
 * Dagger module that makes MyGovSubModel the object injected wherever MyGovSubContract.Model is
 * requested, for the user's subscribed organisations.
 */
package com.ixvatro.gov.di.module;

import com.ixvatro.gov.mvp.contract.MyGovSubContract;
import com.ixvatro.gov.mvp.model.MyGovSubModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MyGovSubModule {

    @Binds
    abstract MyGovSubContract.Model bindMoel(MyGovSubModel model);
}
