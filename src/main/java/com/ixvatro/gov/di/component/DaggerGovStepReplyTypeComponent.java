package com.ixvatro.gov.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.gov.mvp.contract.GovStepReplyTypeContract;
import com.ixvatro.gov.mvp.model.GovStepReplyTypeModel;
import com.ixvatro.gov.mvp.model.GovStepReplyTypeModel_Factory;
import com.ixvatro.gov.mvp.presenter.GovStepReplyTypePresenter;
import com.ixvatro.gov.mvp.presenter.GovStepReplyTypePresenter_Factory;
import com.ixvatro.gov.mvp.ui.activity.GovStepReplyTypeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerGovStepReplyTypeComponent implements GovStepReplyTypeComponent {
  private Provider<GovStepReplyTypeModel> govStepReplyTypeModelProvider;

  private Provider<GovStepReplyTypeContract.View> viewProvider;

  private Provider<GovStepReplyTypePresenter> govStepReplyTypePresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  private DaggerGovStepReplyTypeComponent(Builder builder) {
    initialize(builder);
  }

  public static GovStepReplyTypeComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.govStepReplyTypeModelProvider =
        DoubleCheck.provider(GovStepReplyTypeModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.govStepReplyTypePresenterProvider =
        DoubleCheck.provider(
            GovStepReplyTypePresenter_Factory.create(
                (Provider) govStepReplyTypeModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(GovStepReplyTypeActivity govStepReplyTypeActivity) {
    injectGovStepReplyTypeActivity(govStepReplyTypeActivity);
  }

  private GovStepReplyTypeActivity injectGovStepReplyTypeActivity(GovStepReplyTypeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, govStepReplyTypePresenterProvider.get());
    return instance;
  }

  private static final class Builder implements GovStepReplyTypeComponent.Builder {
    private GovStepReplyTypeContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(GovStepReplyTypeContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GovStepReplyTypeComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(GovStepReplyTypeContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerGovStepReplyTypeComponent(this);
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
