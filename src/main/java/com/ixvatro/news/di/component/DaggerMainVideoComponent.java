package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.MainVideoContract;
import com.ixvatro.news.mvp.model.MainVideoModel;
import com.ixvatro.news.mvp.model.MainVideoModel_Factory;
import com.ixvatro.news.mvp.presenter.MainVideoPresenter;
import com.ixvatro.news.mvp.presenter.MainVideoPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.MainVideoFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the main video model, view and presenter for MainVideoFragment, using AppComponent for the repository
 * manager and application.
 */
@SuppressWarnings("unchecked")
public final class DaggerMainVideoComponent implements MainVideoComponent {
  private Provider<MainVideoModel> mainVideoModelProvider;
  private Provider<MainVideoContract.View> viewProvider;
  private Provider<MainVideoPresenter> mainVideoPresenterProvider;
  private RepositoryManagerProvider repositoryManagerProvider;
  private ApplicationProvider applicationProvider;

  private DaggerMainVideoComponent(Builder builder) {
    initialize(builder);
  }

  public static MainVideoComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.mainVideoModelProvider =
        DoubleCheck.provider(MainVideoModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.mainVideoPresenterProvider =
        DoubleCheck.provider(
            MainVideoPresenter_Factory.create(
                (Provider) mainVideoModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(MainVideoFragment mainVideoFragment) {
    injectMainVideoFragment(mainVideoFragment);
  }

  private MainVideoFragment injectMainVideoFragment(MainVideoFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mainVideoPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements MainVideoComponent.Builder {
    private MainVideoContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(MainVideoContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public MainVideoComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(MainVideoContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainVideoComponent(this);
    }
  }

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
