/*
 * Supplies GovSubNewsPresenter instances. get() takes a model and root view from their providers
 * for the constructor, then sets mApplication via GovSubNewsPresenter_MembersInjector before
 * returning. Every get() call asks the providers again and builds a new presenter, because the
 * factory itself keeps no instance.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.GovSubNewsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovSubNewsPresenter_Factory implements Factory<GovSubNewsPresenter> {
    private final Provider<GovSubNewsContract.Model> modelProvider;
    private final Provider<GovSubNewsContract.View> rootViewProvider;
    private final Provider<Application> mApplicationProvider;

    public GovSubNewsPresenter_Factory(Provider<GovSubNewsContract.Model> modelProvider, Provider<GovSubNewsContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {

        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public GovSubNewsPresenter get() {
        GovSubNewsPresenter instance = new GovSubNewsPresenter(modelProvider.get(), rootViewProvider.get());
        // This runs after construction, so mApplication is still null while the constructor
        // executes.
        GovSubNewsPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static GovSubNewsPresenter_Factory create(Provider<GovSubNewsContract.Model> modelProvider, Provider<GovSubNewsContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {

        return new GovSubNewsPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
    }

    /**
     * Skips field injection, leaving mApplication null.
     */
    public static GovSubNewsPresenter newGovSubNewsPresenter(GovSubNewsContract.Model model, GovSubNewsContract.View rootView) {

        return new GovSubNewsPresenter(model, rootView);
    }
}
