/*
 * Fills the mApplication field of a GovRecommendPresenter from a stored Provider. injectMembers
 * fetches a value from the provider on each call and passes it to the static setter, which
 * GovRecommendPresenter_Factory also calls after construction.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovRecommendPresenter_MembersInjector implements MembersInjector<GovRecommendPresenter> {
    private final Provider<Application> mApplicationProvider;

    public GovRecommendPresenter_MembersInjector(Provider<Application> mApplicationProvider) {

        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<GovRecommendPresenter> create(Provider<Application> mApplicationProvider) {

        return new GovRecommendPresenter_MembersInjector(mApplicationProvider);
    }

    @Override
    public void injectMembers(GovRecommendPresenter instance) {
        injectMApplication(instance, mApplicationProvider.get());
    }

    /**
     * Plain assignment with no null check, replacing any earlier value.
     */
    public static void injectMApplication(GovRecommendPresenter instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
