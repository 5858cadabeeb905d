/*
 * Fills the Application field of an existing MyCommentPresenter. injectMembers takes a value from
 * the stored provider on each call and passes it to injectMApplication, which the factory also
 * calls directly with an Application it has already obtained.
 */
package com.ixvatro.comment.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCommentPresenter_MembersInjector implements MembersInjector<MyCommentPresenter> {
  private final Provider<Application> mApplicationProvider;

  public MyCommentPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MyCommentPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new MyCommentPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(MyCommentPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(MyCommentPresenter instance, Application mApplication) {
    // Writes the package-private field directly, so this class has to stay in the presenter's
    // package.
    instance.mApplication = mApplication;
  }
}
