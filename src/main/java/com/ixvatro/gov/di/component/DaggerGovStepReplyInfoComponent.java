package com.ixvatro.gov.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.gov.mvp.contract.GovStepReplyInfoContract;
import com.ixvatro.gov.mvp.model.GovStepReplyInfoModel;
import com.ixvatro.gov.mvp.model.GovStepReplyInfoModel_Factory;
import com.ixvatro.gov.mvp.presenter.GovStepReplyInfoPresenter;
import com.ixvatro.gov.mvp.presenter.GovStepReplyInfoPresenter_Factory;
import com.ixvatro.gov.mvp.ui.activity.GovStepReplyInfoActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerGovStepReplyInfoComponent implements GovStepReplyInfoComponent {
  private Provider<GovStepReplyInfoModel> govStepReplyInfoModelProvider;

  private Provider<GovStepReplyInfoContract.View> viewProvider;

  private Provider<GovStepReplyInfoPresenter> govStepReplyInfoPresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  private DaggerGovStepReplyInfoComponent(Builder builder) {
    initialize(builder);
  }

  public static GovStepReplyInfoComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.govStepReplyInfoModelProvider =
        DoubleCheck.provider(GovStepReplyInfoModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.govStepReplyInfoPresenterProvider =
        DoubleCheck.provider(
            GovStepReplyInfoPresenter_Factory.create(
                (Provider) govStepReplyInfoModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(GovStepReplyInfoActivity govStepReplyInfoActivity) {
    injectGovStepReplyInfoActivity(govStepReplyInfoActivity);
  }

  private GovStepReplyInfoActivity injectGovStepReplyInfoActivity(GovStepReplyInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, govStepReplyInfoPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements GovStepReplyInfoComponent.Builder {
    private GovStepReplyInfoContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(GovStepReplyInfoContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GovStepReplyInfoComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(GovStepReplyInfoContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerGovStepReplyInfoComponent(this);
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
