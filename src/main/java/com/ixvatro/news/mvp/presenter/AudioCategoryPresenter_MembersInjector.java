/*
 * Sets the Application field on an existing AudioCategoryPresenter. injectMembers takes a fresh
 * value from the provider on every call and delegates to the static injectMApplication, which the
 * factory also uses directly.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioCategoryPresenter_MembersInjector implements MembersInjector<AudioCategoryPresenter> {
  private final Provider<Application> mApplicationProvider;

  public AudioCategoryPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AudioCategoryPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new AudioCategoryPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AudioCategoryPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(AudioCategoryPresenter instance, Application mApplication) {
    // A direct field write: the presenter's field must keep non-private access, and this class
    // must stay in its package, for this line to compile.
    instance.mApplication = mApplication;
  }
}
