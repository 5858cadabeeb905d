package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.GovMainContentContract;
import com.ixvatro.news.mvp.model.GovMainContentModel;
import com.ixvatro.news.mvp.model.GovMainContentModel_Factory;
import com.ixvatro.news.mvp.presenter.GovMainContentPresenter;
import com.ixvatro.news.mvp.presenter.GovMainContentPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.GovMainContentFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerGovMainContentComponent implements GovMainContentComponent {
  private Provider<GovMainContentModel> govMainContentModelProvider;

  private Provider<GovMainContentContract.View> viewProvider;

  private Provider<GovMainContentPresenter> govMainContentPresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  private DaggerGovMainContentComponent(Builder builder) {
    initialize(builder);
  }

  public static GovMainContentComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.govMainContentModelProvider =
        DoubleCheck.provider(GovMainContentModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.govMainContentPresenterProvider =
        DoubleCheck.provider(
            GovMainContentPresenter_Factory.create(
                (Provider) govMainContentModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(GovMainContentFragment govMainContentFragment) {
    injectGovMainContentFragment(govMainContentFragment);
  }

  private GovMainContentFragment injectGovMainContentFragment(GovMainContentFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, govMainContentPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements GovMainContentComponent.Builder {
    private GovMainContentContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(GovMainContentContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GovMainContentComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(GovMainContentContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerGovMainContentComponent(this);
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
