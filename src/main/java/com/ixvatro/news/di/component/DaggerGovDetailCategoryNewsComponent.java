package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.GovDetailCategoryNewsContract;
import com.ixvatro.news.mvp.model.GovDetailCategoryNewsModel;
import com.ixvatro.news.mvp.model.GovDetailCategoryNewsModel_Factory;
import com.ixvatro.news.mvp.presenter.GovDetailCategoryNewsPresenter;
import com.ixvatro.news.mvp.presenter.GovDetailCategoryNewsPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.GovDetailCategoryNewsFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerGovDetailCategoryNewsComponent implements GovDetailCategoryNewsComponent {
  private Provider<GovDetailCategoryNewsModel> govDetailCategoryNewsModelProvider;

  private Provider<GovDetailCategoryNewsContract.View> viewProvider;

  private Provider<GovDetailCategoryNewsPresenter> govDetailCategoryNewsPresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  private DaggerGovDetailCategoryNewsComponent(Builder builder) {
    initialize(builder);
  }

  public static GovDetailCategoryNewsComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.govDetailCategoryNewsModelProvider =
        DoubleCheck.provider(GovDetailCategoryNewsModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.govDetailCategoryNewsPresenterProvider =
        DoubleCheck.provider(
            GovDetailCategoryNewsPresenter_Factory.create(
                (Provider) govDetailCategoryNewsModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(GovDetailCategoryNewsFragment govDetailCategoryNewsFragment) {
    injectGovDetailCategoryNewsFragment(govDetailCategoryNewsFragment);
  }

  private GovDetailCategoryNewsFragment injectGovDetailCategoryNewsFragment(GovDetailCategoryNewsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, govDetailCategoryNewsPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements GovDetailCategoryNewsComponent.Builder {
    private GovDetailCategoryNewsContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(GovDetailCategoryNewsContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GovDetailCategoryNewsComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(GovDetailCategoryNewsContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerGovDetailCategoryNewsComponent(this);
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
