/*
 * Builds CommentEditPresenter instances from three providers. get() takes a value from the model
 * and view providers, constructs the presenter, and then sets its Application field through the
 * members injector. Each call therefore returns a new presenter with every field filled. create
 * wraps the providers in a factory. newCommentEditPresenter only runs the constructor and leaves
 * the Application field unset.
 */
package com.ixvatro.comment.mvp.presenter;

import android.app.Application;

import com.ixvatro.comment.mvp.contract.CommentEditContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentEditPresenter_Factory implements Factory<CommentEditPresenter> {
  private final Provider<CommentEditContract.Model> modelProvider;

  private final Provider<CommentEditContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public CommentEditPresenter_Factory(
      Provider<CommentEditContract.Model> modelProvider,
      Provider<CommentEditContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CommentEditPresenter get() {
    CommentEditPresenter instance =
        new CommentEditPresenter(modelProvider.get(), rootViewProvider.get());
    // The Application is set after construction because it is a field, not a constructor argument.
    CommentEditPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CommentEditPresenter_Factory create(
      Provider<CommentEditContract.Model> modelProvider,
      Provider<CommentEditContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new CommentEditPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static CommentEditPresenter newCommentEditPresenter(
      CommentEditContract.Model model, CommentEditContract.View rootView) {
    return new CommentEditPresenter(model, rootView);
  }
}
