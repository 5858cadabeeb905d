/*
 * Fills the Application field of an existing CommentEditPresenter. injectMembers takes a value
 * from the stored provider on each call and passes it to injectMApplication, which the factory
 * also calls directly with an Application it has already obtained.
 */
package com.ixvatro.comment.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentEditPresenter_MembersInjector implements MembersInjector<CommentEditPresenter> {
  private final Provider<Application> mApplicationProvider;

  public CommentEditPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CommentEditPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new CommentEditPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(CommentEditPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(CommentEditPresenter instance, Application mApplication) {
    // Writes the package-private field directly, so this class has to stay in the presenter's
    // package.
    instance.mApplication = mApplication;
  }
}
