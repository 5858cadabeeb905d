package com.ixvatro.ask.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.ask.mvp.contract.AskListContract;
import com.ixvatro.ask.mvp.model.AskListModel;
import com.ixvatro.ask.mvp.model.AskListModel_Factory;
import com.ixvatro.ask.mvp.presenter.AskListPresenter;
import com.ixvatro.ask.mvp.presenter.AskListPresenter_Factory;
import com.ixvatro.ask.mvp.ui.fragment.AskListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAskListComponent implements AskListComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<AskListModel> askListModelProvider;

  private Provider<AskListContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<AskListPresenter> askListPresenterProvider;

  private DaggerAskListComponent(Builder builder) {
    initialize(builder);
  }

  public static AskListComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.askListModelProvider =
        DoubleCheck.provider(AskListModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.askListPresenterProvider =
        DoubleCheck.provider(
            AskListPresenter_Factory.create(
                (Provider) askListModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(AskListFragment fragment) {
    injectAskListFragment(fragment);
  }

  private AskListFragment injectAskListFragment(AskListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, askListPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements AskListComponent.Builder {
    private AskListContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(AskListContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AskListComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(AskListContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAskListComponent(this);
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
