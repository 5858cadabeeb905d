/*
 * Wires the video-list fragment's dependencies. The builder collects the view and the app-wide
 * component, initialize chains providers from repository manager to model to presenter, and inject
 * hands the presenter to the fragment. The model and presenter providers are wrapped in
 * DoubleCheck, so one component instance creates at most one of each and reuses it on later gets.
 * The repository manager and the application are asked of AppComponent on every get.
 */
package com.ixvatro.fly.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.fly.mvp.contract.FlyListContract;
import com.ixvatro.fly.mvp.model.FlyListModel;
import com.ixvatro.fly.mvp.model.FlyListModel_Factory;
import com.ixvatro.fly.mvp.presenter.FlyListPresenter;
import com.ixvatro.fly.mvp.presenter.FlyListPresenter_Factory;
import com.ixvatro.fly.mvp.ui.fragment.FlyListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFlyListComponent implements FlyListComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<FlyListModel> flyListModelProvider;

  private Provider<FlyListContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<FlyListPresenter> flyListPresenterProvider;

  private DaggerFlyListComponent(Builder builder) {
    initialize(builder);
  }

  public static FlyListComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is built from ones assigned above it, so the model provider must exist before
   * the presenter provider is created. Nothing is instantiated here: FlyListModel and
   * FlyListPresenter are built on their first get.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.flyListModelProvider =
        DoubleCheck.provider(
            FlyListModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.flyListPresenterProvider =
        DoubleCheck.provider(
            FlyListPresenter_Factory.create(
                (Provider) flyListModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(FlyListFragment homeFragment) {
    injectFlyListFragment(homeFragment);
  }

  private FlyListFragment injectFlyListFragment(FlyListFragment instance) {
    // Because the presenter provider is double-checked, repeated inject calls on the same
    // component give every fragment the same presenter instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, flyListPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements FlyListComponent.Builder {
    private FlyListContract.View view;

    private AppComponent appComponent;

    @Override
    public FlyListComponent build() {
      // Both setters must run before build. A missing one fails here with IllegalStateException
      // naming its type, while passing null to a setter already fails in checkNotNull.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(FlyListContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerFlyListComponent(this);
    }

    @Override
    public Builder view(FlyListContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Resolved lazily on each get; a null from AppComponent becomes a NullPointerException with
      // this message instead of reaching the model factory.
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
