package com.ixvatro.gov.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.gov.mvp.contract.GovSelectContract;
import com.ixvatro.gov.mvp.model.GovSelectModel;
import com.ixvatro.gov.mvp.model.GovSelectModel_Factory;
import com.ixvatro.gov.mvp.presenter.GovSelectPresenter;
import com.ixvatro.gov.mvp.presenter.GovSelectPresenter_Factory;
import com.ixvatro.gov.mvp.ui.fragment.GovSelectFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerGovSelectComponent implements GovSelectComponent {
  private Provider<GovSelectModel> govSelectModelProvider;

  private Provider<GovSelectContract.View> viewProvider;

  private Provider<GovSelectPresenter> govSelectPresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  private DaggerGovSelectComponent(Builder builder) {
    initialize(builder);
  }

  public static GovSelectComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.govSelectModelProvider =
        DoubleCheck.provider(GovSelectModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.govSelectPresenterProvider =
        DoubleCheck.provider(
            GovSelectPresenter_Factory.create(
                (Provider) govSelectModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(GovSelectFragment govSelectFragment) {
    injectGovSelectFragment(govSelectFragment);
  }

  private GovSelectFragment injectGovSelectFragment(GovSelectFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, govSelectPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements GovSelectComponent.Builder {
    private GovSelectContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(GovSelectContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GovSelectComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(GovSelectContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerGovSelectComponent(this);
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
