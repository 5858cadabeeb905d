/*
 * Sets the injected Application field on a GovMainContentPresenter. The injector holds a Provider,
 * and each injectMembers call asks it for an Application and hands that value to the static
 * setter, which other code can also call directly.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovMainContentPresenter_MembersInjector implements MembersInjector<GovMainContentPresenter> {
    private final Provider<Application> mApplicationProvider;

    public GovMainContentPresenter_MembersInjector(Provider<Application> mApplicationProvider) {

        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<GovMainContentPresenter> create(Provider<Application> mApplicationProvider) {

        return new GovMainContentPresenter_MembersInjector(mApplicationProvider);
    }

    @Override
    public void injectMembers(GovMainContentPresenter instance) {
        injectMApplication(instance, mApplicationProvider.get());
    }

    /**
     * Writes straight into the presenter's mApplication field, so that field must be visible from
     * this package; there is no null check.
     */
    public static void injectMApplication(GovMainContentPresenter instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
