package com.ixvatro.gov.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.gov.mvp.contract.GovStepSubmitResultContract;
import com.ixvatro.gov.mvp.model.GovStepSubmitResultModel;
import com.ixvatro.gov.mvp.model.GovStepSubmitResultModel_Factory;
import com.ixvatro.gov.mvp.presenter.GovStepSubmitResultPresenter;
import com.ixvatro.gov.mvp.presenter.GovStepSubmitResultPresenter_Factory;
import com.ixvatro.gov.mvp.ui.activity.GovStepSubmitResultActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerGovStepSubmitResultComponent implements GovStepSubmitResultComponent {
  private Provider<GovStepSubmitResultModel> govStepSubmitResultModelProvider;

  private Provider<GovStepSubmitResultContract.View> viewProvider;

  private Provider<GovStepSubmitResultPresenter> govStepSubmitResultPresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  private DaggerGovStepSubmitResultComponent(Builder builder) {
    initialize(builder);
  }

  public static GovStepSubmitResultComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.govStepSubmitResultModelProvider =
        DoubleCheck.provider(GovStepSubmitResultModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.govStepSubmitResultPresenterProvider =
        DoubleCheck.provider(
            GovStepSubmitResultPresenter_Factory.create(
                (Provider) govStepSubmitResultModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(GovStepSubmitResultActivity govStepSubmitResultActivity) {
    injectGovStepSubmitResultActivity(govStepSubmitResultActivity);
  }

  private GovStepSubmitResultActivity injectGovStepSubmitResultActivity(GovStepSubmitResultActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, govStepSubmitResultPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements GovStepSubmitResultComponent.Builder {
    private GovStepSubmitResultContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(GovStepSubmitResultContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GovStepSubmitResultComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(GovStepSubmitResultContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerGovStepSubmitResultComponent(this);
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
