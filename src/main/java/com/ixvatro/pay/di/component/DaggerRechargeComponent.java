/*
 * Builds the object graph for RechargeActivity. The Builder collects an AppComponent and the
 * activity's view, and initialize then wires providers so that injecting the activity gives it a
 * RechargePresenter built from a RechargeModel, the view and the Application. The model and the
 * presenter are each wrapped in DoubleCheck, so one component instance creates each at most once,
 * on first use, and reuses it for later inject calls. The Application and the repository manager
 * are fetched from the AppComponent on every get rather than cached here.
 */
package com.ixvatro.pay.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.pay.mvp.contract.RechargeContract;
import com.ixvatro.pay.mvp.model.RechargeModel;
import com.ixvatro.pay.mvp.model.RechargeModel_Factory;
import com.ixvatro.pay.mvp.presenter.RechargePresenter;
import com.ixvatro.pay.mvp.presenter.RechargePresenter_Factory;
import com.ixvatro.pay.mvp.ui.activity.RechargeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRechargeComponent implements RechargeComponent {
  private ApplicationProvider applicationProvider;
  private RepositoryManagerProvider repositoryManagerProvider;
  private Provider<RechargeContract.View> viewProvider;
  private Provider<RechargeModel> rechargeModelProvider;
  private Provider<RechargePresenter> rechargePresenterProvider;

  private DaggerRechargeComponent(Builder builder) {
    initialize(builder);
  }

  public static RechargeComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: the repository manager provider must exist before the model factory that
   * takes it, and the model provider before the presenter factory. Only providers are made at this
   * point, not objects.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.rechargeModelProvider =
        DoubleCheck.provider(RechargeModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.rechargePresenterProvider =
        DoubleCheck.provider(
            RechargePresenter_Factory.create(
                (Provider) rechargeModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(RechargeActivity rechargeActivity) {
    injectRechargeActivity(rechargeActivity);
  }

  private RechargeActivity injectRechargeActivity(RechargeActivity instance) {
    // get creates the presenter on the first injection only, and later inject calls on this
    // component receive the same instance.
    BaseActivity_MembersInjector.injectMPresenter(instance, rechargePresenterProvider.get());
    return instance;
  }

  private static final class Builder implements RechargeComponent.Builder {
    private AppComponent appComponent;
    private RechargeContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull throws NullPointerException at once on a null argument, so build only has to
      // catch a setter that was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(RechargeContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public RechargeComponent build() {
      // Both values are required: build fails with an IllegalStateException that names the missing
      // type before any provider is created.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(RechargeContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerRechargeComponent(this);
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Queried on every get; if the AppComponent returns a null Application, this throws
      // NullPointerException with the message instead of injecting null.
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
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
