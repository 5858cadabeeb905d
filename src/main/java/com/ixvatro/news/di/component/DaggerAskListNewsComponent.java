/*
 * Assembles the dependencies of AskListNewsFragment: the Builder takes the AppComponent and the
 * view, initialize wires the providers, and inject puts a presenter into the fragment. Calls go
 * builder(), view(...), appComponent(...), build(), then inject(fragment). Model and presenter are
 * wrapped in DoubleCheck, so one component instance makes each at most once and hands the same
 * presenter to every inject. Repository manager and Application are read from the AppComponent on
 * each request.
 */
package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.AskListNewsContract;
import com.ixvatro.news.mvp.model.AskListNewsModel;
import com.ixvatro.news.mvp.model.AskListNewsModel_Factory;
import com.ixvatro.news.mvp.presenter.AskListNewsPresenter;
import com.ixvatro.news.mvp.presenter.AskListNewsPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.AskListNewsFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Needed for the raw Provider cast passed to the presenter factory in initialize.
 */
@SuppressWarnings("unchecked")
public final class DaggerAskListNewsComponent implements AskListNewsComponent {
  private Provider<AskListNewsModel> askListNewsModelProvider;
  private Provider<AskListNewsContract.View> viewProvider;
  private Provider<AskListNewsPresenter> askListNewsPresenterProvider;
  private RepositoryManagerProvider repositoryManagerProvider;
  private ApplicationProvider applicationProvider;

  /**
   * Private, so build() is the only way in, and it runs only after both inputs have been checked.
   */
  private DaggerAskListNewsComponent(Builder builder) {
    initialize(builder);
  }

  public static AskListNewsComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the providers it is given, so the repository provider
   * precedes the model, and model, view and application providers all precede the presenter.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.askListNewsModelProvider =
        DoubleCheck.provider(AskListNewsModel_Factory.create(repositoryManagerProvider));
    // Wraps the one view given to the Builder, so every request returns that same object.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.askListNewsPresenterProvider =
        DoubleCheck.provider(
            AskListNewsPresenter_Factory.create(
                (Provider) askListNewsModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(AskListNewsFragment askListNewsFragment) {
    injectAskListNewsFragment(askListNewsFragment);
  }

  private AskListNewsFragment injectAskListNewsFragment(AskListNewsFragment instance) {
    // The presenter comes from a DoubleCheck provider: a second inject with this component reuses
    // the first presenter rather than building a new one.
    BaseFragment_MembersInjector.injectMPresenter(instance, askListNewsPresenterProvider.get());
    return instance;
  }

  /**
   * Setters reject null at once through checkNotNull; build() then rejects a missing value, so a
   * half-filled builder fails before any provider is made.
   */
  private static final class Builder implements AskListNewsComponent.Builder {
    private AskListNewsContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(AskListNewsContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AskListNewsComponent build() {
      // AppComponent is checked first, so when both are missing the error names AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(AskListNewsContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAskListNewsComponent(this);
    }
  }

  /**
   * Fetches the repository manager from the AppComponent on each get; a null result throws with
   * the message given.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for the Application; a null from the AppComponent fails here instead of inside
   * the presenter.
   */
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
