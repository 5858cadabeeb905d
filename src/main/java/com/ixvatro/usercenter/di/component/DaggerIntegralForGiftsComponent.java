package com.ixvatro.usercenter.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.usercenter.mvp.contract.IntegralForGiftsContract;
import com.ixvatro.usercenter.mvp.model.IntegralForGiftsModel;
import com.ixvatro.usercenter.mvp.model.IntegralForGiftsModel_Factory;
import com.ixvatro.usercenter.mvp.presenter.IntegralForGiftsPresenter;
import com.ixvatro.usercenter.mvp.presenter.IntegralForGiftsPresenter_Factory;
import com.ixvatro.usercenter.mvp.ui.activity.IntegralForGiftsActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerIntegralForGiftsComponent implements IntegralForGiftsComponent {
  private ApplicationProvider applicationProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<IntegralForGiftsModel> integralForGiftsModelProvider;

  private Provider<IntegralForGiftsContract.View> viewProvider;

  private Provider<IntegralForGiftsPresenter> integralForGiftsPresenterProvider;

  private DaggerIntegralForGiftsComponent(Builder builder) {

    initialize(builder);
  }

  public static IntegralForGiftsComponent.Builder builder() {
    return new Builder();
  }
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.integralForGiftsModelProvider =
        DoubleCheck.provider(IntegralForGiftsModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.integralForGiftsPresenterProvider =
        DoubleCheck.provider(
            IntegralForGiftsPresenter_Factory.create(
                (Provider) integralForGiftsModelProvider,
                viewProvider,
                applicationProvider));
  }

  @Override
  public void inject(IntegralForGiftsActivity activity) {
    injectIntegralForGiftsActivity(activity);
  }

  private IntegralForGiftsActivity injectIntegralForGiftsActivity(IntegralForGiftsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, integralForGiftsPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements IntegralForGiftsComponent.Builder {
    private AppComponent appComponent;

    private IntegralForGiftsContract.View view;
    @Override
    public IntegralForGiftsComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(IntegralForGiftsContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerIntegralForGiftsComponent(this);
    }

    @Override
    public Builder view(IntegralForGiftsContract.View view) {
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
