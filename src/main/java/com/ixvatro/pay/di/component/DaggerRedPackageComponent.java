/*
 * Wires RedPackageActivity to its presenter. The Builder takes the AppComponent and the
 * RedPackageContract view, and initialize chains a repository manager provider into the
 * RedPackageModel factory, then feeds the model, the view and the Application into the
 * RedPackagePresenter factory. DoubleCheck makes the model and the presenter lazy singletons per
 * component instance, so repeated injections share them. The Application and the repository
 * manager are looked up on the AppComponent each time they are requested.
 */
package com.ixvatro.pay.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.pay.mvp.contract.RedPackageContract;
import com.ixvatro.pay.mvp.model.RedPackageModel;
import com.ixvatro.pay.mvp.model.RedPackageModel_Factory;
import com.ixvatro.pay.mvp.presenter.RedPackagePresenter;
import com.ixvatro.pay.mvp.presenter.RedPackagePresenter_Factory;
import com.ixvatro.pay.mvp.ui.activity.RedPackageActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRedPackageComponent implements RedPackageComponent {
  private ApplicationProvider applicationProvider;
  private RepositoryManagerProvider repositoryManagerProvider;
  private Provider<RedPackageContract.View> viewProvider;
  private Provider<RedPackageModel> redPackageModelProvider;
  private Provider<RedPackagePresenter> redPackagePresenterProvider;

  private DaggerRedPackageComponent(Builder builder) {
    initialize(builder);
  }

  public static RedPackageComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The model provider is built from the repository manager provider and must exist before the
   * presenter factory receives it. Reordering these assignments would hand the factory a null
   * provider.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.redPackageModelProvider =
        DoubleCheck.provider(RedPackageModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.redPackagePresenterProvider =
        DoubleCheck.provider(
            RedPackagePresenter_Factory.create(
                (Provider) redPackageModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(RedPackageActivity redPackageActivity) {
    injectRedPackageActivity(redPackageActivity);
  }

  private RedPackageActivity injectRedPackageActivity(RedPackageActivity instance) {
    // The first call creates the presenter, together with its model, through the DoubleCheck
    // providers; later calls on the same component return the cached presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, redPackagePresenterProvider.get());
    return instance;
  }

  private static final class Builder implements RedPackageComponent.Builder {
    private AppComponent appComponent;
    private RedPackageContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with NullPointerException, so a value that passes this check is
      // never null in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(RedPackageContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public RedPackageComponent build() {
      // build refuses to proceed until both setters have run, throwing IllegalStateException with
      // the canonical name of whichever type is missing.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(RedPackageContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerRedPackageComponent(this);
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Nothing is cached: each get asks the AppComponent again, and a null result throws
      // NullPointerException carrying this message.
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
      // Each get goes back to the AppComponent for the repository manager, and a null return is
      // turned into NullPointerException instead of reaching the model factory.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
