/*
 * Produces LocalSelectPresenter instances. get() constructs a presenter from the model and root
 * view providers and then sets its mApplication via LocalSelectPresenter_MembersInjector, so field
 * injection always follows construction. A new presenter is built on every call, because the
 * factory holds no instance.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.LocalSelectContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalSelectPresenter_Factory implements Factory<LocalSelectPresenter> {
    private final Provider<LocalSelectContract.Model> modelProvider;
    private final Provider<LocalSelectContract.View> rootViewProvider;
    private final Provider<Application> mApplicationProvider;

    public LocalSelectPresenter_Factory(Provider<LocalSelectContract.Model> modelProvider, Provider<LocalSelectContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {

        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public LocalSelectPresenter get() {
        LocalSelectPresenter instance = new LocalSelectPresenter(modelProvider.get(), rootViewProvider.get());
        // Because this runs after the constructor, the constructor cannot use mApplication.
        LocalSelectPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static LocalSelectPresenter_Factory create(Provider<LocalSelectContract.Model> modelProvider, Provider<LocalSelectContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {

        return new LocalSelectPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
    }

    /**
     * Direct construction with no field injection, so mApplication remains null.
     */
    public static LocalSelectPresenter newLocalSelectPresenter(LocalSelectContract.Model model, LocalSelectContract.View rootView) {

        return new LocalSelectPresenter(model, rootView);
    }
}
