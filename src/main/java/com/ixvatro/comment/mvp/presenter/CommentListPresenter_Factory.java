/*
 * Builds CommentListPresenter instances from three providers. get() takes a value from the model
 * and view providers, constructs the presenter, and then sets its Application field through the
 * members injector. Each call therefore returns a new presenter with every field filled. create
 * wraps the providers in a factory. newCommentListPresenter only runs the constructor and leaves
 * the Application field unset.
 */
package com.ixvatro.comment.mvp.presenter;

import android.app.Application;

import com.ixvatro.comment.mvp.contract.CommentListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentListPresenter_Factory implements Factory<CommentListPresenter> {
  private final Provider<CommentListContract.Model> modelProvider;

  private final Provider<CommentListContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public CommentListPresenter_Factory(
      Provider<CommentListContract.Model> modelProvider,
      Provider<CommentListContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CommentListPresenter get() {
    CommentListPresenter instance =
        new CommentListPresenter(modelProvider.get(), rootViewProvider.get());
    // The Application is set after construction because it is a field, not a constructor argument.
    CommentListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CommentListPresenter_Factory create(
      Provider<CommentListContract.Model> modelProvider,
      Provider<CommentListContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new CommentListPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static CommentListPresenter newCommentListPresenter(
      CommentListContract.Model model, CommentListContract.View rootView) {
    return new CommentListPresenter(model, rootView);
  }
}
