package com.ixvatro.ask.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.ask.mvp.contract.AskSelectLocalContract;
import com.ixvatro.ask.mvp.model.AskSelectLocalModel;
import com.ixvatro.ask.mvp.model.AskSelectLocalModel_Factory;
import com.ixvatro.ask.mvp.presenter.AskSelectLocalPresenter;
import com.ixvatro.ask.mvp.presenter.AskSelectLocalPresenter_Factory;
import com.ixvatro.ask.mvp.ui.fragment.AskSelectLocalFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAskSelectLocalComponent implements AskSelectLocalComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<AskSelectLocalModel> askSelectLocalModelProvider;

  private Provider<AskSelectLocalContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<AskSelectLocalPresenter> askSelectLocalPresenterProvider;

  private DaggerAskSelectLocalComponent(Builder builder) {
    initialize(builder);
  }

  public static AskSelectLocalComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.askSelectLocalModelProvider =
        DoubleCheck.provider(AskSelectLocalModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.askSelectLocalPresenterProvider =
        DoubleCheck.provider(
            AskSelectLocalPresenter_Factory.create(
                (Provider) askSelectLocalModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(AskSelectLocalFragment fragment) {
    injectAskSelectLocalFragment(fragment);
  }

  private AskSelectLocalFragment injectAskSelectLocalFragment(AskSelectLocalFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, askSelectLocalPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements AskSelectLocalComponent.Builder {
    private AskSelectLocalContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(AskSelectLocalContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AskSelectLocalComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(AskSelectLocalContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAskSelectLocalComponent(this);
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
