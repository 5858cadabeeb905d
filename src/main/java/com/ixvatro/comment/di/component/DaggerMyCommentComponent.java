/*
 * Wires the comment presenter for a fragment rather than an activity. The builder requires an
 * AppComponent and a view, and initialize turns them into providers. The repository manager feeds
 * a model that is built once, and that model, the view and the application feed a presenter that
 * is also built once per component. inject places this presenter on the fragment through the
 * fragment member injector.
 */
package com.ixvatro.comment.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.comment.mvp.contract.MyCommentContract;
import com.ixvatro.comment.mvp.model.MyCommentModel;
import com.ixvatro.comment.mvp.model.MyCommentModel_Factory;
import com.ixvatro.comment.mvp.presenter.MyCommentPresenter;
import com.ixvatro.comment.mvp.presenter.MyCommentPresenter_Factory;
import com.ixvatro.comment.mvp.ui.fragment.MyCommentFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyCommentComponent implements MyCommentComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<MyCommentModel> myCommentModelProvider;

  private Provider<MyCommentContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<MyCommentPresenter> myCommentPresenterProvider;

  private DaggerMyCommentComponent(Builder builder) {
    initialize(builder);
  }

  public static MyCommentComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    // DoubleCheck makes the model a per-component singleton, so the repository manager is
    // requested only when the model is first built.
    this.myCommentModelProvider =
        DoubleCheck.provider(MyCommentModel_Factory.create(repositoryManagerProvider));
    this.viewProvider =
        InstanceFactory.create(builder.view);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    // Depends on the model, view and application providers already being assigned; the shared
    // instance means repeated injects receive one presenter.
    this.myCommentPresenterProvider =
        DoubleCheck.provider(
            MyCommentPresenter_Factory.create(
                (Provider) myCommentModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(MyCommentFragment myCommentFragment) {
    injectMyCommentFragment(myCommentFragment);
  }

  /**
   * Sets mPresenter through the fragment injector, creating the presenter and model on the first
   * call only.
   */
  private MyCommentFragment injectMyCommentFragment(MyCommentFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, myCommentPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements MyCommentComponent.Builder {
    private AppComponent appComponent;

    private MyCommentContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null is refused here with a NullPointerException, leaving build to check only for setters
      // that were skipped.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(MyCommentContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyCommentComponent build() {
      // Fails with an IllegalStateException naming whichever required type was never supplied.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            MyCommentContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyCommentComponent(this);
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Each call delegates to the AppComponent, and a null answer becomes a NullPointerException
     * with the message below.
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
     * Read once for the first presenter, since the presenter provider caches its result.
     */
    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
