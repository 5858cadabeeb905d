package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.TopicDetailContract;
import com.ixvatro.news.mvp.model.TopicDetailModel;
import com.ixvatro.news.mvp.model.TopicDetailModel_Factory;
import com.ixvatro.news.mvp.presenter.TopicDetailPresenter;
import com.ixvatro.news.mvp.presenter.TopicDetailPresenter_Factory;
import com.ixvatro.news.mvp.ui.activity.TopicDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the topicDetail model, view and presenter for TopicDetailActivity, using AppComponent for the repository
 * manager and application.
 */
@SuppressWarnings("unchecked")
public final class DaggerTopicDetailComponent implements TopicDetailComponent {
  private Provider<TopicDetailModel> topicDetailModelProvider;
  private Provider<TopicDetailContract.View> viewProvider;
  private Provider<TopicDetailPresenter> topicDetailPresenterProvider;
  private RepositoryManagerProvider repositoryManagerProvider;
  private ApplicationProvider applicationProvider;

  private DaggerTopicDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static TopicDetailComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.topicDetailModelProvider =
        DoubleCheck.provider(TopicDetailModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.topicDetailPresenterProvider =
        DoubleCheck.provider(
            TopicDetailPresenter_Factory.create(
                (Provider) topicDetailModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(TopicDetailActivity topicDetailActivity) {
    injectTopicDetailActivity(topicDetailActivity);
  }

  private TopicDetailActivity injectTopicDetailActivity(TopicDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, topicDetailPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements TopicDetailComponent.Builder {
    private TopicDetailContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(TopicDetailContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public TopicDetailComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(TopicDetailContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerTopicDetailComponent(this);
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
