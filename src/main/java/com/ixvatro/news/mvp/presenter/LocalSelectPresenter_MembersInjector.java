/*
 * Fills the mApplication field of a LocalSelectPresenter. The injector stores a Provider, and each
 * injectMembers call gets an Application from it and passes it to the static injectMApplication,
 * which LocalSelectPresenter_Factory also calls.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalSelectPresenter_MembersInjector implements MembersInjector<LocalSelectPresenter> {
    private final Provider<Application> mApplicationProvider;

    public LocalSelectPresenter_MembersInjector(Provider<Application> mApplicationProvider) {

        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<LocalSelectPresenter> create(Provider<Application> mApplicationProvider) {

        return new LocalSelectPresenter_MembersInjector(mApplicationProvider);
    }

    @Override
    public void injectMembers(LocalSelectPresenter instance) {
        injectMApplication(instance, mApplicationProvider.get());
    }

    /**
     * Assigns the field directly, replacing any earlier value.
     */
    public static void injectMApplication(LocalSelectPresenter instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
