/*
 * Assembles the providers behind the comment list screen and injects its activity's presenter. A
 * builder must receive both an AppComponent and a list view before build succeeds. initialize then
 * links a per-component model, the given view and the application into one memoized presenter. The
 * AppComponent is consulted lazily, on the first presenter request made by inject.
 */
package com.ixvatro.comment.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.comment.mvp.contract.CommentListContract;
import com.ixvatro.comment.mvp.model.CommentListModel;
import com.ixvatro.comment.mvp.model.CommentListModel_Factory;
import com.ixvatro.comment.mvp.presenter.CommentListPresenter;
import com.ixvatro.comment.mvp.presenter.CommentListPresenter_Factory;
import com.ixvatro.comment.mvp.ui.activity.CommentListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCommentListComponent implements CommentListComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<CommentListModel> commentListModelProvider;

  private Provider<CommentListContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<CommentListPresenter> commentListPresenterProvider;

  private DaggerCommentListComponent(Builder builder) {
    initialize(builder);
  }

  public static CommentListComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    // Wrapped in DoubleCheck, so the model is created on the first get and reused afterward, which
    // limits repository manager lookups to one.
    this.commentListModelProvider =
        DoubleCheck.provider(CommentListModel_Factory.create(repositoryManagerProvider));
    this.viewProvider =
        InstanceFactory.create(builder.view);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    // The presenter factory takes the three providers assigned above, so this step must stay last;
    // memoizing it means every inject through this component shares one presenter.
    this.commentListPresenterProvider =
        DoubleCheck.provider(
            CommentListPresenter_Factory.create(
                (Provider) commentListModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(CommentListActivity commentListActivity) {
    injectCommentListActivity(commentListActivity);
  }

  /**
   * The first call builds the presenter along with its model, and later calls set the same
   * instance into the activity's mPresenter.
   */
  private CommentListActivity injectCommentListActivity(CommentListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, commentListPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements CommentListComponent.Builder {
    private AppComponent appComponent;

    private CommentListContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(CommentListContract.View view) {
      // A null view throws a NullPointerException immediately instead of surfacing later in build.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CommentListComponent build() {
      // Reaching build with either field unset throws an IllegalStateException that names the
      // missing type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            CommentListContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerCommentListComponent(this);
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * The value is not cached here, so each call delegates to the AppComponent, and a null is
     * turned into a NullPointerException.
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

    /**
     * Called when the presenter is first built, with the same null check as the repository manager
     * provider.
     */
    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
