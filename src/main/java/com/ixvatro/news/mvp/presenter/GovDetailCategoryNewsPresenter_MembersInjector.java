/*
 * Sets the Application field on an existing GovDetailCategoryNewsPresenter. injectMembers obtains
 * a value from the provider on each call and forwards it to the static injectMApplication, which
 * the factory also calls directly after construction.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovDetailCategoryNewsPresenter_MembersInjector implements MembersInjector<GovDetailCategoryNewsPresenter> {
  private final Provider<Application> mApplicationProvider;

  public GovDetailCategoryNewsPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GovDetailCategoryNewsPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new GovDetailCategoryNewsPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(GovDetailCategoryNewsPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(GovDetailCategoryNewsPresenter instance,
      Application mApplication) {
    // A plain field assignment, which compiles only while the presenter's field is not private and
    // both classes share a package.
    instance.mApplication = mApplication;
  }
}
