package com.ixvatro.ask.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.ask.mvp.contract.AskReplyContract;
import com.ixvatro.ask.mvp.model.AskReplyModel;
import com.ixvatro.ask.mvp.model.AskReplyModel_Factory;
import com.ixvatro.ask.mvp.presenter.AskReplyPresenter;
import com.ixvatro.ask.mvp.presenter.AskReplyPresenter_Factory;
import com.ixvatro.ask.mvp.ui.activity.AskReplyActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAskReplyComponent implements AskReplyComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<AskReplyModel> askReplyModelProvider;

  private Provider<AskReplyContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<AskReplyPresenter> askReplyPresenterProvider;

  private DaggerAskReplyComponent(Builder builder) {
    initialize(builder);
  }

  public static AskReplyComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.askReplyModelProvider =
        DoubleCheck.provider(AskReplyModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.askReplyPresenterProvider =
        DoubleCheck.provider(
            AskReplyPresenter_Factory.create(
                (Provider) askReplyModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(AskReplyActivity activity) {
    injectAskReplyActivity(activity);
  }

  private AskReplyActivity injectAskReplyActivity(AskReplyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, askReplyPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements AskReplyComponent.Builder {
    private AskReplyContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(AskReplyContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AskReplyComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(AskReplyContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAskReplyComponent(this);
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
