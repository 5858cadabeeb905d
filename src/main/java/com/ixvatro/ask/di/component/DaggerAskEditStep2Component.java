package com.ixvatro.ask.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.ask.mvp.contract.AskEditStep2Contract;
import com.ixvatro.ask.mvp.model.AskEditStep2Model;
import com.ixvatro.ask.mvp.model.AskEditStep2Model_Factory;
import com.ixvatro.ask.mvp.presenter.AskEditStep2Presenter;
import com.ixvatro.ask.mvp.presenter.AskEditStep2Presenter_Factory;
import com.ixvatro.ask.mvp.ui.fragment.AskEditStep2Fragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAskEditStep2Component implements AskEditStep2Component {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<AskEditStep2Model> askEditStep2ModelProvider;

  private Provider<AskEditStep2Contract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<AskEditStep2Presenter> askEditStep2PresenterProvider;

  private DaggerAskEditStep2Component(Builder builder) {
    initialize(builder);
  }

  public static AskEditStep2Component.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.askEditStep2ModelProvider =
        DoubleCheck.provider(AskEditStep2Model_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.askEditStep2PresenterProvider =
        DoubleCheck.provider(
            AskEditStep2Presenter_Factory.create(
                (Provider) askEditStep2ModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(AskEditStep2Fragment fragment) {
    injectAskEditStep2Fragment(fragment);
  }

  private AskEditStep2Fragment injectAskEditStep2Fragment(AskEditStep2Fragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, askEditStep2PresenterProvider.get());
    return instance;
  }

  private static final class Builder implements AskEditStep2Component.Builder {
    private AskEditStep2Contract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(AskEditStep2Contract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AskEditStep2Component build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(AskEditStep2Contract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAskEditStep2Component(this);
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
