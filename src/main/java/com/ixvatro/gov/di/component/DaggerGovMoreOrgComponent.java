/*
 * Supplies the GovMoreOrg activity with its presenter. Callers set the view and AppComponent on
 * the Builder, call build, then inject the activity, which stores the presenter through
 * BaseActivity_MembersInjector. The model and presenter are each built at most once per component
 * and shared afterwards. The repository manager and Application are read from AppComponent on
 * demand.
 */
package com.ixvatro.gov.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.gov.mvp.contract.GovMoreOrgContract;
import com.ixvatro.gov.mvp.model.GovMoreOrgModel;
import com.ixvatro.gov.mvp.model.GovMoreOrgModel_Factory;
import com.ixvatro.gov.mvp.presenter.GovMoreOrgPresenter;
import com.ixvatro.gov.mvp.presenter.GovMoreOrgPresenter_Factory;
import com.ixvatro.gov.mvp.ui.activity.GovMoreOrgActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGovMoreOrgComponent implements GovMoreOrgComponent {
  private Provider<GovMoreOrgModel> govMoreOrgModelProvider;

  private Provider<GovMoreOrgContract.View> viewProvider;

  private Provider<GovMoreOrgPresenter> govMoreOrgPresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  /**
   * The constructor is private, so instances come only from Builder.build, which has already
   * validated both inputs.
   */
  private DaggerGovMoreOrgComponent(Builder builder) {
    initialize(builder);
  }

  public static GovMoreOrgComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Earlier providers feed later factories, so this order must hold: repository, model, view,
   * application, then presenter.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    // The model factory pulls the repository manager through repositoryManagerProvider when the
    // model is first built, not at this point.
    this.govMoreOrgModelProvider =
        DoubleCheck.provider(GovMoreOrgModel_Factory.create(repositoryManagerProvider));

    this.viewProvider = InstanceFactory.create(builder.view);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.govMoreOrgPresenterProvider =
        DoubleCheck.provider(
            GovMoreOrgPresenter_Factory.create((Provider) govMoreOrgModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(GovMoreOrgActivity govMoreOrgActivity) {
    injectGovMoreOrgActivity(govMoreOrgActivity);
  }

  private GovMoreOrgActivity injectGovMoreOrgActivity(GovMoreOrgActivity instance) {
    // The presenter is created on the first call here; a second inject on the same component
    // reuses it.
    BaseActivity_MembersInjector.injectMPresenter(instance, govMoreOrgPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements GovMoreOrgComponent.Builder {
    private GovMoreOrgContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(GovMoreOrgContract.View view) {
      // Null arguments throw NullPointerException at once.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GovMoreOrgComponent build() {
      // If build is called without appComponent or view, it throws IllegalStateException, checking
      // appComponent first.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(GovMoreOrgContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerGovMoreOrgComponent(this);
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Each call asks AppComponent again, and a null result throws NullPointerException carrying
      // this message.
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
      // The same rule applies to the Application: it is fetched on each call and must not be null.
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
