package com.ixvatro.ask.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.ask.mvp.contract.AskProgressContract;
import com.ixvatro.ask.mvp.model.AskProgressModel;
import com.ixvatro.ask.mvp.model.AskProgressModel_Factory;
import com.ixvatro.ask.mvp.presenter.AskProgressPresenter;
import com.ixvatro.ask.mvp.presenter.AskProgressPresenter_Factory;
import com.ixvatro.ask.mvp.ui.activity.AskProgressActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAskProgressComponent implements AskProgressComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<AskProgressModel> askProgressModelProvider;

  private Provider<AskProgressContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<AskProgressPresenter> askProgressPresenterProvider;

  private DaggerAskProgressComponent(Builder builder) {
    initialize(builder);
  }

  public static AskProgressComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.askProgressModelProvider =
        DoubleCheck.provider(AskProgressModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.askProgressPresenterProvider =
        DoubleCheck.provider(
            AskProgressPresenter_Factory.create(
                (Provider) askProgressModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(AskProgressActivity activity) {
    injectAskProgressActivity(activity);
  }

  private AskProgressActivity injectAskProgressActivity(AskProgressActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, askProgressPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements AskProgressComponent.Builder {
    private AskProgressContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(AskProgressContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AskProgressComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(AskProgressContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAskProgressComponent(this);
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
