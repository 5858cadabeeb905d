/*
 * Assembles TradeDetailActivity's dependencies. The Builder records the AppComponent and the
 * TradeDetailContract view, and initialize builds a provider chain: the repository manager feeds
 * the TradeDetailModel factory, and the model, the view and the Application feed the
 * TradeDetailPresenter factory. Wrapping the model and the presenter in DoubleCheck means each is
 * created lazily once per component instance and reused for every later injection. The Application
 * and the repository manager are not cached and are read from the AppComponent whenever a
 * provider's get runs.
 */
package com.ixvatro.pay.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.pay.mvp.contract.TradeDetailContract;
import com.ixvatro.pay.mvp.model.TradeDetailModel;
import com.ixvatro.pay.mvp.model.TradeDetailModel_Factory;
import com.ixvatro.pay.mvp.presenter.TradeDetailPresenter;
import com.ixvatro.pay.mvp.presenter.TradeDetailPresenter_Factory;
import com.ixvatro.pay.mvp.ui.activity.TradeDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTradeDetailComponent implements TradeDetailComponent {
  private ApplicationProvider applicationProvider;
  private RepositoryManagerProvider repositoryManagerProvider;
  private Provider<TradeDetailContract.View> viewProvider;
  private Provider<TradeDetailModel> tradeDetailModelProvider;
  private Provider<TradeDetailPresenter> tradeDetailPresenterProvider;

  private DaggerTradeDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static TradeDetailComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order: repository manager, then model, then view and
   * Application, then the presenter that needs all three. No instances are built until the first
   * get.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.tradeDetailModelProvider =
        DoubleCheck.provider(TradeDetailModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.tradeDetailPresenterProvider =
        DoubleCheck.provider(
            TradeDetailPresenter_Factory.create(
                (Provider) tradeDetailModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(TradeDetailActivity tradeDetailActivity) {
    injectTradeDetailActivity(tradeDetailActivity);
  }

  private TradeDetailActivity injectTradeDetailActivity(TradeDetailActivity instance) {
    // The presenter is created through its DoubleCheck provider on the first inject and reused
    // afterwards, so two injections from one component share a single presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, tradeDetailPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements TradeDetailComponent.Builder {
    private AppComponent appComponent;
    private TradeDetailContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Rejects null immediately with NullPointerException, so the only failure left for build is
      // a value that was never set.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(TradeDetailContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TradeDetailComponent build() {
      // The AppComponent and the view must both be supplied; otherwise build throws
      // IllegalStateException naming the missing type's canonical name.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(TradeDetailContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerTradeDetailComponent(this);
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Asked for afresh on every get; a null Application from the AppComponent raises
      // NullPointerException with this message.
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // The repository manager is fetched from the AppComponent each time, and a null value
      // triggers NullPointerException before the model factory can use it.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
