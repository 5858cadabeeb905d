package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.GovSubNewsContract;
import com.ixvatro.news.mvp.model.GovSubNewsModel;
import com.ixvatro.news.mvp.model.GovSubNewsModel_Factory;
import com.ixvatro.news.mvp.presenter.GovSubNewsPresenter;
import com.ixvatro.news.mvp.presenter.GovSubNewsPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.GovSubNewsFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerGovSubNewsComponent implements GovSubNewsComponent {
  private Provider<GovSubNewsModel> govSubNewsModelProvider;

  private Provider<GovSubNewsContract.View> viewProvider;

  private Provider<GovSubNewsPresenter> govSubNewsPresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  private DaggerGovSubNewsComponent(Builder builder) {
    initialize(builder);
  }

  public static GovSubNewsComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.govSubNewsModelProvider =
        DoubleCheck.provider(GovSubNewsModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.govSubNewsPresenterProvider =
        DoubleCheck.provider(
            GovSubNewsPresenter_Factory.create(
                (Provider) govSubNewsModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(GovSubNewsFragment govSubNewsFragment) {
    injectGovSubNewsFragment(govSubNewsFragment);
  }

  private GovSubNewsFragment injectGovSubNewsFragment(GovSubNewsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, govSubNewsPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements GovSubNewsComponent.Builder {
    private GovSubNewsContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(GovSubNewsContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GovSubNewsComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(GovSubNewsContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerGovSubNewsComponent(this);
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
