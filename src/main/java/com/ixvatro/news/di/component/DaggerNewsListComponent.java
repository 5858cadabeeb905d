package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.NewsListContract;
import com.ixvatro.news.mvp.model.NewsListModel;
import com.ixvatro.news.mvp.model.NewsListModel_Factory;
import com.ixvatro.news.mvp.presenter.NewsListPresenter;
import com.ixvatro.news.mvp.presenter.NewsListPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.NewsListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the newsList model, view and presenter for NewsListFragment, using AppComponent for the repository
 * manager and application.
 */
@SuppressWarnings("unchecked")
public final class DaggerNewsListComponent implements NewsListComponent {
  private Provider<NewsListModel> newsListModelProvider;
  private Provider<NewsListContract.View> viewProvider;
  private Provider<NewsListPresenter> newsListPresenterProvider;
  private RepositoryManagerProvider repositoryManagerProvider;
  private ApplicationProvider applicationProvider;

  private DaggerNewsListComponent(Builder builder) {
    initialize(builder);
  }

  public static NewsListComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.newsListModelProvider =
        DoubleCheck.provider(NewsListModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.newsListPresenterProvider =
        DoubleCheck.provider(
            NewsListPresenter_Factory.create(
                (Provider) newsListModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(NewsListFragment newsListFragment) {
    injectNewsListFragment(newsListFragment);
  }

  private NewsListFragment injectNewsListFragment(NewsListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, newsListPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements NewsListComponent.Builder {
    private NewsListContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(NewsListContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public NewsListComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(NewsListContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewsListComponent(this);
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
