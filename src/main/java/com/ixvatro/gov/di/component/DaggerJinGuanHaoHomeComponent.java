package com.ixvatro.gov.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.gov.mvp.contract.GovContract;
import com.ixvatro.gov.mvp.model.GovModel;
import com.ixvatro.gov.mvp.model.GovModel_Factory;
import com.ixvatro.gov.mvp.presenter.GovPresenter;
import com.ixvatro.gov.mvp.presenter.GovPresenter_Factory;
import com.ixvatro.gov.mvp.ui.activity.JinGuanHaoListActivity;
import com.ixvatro.gov.mvp.ui.fragment.RandomFiveGovFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerJinGuanHaoHomeComponent implements JinGuanHaoHomeComponent {
  private Provider<GovModel> govModelProvider;

  private Provider<GovContract.View> viewProvider;

  private Provider<GovPresenter> govPresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  private DaggerJinGuanHaoHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static JinGuanHaoHomeComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.govModelProvider =
        DoubleCheck.provider(GovModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.govPresenterProvider =
        DoubleCheck.provider(
            GovPresenter_Factory.create(
                (Provider) govModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(JinGuanHaoListActivity jinGuanHaoListActivity) {
    injectJinGuanHaoListActivity(jinGuanHaoListActivity);
  }

  private JinGuanHaoListActivity injectJinGuanHaoListActivity(JinGuanHaoListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, govPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(RandomFiveGovFragment randomFiveGovFragment) {
    injectRandomFiveGovFragment(randomFiveGovFragment);
  }

  private RandomFiveGovFragment injectRandomFiveGovFragment(RandomFiveGovFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, govPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements JinGuanHaoHomeComponent.Builder {
    private GovContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(GovContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public JinGuanHaoHomeComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(GovContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerJinGuanHaoHomeComponent(this);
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
