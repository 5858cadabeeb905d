/*
 * Builds MyCommentPresenter instances from three providers. get() constructs the presenter from
 * the model and view providers, then sets its Application field through the members injector, so
 * each call returns a new presenter that is ready for getOpenId. create wraps the providers in a
 * factory. newMyCommentPresenter only runs the constructor and leaves the Application unset, which
 * the caller must inject before any request.
 */
package com.ixvatro.comment.mvp.presenter;

import android.app.Application;

import com.ixvatro.comment.mvp.contract.MyCommentContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCommentPresenter_Factory implements Factory<MyCommentPresenter> {
  private final Provider<MyCommentContract.Model> modelProvider;

  private final Provider<MyCommentContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public MyCommentPresenter_Factory(
      Provider<MyCommentContract.Model> modelProvider,
      Provider<MyCommentContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MyCommentPresenter get() {
    MyCommentPresenter instance = new MyCommentPresenter(modelProvider.get(), rootViewProvider.get());
    // The Application is injected after construction because it is a field, not a constructor
    // argument.
    MyCommentPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MyCommentPresenter_Factory create(
      Provider<MyCommentContract.Model> modelProvider,
      Provider<MyCommentContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new MyCommentPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static MyCommentPresenter newMyCommentPresenter(MyCommentContract.Model model,
      MyCommentContract.View rootView) {
    return new MyCommentPresenter(model, rootView);
  }
}
