package com.ixvatro.usercenter.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.usercenter.mvp.contract.IntegralExchangeContract;
import com.ixvatro.usercenter.mvp.model.IntegralExchangeModel;
import com.ixvatro.usercenter.mvp.model.IntegralExchangeModel_Factory;
import com.ixvatro.usercenter.mvp.presenter.IntegralExchangePresenter;
import com.ixvatro.usercenter.mvp.presenter.IntegralExchangePresenter_Factory;
import com.ixvatro.usercenter.mvp.ui.activity.IntegralExchangeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerIntegralExchangeComponent implements IntegralExchangeComponent {
  private ApplicationProvider applicationProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<IntegralExchangeModel> integralExchangeModelProvider;

  private Provider<IntegralExchangeContract.View> viewProvider;

  private Provider<IntegralExchangePresenter> integralExchangePresenterProvider;

  private DaggerIntegralExchangeComponent(Builder builder) {

    initialize(builder);
  }

  public static IntegralExchangeComponent.Builder builder() {
    return new Builder();
  }
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.integralExchangeModelProvider =
        DoubleCheck.provider(IntegralExchangeModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.integralExchangePresenterProvider =
        DoubleCheck.provider(
            IntegralExchangePresenter_Factory.create(
                (Provider) integralExchangeModelProvider,
                viewProvider,
                applicationProvider));
  }

  @Override
  public void inject(IntegralExchangeActivity activity) {
    injectIntegralExchangeActivity(activity);
  }

  private IntegralExchangeActivity injectIntegralExchangeActivity(IntegralExchangeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, integralExchangePresenterProvider.get());
    return instance;
  }

  private static final class Builder implements IntegralExchangeComponent.Builder {
    private AppComponent appComponent;

    private IntegralExchangeContract.View view;
    @Override
    public IntegralExchangeComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(IntegralExchangeContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerIntegralExchangeComponent(this);
    }

    @Override
    public Builder view(IntegralExchangeContract.View view) {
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
          appComponent.application(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
