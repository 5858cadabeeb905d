package com.ixvatro.gov.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.gov.mvp.contract.GovOrgDetailContract;
import com.ixvatro.gov.mvp.model.GovOrgDetailModel;
import com.ixvatro.gov.mvp.model.GovOrgDetailModel_Factory;
import com.ixvatro.gov.mvp.presenter.GovOrgDetailPresenter;
import com.ixvatro.gov.mvp.presenter.GovOrgDetailPresenter_Factory;
import com.ixvatro.gov.mvp.ui.activity.GovOrgDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerGovOrgDetailComponent implements GovOrgDetailComponent {
  private Provider<GovOrgDetailModel> govOrgDetailModelProvider;

  private Provider<GovOrgDetailContract.View> viewProvider;

  private Provider<GovOrgDetailPresenter> govOrgDetailPresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  private DaggerGovOrgDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static GovOrgDetailComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.govOrgDetailModelProvider =
        DoubleCheck.provider(GovOrgDetailModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.govOrgDetailPresenterProvider =
        DoubleCheck.provider(
            GovOrgDetailPresenter_Factory.create(
                (Provider) govOrgDetailModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(GovOrgDetailActivity govOrgDetailActivity) {
    injectGovOrgDetailActivity(govOrgDetailActivity);
  }

  private GovOrgDetailActivity injectGovOrgDetailActivity(GovOrgDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, govOrgDetailPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements GovOrgDetailComponent.Builder {
    private GovOrgDetailContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(GovOrgDetailContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GovOrgDetailComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(GovOrgDetailContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerGovOrgDetailComponent(this);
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
