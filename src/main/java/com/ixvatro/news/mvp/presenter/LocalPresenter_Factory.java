/*
 * Creates LocalPresenter instances. get() pulls a model and root view from their providers for the
 * constructor, then sets mApplication through LocalPresenter_MembersInjector, so the presenter is
 * complete when returned. Each call builds a new presenter, and create just bundles the three
 * providers into a factory.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.LocalContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalPresenter_Factory implements Factory<LocalPresenter> {
    private final Provider<LocalContract.Model> modelProvider;
    private final Provider<LocalContract.View> rootViewProvider;
    private final Provider<Application> mApplicationProvider;

    public LocalPresenter_Factory(Provider<LocalContract.Model> modelProvider, Provider<LocalContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {

        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public LocalPresenter get() {
        LocalPresenter instance = new LocalPresenter(modelProvider.get(), rootViewProvider.get());
        LocalPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static LocalPresenter_Factory create(Provider<LocalContract.Model> modelProvider, Provider<LocalContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {

        return new LocalPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
    }

    /**
     * Constructor-only path that leaves mApplication null.
     */
    public static LocalPresenter newLocalPresenter(LocalContract.Model model, LocalContract.View rootView) {

        return new LocalPresenter(model, rootView);
    }
}
