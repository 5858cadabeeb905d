package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.GovRecommendContract;
import com.ixvatro.news.mvp.model.GovRecommendModel;
import com.ixvatro.news.mvp.model.GovRecommendModel_Factory;
import com.ixvatro.news.mvp.presenter.GovRecommendPresenter;
import com.ixvatro.news.mvp.presenter.GovRecommendPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.GovRecommendFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerGovRecommendComponent implements GovRecommendComponent {
  private Provider<GovRecommendModel> govRecommendModelProvider;

  private Provider<GovRecommendContract.View> viewProvider;

  private Provider<GovRecommendPresenter> govRecommendPresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  private DaggerGovRecommendComponent(Builder builder) {
    initialize(builder);
  }

  public static GovRecommendComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.govRecommendModelProvider =
        DoubleCheck.provider(GovRecommendModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.govRecommendPresenterProvider =
        DoubleCheck.provider(
            GovRecommendPresenter_Factory.create(
                (Provider) govRecommendModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(GovRecommendFragment govRecommendFragment) {
    injectGovRecommendFragment(govRecommendFragment);
  }

  private GovRecommendFragment injectGovRecommendFragment(GovRecommendFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, govRecommendPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements GovRecommendComponent.Builder {
    private GovRecommendContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(GovRecommendContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GovRecommendComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(GovRecommendContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerGovRecommendComponent(this);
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
