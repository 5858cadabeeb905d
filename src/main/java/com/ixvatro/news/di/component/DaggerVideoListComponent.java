package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.VideoListContract;
import com.ixvatro.news.mvp.model.VideoListModel;
import com.ixvatro.news.mvp.model.VideoListModel_Factory;
import com.ixvatro.news.mvp.presenter.VideoListPresenter;
import com.ixvatro.news.mvp.presenter.VideoListPresenter_Factory;
import com.ixvatro.news.mvp.ui.activity.VideoListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the video list model, view and presenter for VideoListActivity, using AppComponent for the repository
 * manager and application.
 */
@SuppressWarnings("unchecked")
public final class DaggerVideoListComponent implements VideoListComponent {
  private Provider<VideoListModel> videoListModelProvider;
  private Provider<VideoListContract.View> viewProvider;
  private Provider<VideoListPresenter> videoListPresenterProvider;
  private RepositoryManagerProvider repositoryManagerProvider;
  private ApplicationProvider applicationProvider;

  private DaggerVideoListComponent(Builder builder) {
    initialize(builder);
  }

  public static VideoListComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.videoListModelProvider =
        DoubleCheck.provider(VideoListModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.videoListPresenterProvider =
        DoubleCheck.provider(
            VideoListPresenter_Factory.create(
                (Provider) videoListModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(VideoListActivity videoListActivity) {
    injectVideoListActivity(videoListActivity);
  }

  private VideoListActivity injectVideoListActivity(VideoListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, videoListPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements VideoListComponent.Builder {
    private VideoListContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(VideoListContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public VideoListComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(VideoListContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoListComponent(this);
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
