package com.ixvatro.ask.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.ask.mvp.contract.AskEditStep1Contract;
import com.ixvatro.ask.mvp.model.AskEditStep1Model;
import com.ixvatro.ask.mvp.model.AskEditStep1Model_Factory;
import com.ixvatro.ask.mvp.presenter.AskEditStep1Presenter;
import com.ixvatro.ask.mvp.presenter.AskEditStep1Presenter_Factory;
import com.ixvatro.ask.mvp.ui.activity.AskEditStep1Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAskEditStep1Component implements AskEditStep1Component {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<AskEditStep1Model> askEditStep1ModelProvider;

  private Provider<AskEditStep1Contract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<AskEditStep1Presenter> askEditStep1PresenterProvider;

  private DaggerAskEditStep1Component(Builder builder) {
    initialize(builder);
  }

  public static AskEditStep1Component.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.askEditStep1ModelProvider =
        DoubleCheck.provider(AskEditStep1Model_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.askEditStep1PresenterProvider =
        DoubleCheck.provider(
            AskEditStep1Presenter_Factory.create(
                (Provider) askEditStep1ModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(AskEditStep1Activity activity) {
    injectAskEditStep1Activity(activity);
  }

  private AskEditStep1Activity injectAskEditStep1Activity(AskEditStep1Activity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, askEditStep1PresenterProvider.get());
    return instance;
  }

  private static final class Builder implements AskEditStep1Component.Builder {
    private AskEditStep1Contract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(AskEditStep1Contract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AskEditStep1Component build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(AskEditStep1Contract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAskEditStep1Component(this);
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
