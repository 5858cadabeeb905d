package com.ixvatro.mine.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.mine.mvp.contract.NewsbiaoLiaoContract;
import com.ixvatro.mine.mvp.model.NewsbiaoLiaoModel;
import com.ixvatro.mine.mvp.model.NewsbiaoLiaoModel_Factory;
import com.ixvatro.mine.mvp.presenter.NewsbiaoLiaoPresenter;
import com.ixvatro.mine.mvp.presenter.NewsbiaoLiaoPresenter_Factory;
import com.ixvatro.mine.mvp.ui.activity.NewsbiaoLiaoActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNewsbiaoLiaoComponent implements NewsbiaoLiaoComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<NewsbiaoLiaoModel> newsbiaoLiaoModelProvider;

  private Provider<NewsbiaoLiaoContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<NewsbiaoLiaoPresenter> newsbiaoLiaoPresenterProvider;

  private DaggerNewsbiaoLiaoComponent(Builder builder) {

    initialize(builder);
  }

  public static NewsbiaoLiaoComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.newsbiaoLiaoModelProvider = DoubleCheck.provider(NewsbiaoLiaoModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.newsbiaoLiaoPresenterProvider = DoubleCheck.provider(NewsbiaoLiaoPresenter_Factory.create((Provider) newsbiaoLiaoModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(NewsbiaoLiaoActivity activity) {
    injectNewsbiaoLiaoActivity(activity);
  }

  private NewsbiaoLiaoActivity injectNewsbiaoLiaoActivity(NewsbiaoLiaoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, newsbiaoLiaoPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements NewsbiaoLiaoComponent.Builder {
    private AppComponent appComponent;

    private NewsbiaoLiaoContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(NewsbiaoLiaoContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public NewsbiaoLiaoComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(NewsbiaoLiaoContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewsbiaoLiaoComponent(this);
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
