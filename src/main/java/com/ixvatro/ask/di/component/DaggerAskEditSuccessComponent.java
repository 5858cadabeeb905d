package com.ixvatro.ask.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.ask.mvp.contract.AskEditSuccessContract;
import com.ixvatro.ask.mvp.model.AskEditSuccessModel;
import com.ixvatro.ask.mvp.model.AskEditSuccessModel_Factory;
import com.ixvatro.ask.mvp.presenter.AskEditSuccessPresenter;
import com.ixvatro.ask.mvp.presenter.AskEditSuccessPresenter_Factory;
import com.ixvatro.ask.mvp.ui.activity.AskEditSuccessActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAskEditSuccessComponent implements AskEditSuccessComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<AskEditSuccessModel> askEditSuccessModelProvider;

  private Provider<AskEditSuccessContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<AskEditSuccessPresenter> askEditSuccessPresenterProvider;

  private DaggerAskEditSuccessComponent(Builder builder) {
    initialize(builder);
  }

  public static AskEditSuccessComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.askEditSuccessModelProvider =
        DoubleCheck.provider(AskEditSuccessModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.askEditSuccessPresenterProvider =
        DoubleCheck.provider(
            AskEditSuccessPresenter_Factory.create(
                (Provider) askEditSuccessModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(AskEditSuccessActivity activity) {
    injectAskEditSuccessActivity(activity);
  }

  private AskEditSuccessActivity injectAskEditSuccessActivity(AskEditSuccessActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, askEditSuccessPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements AskEditSuccessComponent.Builder {
    private AskEditSuccessContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(AskEditSuccessContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AskEditSuccessComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(AskEditSuccessContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAskEditSuccessComponent(this);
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
