/*
 * Builds the object graph for the GovInfoAllList screen. A Builder collects the fragment's view
 * and the app-wide AppComponent, build creates the component, and inject hands the fragment its
 * presenter. The model and presenter are each created once per component and then reused. The
 * repository manager and Application are fetched from AppComponent on every request. Both builder
 * inputs are required, so build must come after view and appComponent are set.
 */
package com.ixvatro.gov.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.gov.mvp.contract.GovInfoAllListContract;
import com.ixvatro.gov.mvp.model.GovInfoAllListModel;
import com.ixvatro.gov.mvp.model.GovInfoAllListModel_Factory;
import com.ixvatro.gov.mvp.presenter.GovInfoAllListPresenter;
import com.ixvatro.gov.mvp.presenter.GovInfoAllListPresenter_Factory;
import com.ixvatro.gov.mvp.ui.fragment.GovInfoAllListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGovInfoAllListComponent implements GovInfoAllListComponent {
  private Provider<GovInfoAllListModel> govInfoAllListModelProvider;

  private Provider<GovInfoAllListContract.View> viewProvider;

  private Provider<GovInfoAllListPresenter> govInfoAllListPresenterProvider;

  /**
   * These two are thin adapters that re-read repositoryManager() and application() from
   * AppComponent on each get.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  private DaggerGovInfoAllListComponent(Builder builder) {
    initialize(builder);
  }

  public static GovInfoAllListComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory receives providers made on earlier lines. The repository
   * provider precedes the model, and the model, view and application providers precede the
   * presenter.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    // DoubleCheck memoises the factory: the first get builds the model, and later gets return that
    // same instance.
    this.govInfoAllListModelProvider =
        DoubleCheck.provider(GovInfoAllListModel_Factory.create(repositoryManagerProvider));

    // Wraps the view already passed to the builder; build has checked that it is not null.
    this.viewProvider = InstanceFactory.create(builder.view);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.govInfoAllListPresenterProvider =
        DoubleCheck.provider(
            GovInfoAllListPresenter_Factory.create(
                (Provider) govInfoAllListModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(GovInfoAllListFragment govInfoAllListFragment) {
    injectGovInfoAllListFragment(govInfoAllListFragment);
  }

  private GovInfoAllListFragment injectGovInfoAllListFragment(
      GovInfoAllListFragment instance) {
    // Since the presenter provider is memoised, injecting several fragments through one component
    // gives them all the same presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, govInfoAllListPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements GovInfoAllListComponent.Builder {
    private GovInfoAllListContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(GovInfoAllListContract.View view) {
      // A null view is rejected here with NullPointerException rather than later in build.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GovInfoAllListComponent build() {
      // appComponent is checked before view, so if both are missing the message names
      // AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(GovInfoAllListContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerGovInfoAllListComponent(this);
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
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
