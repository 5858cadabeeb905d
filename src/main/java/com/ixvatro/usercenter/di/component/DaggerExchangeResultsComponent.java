package com.ixvatro.usercenter.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.usercenter.mvp.contract.ExchangeResultsContract;
import com.ixvatro.usercenter.mvp.model.ExchangeResultsModel;
import com.ixvatro.usercenter.mvp.model.ExchangeResultsModel_Factory;
import com.ixvatro.usercenter.mvp.presenter.ExchangeResultsPresenter;
import com.ixvatro.usercenter.mvp.presenter.ExchangeResultsPresenter_Factory;
import com.ixvatro.usercenter.mvp.ui.activity.ExchangeResultsActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerExchangeResultsComponent implements ExchangeResultsComponent {
  private ApplicationProvider applicationProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<ExchangeResultsModel> exchangeResultsModelProvider;

  private Provider<ExchangeResultsContract.View> viewProvider;

  private Provider<ExchangeResultsPresenter> exchangeResultsPresenterProvider;

  private DaggerExchangeResultsComponent(Builder builder) {

    initialize(builder);
  }

  public static ExchangeResultsComponent.Builder builder() {
    return new Builder();
  }
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.exchangeResultsModelProvider =
        DoubleCheck.provider(ExchangeResultsModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.exchangeResultsPresenterProvider =
        DoubleCheck.provider(
            ExchangeResultsPresenter_Factory.create(
                (Provider) exchangeResultsModelProvider,
                viewProvider,
                applicationProvider));
  }

  @Override
  public void inject(ExchangeResultsActivity activity) {
    injectExchangeResultsActivity(activity);
  }

  private ExchangeResultsActivity injectExchangeResultsActivity(ExchangeResultsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, exchangeResultsPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements ExchangeResultsComponent.Builder {
    private AppComponent appComponent;

    private ExchangeResultsContract.View view;
    @Override
    public ExchangeResultsComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(ExchangeResultsContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerExchangeResultsComponent(this);
    }

    @Override
    public Builder view(ExchangeResultsContract.View view) {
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
