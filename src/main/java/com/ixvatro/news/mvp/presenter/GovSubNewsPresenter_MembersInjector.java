/*
 * Injects the Application into a GovSubNewsPresenter. injectMembers pulls a value from the stored
 * provider on every call and delegates to the static injectMApplication, the same setter
 * GovSubNewsPresenter_Factory uses after constructing a presenter.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovSubNewsPresenter_MembersInjector implements MembersInjector<GovSubNewsPresenter> {
    private final Provider<Application> mApplicationProvider;

    public GovSubNewsPresenter_MembersInjector(Provider<Application> mApplicationProvider) {

        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<GovSubNewsPresenter> create(Provider<Application> mApplicationProvider) {

        return new GovSubNewsPresenter_MembersInjector(mApplicationProvider);
    }

    @Override
    public void injectMembers(GovSubNewsPresenter instance) {
        injectMApplication(instance, mApplicationProvider.get());
    }

    /**
     * Overwrites any value already in the field.
     */
    public static void injectMApplication(GovSubNewsPresenter instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
