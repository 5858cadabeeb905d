/*
 * Builds GovRecommendPresenter instances from three providers. get() first constructs the
 * presenter with a model and root view, then sets its mApplication field through
 * GovRecommendPresenter_MembersInjector, so the field is filled before the instance is returned.
 * Each get() call builds a new presenter, and create only wraps the providers in a new factory.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.GovRecommendContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovRecommendPresenter_Factory implements Factory<GovRecommendPresenter> {
    private final Provider<GovRecommendContract.Model> modelProvider;
    private final Provider<GovRecommendContract.View> rootViewProvider;
    private final Provider<Application> mApplicationProvider;

    public GovRecommendPresenter_Factory(Provider<GovRecommendContract.Model> modelProvider, Provider<GovRecommendContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {

        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public GovRecommendPresenter get() {
        GovRecommendPresenter instance = new GovRecommendPresenter(modelProvider.get(), rootViewProvider.get());
        // Field injection runs after the constructor, so the constructor must not read
        // mApplication.
        GovRecommendPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static GovRecommendPresenter_Factory create(Provider<GovRecommendContract.Model> modelProvider, Provider<GovRecommendContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {

        return new GovRecommendPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
    }

    /**
     * Builds a presenter without field injection, so its mApplication stays null until something
     * injects it.
     */
    public static GovRecommendPresenter newGovRecommendPresenter(GovRecommendContract.Model model, GovRecommendContract.View rootView) {

        return new GovRecommendPresenter(model, rootView);
    }
}
