/*
 * Builds the dependency graph that gives the detail activities their presenter. The Builder
 * collects a BaseDetailContract.View and an AppComponent. initialize then chains providers: the
 * repository manager and Application come from the AppComponent, the model is built from those,
 * and the presenter from the model, the view and the Application. Model and presenter are wrapped
 * in DoubleCheck, so one component instance creates each at most once, and every inject method
 * hands that same presenter to its activity.
 */
package com.ixvatro.detail.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.detail.mvp.contract.BaseDetailContract;
import com.ixvatro.detail.mvp.model.BaseDetailModel;
import com.ixvatro.detail.mvp.model.BaseDetailModel_Factory;
import com.ixvatro.detail.mvp.presenter.BaseDetailPresenter;
import com.ixvatro.detail.mvp.presenter.BaseDetailPresenter_Factory;
import com.ixvatro.detail.mvp.ui.activity.AudioDetailActivity;
import com.ixvatro.detail.mvp.ui.activity.GalleryActivity;
import com.ixvatro.detail.mvp.ui.activity.newdetail.NewsDetailActivity;
import com.ixvatro.detail.mvp.ui.activity.topic.TopicCouponActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBaseDetailComponent implements BaseDetailComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  private Provider<BaseDetailModel> baseDetailModelProvider;

  private Provider<BaseDetailContract.View> viewProvider;

  private Provider<BaseDetailPresenter> baseDetailPresenterProvider;

  private DaggerBaseDetailComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The constructor is private, so a component exists only through this Builder's build, which
   * checks that both inputs were set.
   */
  public static BaseDetailComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is passed to a factory created after it, so the model provider
   * must exist before the presenter factory is built.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    this.baseDetailModelProvider =
        DoubleCheck.provider(
            BaseDetailModel_Factory.create(repositoryManagerProvider, applicationProvider));
    // The view is bound as a fixed instance, so every get returns the object given to the Builder.
    this.viewProvider =
        InstanceFactory.create(builder.view);
    // The model provider is cast to raw Provider so it can be passed to the presenter factory
    // whatever generic type that parameter declares.
    this.baseDetailPresenterProvider =
        DoubleCheck.provider(
            BaseDetailPresenter_Factory.create(
                (Provider) baseDetailModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(NewsDetailActivity activity) {
    injectNewsDetailActivity(activity);
  }

  @Override
  public void inject(GalleryActivity activity) {
    injectGalleryActivity(activity);
  }

  @Override
  public void inject(TopicCouponActivity activity) {
    injectTopicCouponActivity(activity);
  }

  @Override
  public void inject(AudioDetailActivity activity) {
    injectAudioDetailActivity(activity);
  }

  /**
   * Sets the activity's mPresenter through BaseActivity_MembersInjector. The first call to any of
   * the four inject methods creates the presenter, and later calls reuse it.
   */
  private NewsDetailActivity injectNewsDetailActivity(NewsDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, baseDetailPresenterProvider.get());
    return instance;
  }

  private GalleryActivity injectGalleryActivity(GalleryActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, baseDetailPresenterProvider.get());
    return instance;
  }

  private TopicCouponActivity injectTopicCouponActivity(TopicCouponActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, baseDetailPresenterProvider.get());
    return instance;
  }

  private AudioDetailActivity injectAudioDetailActivity(AudioDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, baseDetailPresenterProvider.get());
    return instance;
  }

  /**
   * Setters reject null at once through checkNotNull. build throws IllegalStateException naming
   * whichever of appComponent or view was never set, and it checks appComponent first.
   */
  private static final class Builder implements BaseDetailComponent.Builder {
    private BaseDetailContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(BaseDetailContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public BaseDetailComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(BaseDetailContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerBaseDetailComponent(this);
    }
  }

  /**
   * Looks up the repository manager from the AppComponent on each get and throws
   * NullPointerException with a message if the AppComponent returns null.
   */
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

  /**
   * Does the same lookup as RepositoryManagerProvider, but for the Application, which both the
   * model factory and the presenter factory receive.
   */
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
