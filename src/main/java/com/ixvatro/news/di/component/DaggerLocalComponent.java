package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.LocalContract;
import com.ixvatro.news.mvp.model.LocalModel;
import com.ixvatro.news.mvp.model.LocalModel_Factory;
import com.ixvatro.news.mvp.presenter.LocalPresenter;
import com.ixvatro.news.mvp.presenter.LocalPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.LocalFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerLocalComponent implements LocalComponent {
  private Provider<LocalModel> localModelProvider;

  private Provider<LocalContract.View> viewProvider;

  private Provider<LocalPresenter> localPresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  private DaggerLocalComponent(Builder builder) {
    initialize(builder);
  }

  public static LocalComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.localModelProvider =
        DoubleCheck.provider(LocalModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.localPresenterProvider =
        DoubleCheck.provider(
            LocalPresenter_Factory.create(
                (Provider) localModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(LocalFragment localFragment) {
    injectLocalFragment(localFragment);
  }

  private LocalFragment injectLocalFragment(LocalFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, localPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements LocalComponent.Builder {
    private LocalContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(LocalContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public LocalComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(LocalContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocalComponent(this);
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
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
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
