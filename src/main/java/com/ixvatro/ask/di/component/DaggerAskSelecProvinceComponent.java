package com.ixvatro.ask.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.ask.mvp.contract.AskSelecProvinceContract;
import com.ixvatro.ask.mvp.model.AskSelecProvinceModel;
import com.ixvatro.ask.mvp.model.AskSelecProvinceModel_Factory;
import com.ixvatro.ask.mvp.presenter.AskSelecProvincePresenter;
import com.ixvatro.ask.mvp.presenter.AskSelecProvincePresenter_Factory;
import com.ixvatro.ask.mvp.ui.fragment.AskSelecProvinceFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAskSelecProvinceComponent implements AskSelecProvinceComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<AskSelecProvinceModel> askSelecProvinceModelProvider;

  private Provider<AskSelecProvinceContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<AskSelecProvincePresenter> askSelecProvincePresenterProvider;

  private DaggerAskSelecProvinceComponent(Builder builder) {
    initialize(builder);
  }

  public static AskSelecProvinceComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.askSelecProvinceModelProvider =
        DoubleCheck.provider(AskSelecProvinceModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.askSelecProvincePresenterProvider =
        DoubleCheck.provider(
            AskSelecProvincePresenter_Factory.create(
                (Provider) askSelecProvinceModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(AskSelecProvinceFragment fragment) {
    injectAskSelecProvinceFragment(fragment);
  }

  private AskSelecProvinceFragment injectAskSelecProvinceFragment(AskSelecProvinceFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, askSelecProvincePresenterProvider.get());
    return instance;
  }

  private static final class Builder implements AskSelecProvinceComponent.Builder {
    private AskSelecProvinceContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(AskSelecProvinceContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AskSelecProvinceComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(AskSelecProvinceContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAskSelecProvinceComponent(this);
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
