package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.LocalSelectContract;
import com.ixvatro.news.mvp.model.LocalSelectModel;
import com.ixvatro.news.mvp.model.LocalSelectModel_Factory;
import com.ixvatro.news.mvp.presenter.LocalSelectPresenter;
import com.ixvatro.news.mvp.presenter.LocalSelectPresenter_Factory;
import com.ixvatro.news.mvp.ui.activity.LocalSelectActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the localSelect model, view and presenter for LocalSelectActivity, using AppComponent for the repository
 * manager and application.
 */
@SuppressWarnings("unchecked")
public final class DaggerLocalSelectComponent implements LocalSelectComponent {
  private Provider<LocalSelectModel> localSelectModelProvider;
  private Provider<LocalSelectContract.View> viewProvider;
  private Provider<LocalSelectPresenter> localSelectPresenterProvider;
  private RepositoryManagerProvider repositoryManagerProvider;
  private ApplicationProvider applicationProvider;

  private DaggerLocalSelectComponent(Builder builder) {
    initialize(builder);
  }

  public static LocalSelectComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.localSelectModelProvider =
        DoubleCheck.provider(LocalSelectModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.localSelectPresenterProvider =
        DoubleCheck.provider(
            LocalSelectPresenter_Factory.create(
                (Provider) localSelectModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(LocalSelectActivity localSelectActivity) {
    injectLocalSelectActivity(localSelectActivity);
  }

  private LocalSelectActivity injectLocalSelectActivity(LocalSelectActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, localSelectPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements LocalSelectComponent.Builder {
    private LocalSelectContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(LocalSelectContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public LocalSelectComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(LocalSelectContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocalSelectComponent(this);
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
