/*
 * Sets the Application field of an already built FlyListPresenter. injectMembers uses the stored
 * provider, and the static injectMApplication uses a value passed in; the factory calls the static
 * method too.
 */
package com.ixvatro.fly.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlyListPresenter_MembersInjector implements MembersInjector<FlyListPresenter> {
  private final Provider<Application> mApplicationProvider;

  public FlyListPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<FlyListPresenter> create(Provider<Application> mApplicationProvider) {
    return new FlyListPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(FlyListPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(FlyListPresenter instance, Application mApplication) {
    // This is a direct field write, which works because the field is package-private and this
    // class shares its package.
    instance.mApplication = mApplication;
  }
}
