/*
 * Sets a LocalPresenter's mApplication from a held Provider, fetching a value on each
 * injectMembers call. The static injectMApplication does the assignment and is shared with
 * LocalPresenter_Factory.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalPresenter_MembersInjector implements MembersInjector<LocalPresenter> {
    private final Provider<Application> mApplicationProvider;

    public LocalPresenter_MembersInjector(Provider<Application> mApplicationProvider) {

        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<LocalPresenter> create(Provider<Application> mApplicationProvider) {

        return new LocalPresenter_MembersInjector(mApplicationProvider);
    }

    @Override
    public void injectMembers(LocalPresenter instance) {
        injectMApplication(instance, mApplicationProvider.get());
    }

    /**
     * Requires mApplication to be visible within this package.
     */
    public static void injectMApplication(LocalPresenter instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
