package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.ServiceIndexContract;
import com.ixvatro.news.mvp.model.ServiceIndexModel;
import com.ixvatro.news.mvp.model.ServiceIndexModel_Factory;
import com.ixvatro.news.mvp.presenter.ServiceIndexPresenter;
import com.ixvatro.news.mvp.presenter.ServiceIndexPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.ServiceIndexFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the serviceIndex model, view and presenter for ServiceIndexFragment, using AppComponent for the repository
 * manager and application.
 */
@SuppressWarnings("unchecked")
public final class DaggerServiceIndexComponent implements ServiceIndexComponent {
  private Provider<ServiceIndexModel> serviceIndexModelProvider;
  private Provider<ServiceIndexContract.View> viewProvider;
  private Provider<ServiceIndexPresenter> serviceIndexPresenterProvider;
  private RepositoryManagerProvider repositoryManagerProvider;
  private ApplicationProvider applicationProvider;

  private DaggerServiceIndexComponent(Builder builder) {
    initialize(builder);
  }

  public static ServiceIndexComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.serviceIndexModelProvider =
        DoubleCheck.provider(ServiceIndexModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.serviceIndexPresenterProvider =
        DoubleCheck.provider(
            ServiceIndexPresenter_Factory.create(
                (Provider) serviceIndexModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(ServiceIndexFragment serviceIndexFragment) {
    injectServiceIndexFragment(serviceIndexFragment);
  }

  private ServiceIndexFragment injectServiceIndexFragment(ServiceIndexFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, serviceIndexPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements ServiceIndexComponent.Builder {
    private ServiceIndexContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(ServiceIndexContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ServiceIndexComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(ServiceIndexContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceIndexComponent(this);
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
