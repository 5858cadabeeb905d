/*
 * Builds the dependency graph for the comment edit screen and gives its activity a presenter. The
 * builder collects an AppComponent and a view, and construction then wires every provider once in
 * initialize. The repository manager and application are read from the AppComponent only when
 * asked for, while the model and presenter are each created once per component. Nothing is created
 * until inject asks for the presenter, which pulls in the model, view and application.
 */
package com.ixvatro.comment.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.comment.mvp.contract.CommentEditContract;
import com.ixvatro.comment.mvp.model.CommentEditModel;
import com.ixvatro.comment.mvp.model.CommentEditModel_Factory;
import com.ixvatro.comment.mvp.presenter.CommentEditPresenter;
import com.ixvatro.comment.mvp.presenter.CommentEditPresenter_Factory;
import com.ixvatro.comment.mvp.ui.activity.CommentEditActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCommentEditComponent implements CommentEditComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<CommentEditModel> commentEditModelProvider;

  private Provider<CommentEditContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<CommentEditPresenter> commentEditPresenterProvider;

  private DaggerCommentEditComponent(Builder builder) {
    initialize(builder);
  }

  public static CommentEditComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    // DoubleCheck keeps the first model it builds, so every later get returns that same model, and
    // the repository manager is fetched only for that first build.
    this.commentEditModelProvider =
        DoubleCheck.provider(CommentEditModel_Factory.create(repositoryManagerProvider));
    this.viewProvider =
        InstanceFactory.create(builder.view);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    // This assignment must come after the other providers are set, because the presenter factory
    // captures them when it is created; one presenter is then shared by every inject on this
    // component.
    this.commentEditPresenterProvider =
        DoubleCheck.provider(
            CommentEditPresenter_Factory.create(
                (Provider) commentEditModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(CommentEditActivity commentEditActivity) {
    injectCommentEditActivity(commentEditActivity);
  }

  /**
   * Writes the cached presenter into the activity's mPresenter field, so a second activity
   * injected here receives the same presenter.
   */
  private CommentEditActivity injectCommentEditActivity(CommentEditActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, commentEditPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements CommentEditComponent.Builder {
    private AppComponent appComponent;

    private CommentEditContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null is rejected here with a NullPointerException, so build only has to detect setters
      // that were never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(CommentEditContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CommentEditComponent build() {
      // Both inputs are required, and a missing one fails with an IllegalStateException naming its
      // type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            CommentEditContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerCommentEditComponent(this);
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Each call asks the AppComponent again rather than caching, and a null result becomes a
     * NullPointerException with the message below.
     */
    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
