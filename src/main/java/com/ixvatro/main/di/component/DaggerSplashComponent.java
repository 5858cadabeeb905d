/*
 * Dependency graph for the splash screen. A Builder collects the app-wide AppComponent and the
 * splash view, initialize wires providers for the repository manager, model, application and
 * presenter, and inject hands the activity its presenter. Model and presenter are wrapped in
 * DoubleCheck, so one component instance creates each at most once and reuses it on later
 * injections.
 */
package com.ixvatro.main.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.main.mvp.contract.SplashContract;
import com.ixvatro.main.mvp.model.SplashModel;
import com.ixvatro.main.mvp.model.SplashModel_Factory;
import com.ixvatro.main.mvp.presenter.SplashPresenter;
import com.ixvatro.main.mvp.presenter.SplashPresenter_Factory;
import com.ixvatro.main.mvp.ui.activity.SplashActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSplashComponent implements SplashComponent {
  private Provider<SplashModel> splashModelProvider;

  private Provider<SplashContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<SplashPresenter> splashPresenterProvider;

  /**
   * Only reachable through Builder.build, which has already checked that both inputs are set.
   */
  private DaggerSplashComponent(Builder builder) {

    initialize(builder);
  }

  public static SplashComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final Builder builder) {

    // The repository manager provider is built first because the model factory captures it at
    // creation time; assigning it later would leave the factory holding null.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    // DoubleCheck caches the first SplashModel, so every later get on this component returns that
    // same model.
    this.splashModelProvider =
        DoubleCheck.provider(SplashModel_Factory.create(repositoryManagerProvider));

    // Wraps the already-supplied view as a provider that always returns that one instance.
    this.viewProvider = InstanceFactory.create(builder.view);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // The raw cast lets a Provider<SplashModel> be passed where a Provider<SplashContract.Model>
    // is expected, since generic providers are not covariant.
    this.splashPresenterProvider =
        DoubleCheck.provider(
            SplashPresenter_Factory.create((Provider) splashModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // Sets the activity's mPresenter to the cached presenter; the first call triggers creation of
    // both model and presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, splashPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements SplashComponent.Builder {
    private AppComponent appComponent;

    private SplashContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(SplashContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Both setters already reject null with NullPointerException; these checks catch a setter that
     * was never called.
     */
    @Override
    public SplashComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(SplashContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Asks the AppComponent on every get rather than caching, and throws NullPointerException
      // with this message if it returns null.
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
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
