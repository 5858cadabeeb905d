/*
 * Wires the GovInfoList fragment to its presenter. The Builder takes the fragment's view and the
 * AppComponent, build checks both and runs initialize, and inject stores the presenter into the
 * fragment through BaseFragment_MembersInjector. The model and presenter live once per component
 * instance. The repository manager and Application are looked up through AppComponent each time
 * they are requested.
 */
package com.ixvatro.gov.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.gov.mvp.contract.GovInfoListContract;
import com.ixvatro.gov.mvp.model.GovInfoListModel;
import com.ixvatro.gov.mvp.model.GovInfoListModel_Factory;
import com.ixvatro.gov.mvp.presenter.GovInfoListPresenter;
import com.ixvatro.gov.mvp.presenter.GovInfoListPresenter_Factory;
import com.ixvatro.gov.mvp.ui.fragment.GovInfoListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGovInfoListComponent implements GovInfoListComponent {
  private Provider<GovInfoListModel> govInfoListModelProvider;

  private Provider<GovInfoListContract.View> viewProvider;

  private Provider<GovInfoListPresenter> govInfoListPresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  private DaggerGovInfoListComponent(Builder builder) {
    initialize(builder);
  }

  public static GovInfoListComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order. The model factory needs the repository provider,
   * and the presenter factory needs the model, view and application providers.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    // Only the first get runs the factory; later calls return the cached model.
    this.govInfoListModelProvider =
        DoubleCheck.provider(GovInfoListModel_Factory.create(repositoryManagerProvider));

    this.viewProvider = InstanceFactory.create(builder.view);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // The presenter is memoised too, so it is created on the first inject and shared by any later
    // one on this component.
    this.govInfoListPresenterProvider =
        DoubleCheck.provider(
            GovInfoListPresenter_Factory.create(
                (Provider) govInfoListModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(GovInfoListFragment govInfoListFragment) {
    injectGovInfoListFragment(govInfoListFragment);
  }

  /**
   * Returns the same instance it was given, after setting its presenter.
   */
  private GovInfoListFragment injectGovInfoListFragment(GovInfoListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, govInfoListPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements GovInfoListComponent.Builder {
    private GovInfoListContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(GovInfoListContract.View view) {
      // Rejects null immediately, so build's null check only catches a setter that was never
      // called.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GovInfoListComponent build() {
      // Both inputs are required. A missing one fails here with IllegalStateException naming its
      // type, before any provider exists.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(GovInfoListContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerGovInfoListComponent(this);
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Rather than passing a null repository manager on to the model factory, this throws
      // NullPointerException with the given message.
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
