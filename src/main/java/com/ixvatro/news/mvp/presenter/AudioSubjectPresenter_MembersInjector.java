/*
 * Assigns the Application field of an existing AudioSubjectPresenter. injectMembers asks the
 * provider for a value each time it runs and passes it to the static injectMApplication, which the
 * factory also calls.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioSubjectPresenter_MembersInjector implements MembersInjector<AudioSubjectPresenter> {
  private final Provider<Application> mApplicationProvider;

  public AudioSubjectPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AudioSubjectPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new AudioSubjectPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AudioSubjectPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(AudioSubjectPresenter instance, Application mApplication) {
    // Assigns the field directly, so the field needs package access and this class must sit in the
    // presenter's package.
    instance.mApplication = mApplication;
  }
}
