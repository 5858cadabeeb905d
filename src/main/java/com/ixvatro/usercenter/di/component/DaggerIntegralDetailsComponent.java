package com.ixvatro.usercenter.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.usercenter.mvp.contract.IntegralDetailsContract;
import com.ixvatro.usercenter.mvp.model.IntegralDetailsModel;
import com.ixvatro.usercenter.mvp.model.IntegralDetailsModel_Factory;
import com.ixvatro.usercenter.mvp.presenter.IntegralDetailsPresenter;
import com.ixvatro.usercenter.mvp.presenter.IntegralDetailsPresenter_Factory;
import com.ixvatro.usercenter.mvp.ui.activity.IntegralDetailsActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerIntegralDetailsComponent implements IntegralDetailsComponent {
  private ApplicationProvider applicationProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<IntegralDetailsModel> integralDetailsModelProvider;

  private Provider<IntegralDetailsContract.View> viewProvider;

  private Provider<IntegralDetailsPresenter> integralDetailsPresenterProvider;

  private DaggerIntegralDetailsComponent(Builder builder) {

    initialize(builder);
  }

  public static IntegralDetailsComponent.Builder builder() {
    return new Builder();
  }
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.integralDetailsModelProvider =
        DoubleCheck.provider(IntegralDetailsModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.integralDetailsPresenterProvider =
        DoubleCheck.provider(
            IntegralDetailsPresenter_Factory.create(
                (Provider) integralDetailsModelProvider,
                viewProvider,
                applicationProvider));
  }

  @Override
  public void inject(IntegralDetailsActivity activity) {
    injectIntegralDetailsActivity(activity);
  }

  private IntegralDetailsActivity injectIntegralDetailsActivity(IntegralDetailsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, integralDetailsPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements IntegralDetailsComponent.Builder {
    private AppComponent appComponent;

    private IntegralDetailsContract.View view;
    @Override
    public IntegralDetailsComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(IntegralDetailsContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerIntegralDetailsComponent(this);
    }

    @Override
    public Builder view(IntegralDetailsContract.View view) {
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
