package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.TikTokContract;
import com.ixvatro.news.mvp.model.TikTokModel;
import com.ixvatro.news.mvp.model.TikTokModel_Factory;
import com.ixvatro.news.mvp.presenter.TikTokPresenter;
import com.ixvatro.news.mvp.presenter.TikTokPresenter_Factory;
import com.ixvatro.news.mvp.ui.activity.TikTokActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the vertical short-video model, view and presenter for TikTokActivity, using AppComponent for the repository
 * manager and application.
 */
@SuppressWarnings("unchecked")
public final class DaggerTikTokComponent implements TikTokComponent {
  private Provider<TikTokModel> tikTokModelProvider;
  private Provider<TikTokContract.View> viewProvider;
  private Provider<TikTokPresenter> tikTokPresenterProvider;
  private RepositoryManagerProvider repositoryManagerProvider;
  private ApplicationProvider applicationProvider;

  private DaggerTikTokComponent(Builder builder) {
    initialize(builder);
  }

  public static TikTokComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.tikTokModelProvider =
        DoubleCheck.provider(TikTokModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.tikTokPresenterProvider =
        DoubleCheck.provider(
            TikTokPresenter_Factory.create(
                (Provider) tikTokModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(TikTokActivity tikTokActivity) {
    injectTikTokActivity(tikTokActivity);
  }

  private TikTokActivity injectTikTokActivity(TikTokActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, tikTokPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements TikTokComponent.Builder {
    private TikTokContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(TikTokContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public TikTokComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(TikTokContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerTikTokComponent(this);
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
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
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
