package com.ixvatro.usercenter.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.usercenter.mvp.contract.ExchangeItemRecordsContract;
import com.ixvatro.usercenter.mvp.model.ExchangeItemRecordsModel;
import com.ixvatro.usercenter.mvp.model.ExchangeItemRecordsModel_Factory;
import com.ixvatro.usercenter.mvp.presenter.ExchangeItemRecordsPresenter;
import com.ixvatro.usercenter.mvp.presenter.ExchangeItemRecordsPresenter_Factory;
import com.ixvatro.usercenter.mvp.ui.fragment.ExchangeItemRecordsFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerExchangeItemRecordsComponent implements ExchangeItemRecordsComponent {
  private ApplicationProvider applicationProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<ExchangeItemRecordsModel> exchangeItemRecordsModelProvider;

  private Provider<ExchangeItemRecordsContract.View> viewProvider;

  private Provider<ExchangeItemRecordsPresenter> exchangeItemRecordsPresenterProvider;

  private DaggerExchangeItemRecordsComponent(Builder builder) {

    initialize(builder);
  }

  public static ExchangeItemRecordsComponent.Builder builder() {
    return new Builder();
  }
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.exchangeItemRecordsModelProvider =
        DoubleCheck.provider(ExchangeItemRecordsModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.exchangeItemRecordsPresenterProvider =
        DoubleCheck.provider(
            ExchangeItemRecordsPresenter_Factory.create(
                (Provider) exchangeItemRecordsModelProvider,
                viewProvider,
                applicationProvider));
  }

  @Override
  public void inject(ExchangeItemRecordsFragment fragment) {
    injectExchangeItemRecordsFragment(fragment);
  }

  private ExchangeItemRecordsFragment injectExchangeItemRecordsFragment(ExchangeItemRecordsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, exchangeItemRecordsPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements ExchangeItemRecordsComponent.Builder {
    private AppComponent appComponent;

    private ExchangeItemRecordsContract.View view;
    @Override
    public ExchangeItemRecordsComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(ExchangeItemRecordsContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerExchangeItemRecordsComponent(this);
    }

    @Override
    public Builder view(ExchangeItemRecordsContract.View view) {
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
