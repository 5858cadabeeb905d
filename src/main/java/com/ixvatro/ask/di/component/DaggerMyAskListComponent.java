package com.ixvatro.ask.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.ask.mvp.contract.MyAskListContract;
import com.ixvatro.ask.mvp.model.MyAskListModel;
import com.ixvatro.ask.mvp.model.MyAskListModel_Factory;
import com.ixvatro.ask.mvp.presenter.MyAskListPresenter;
import com.ixvatro.ask.mvp.presenter.MyAskListPresenter_Factory;
import com.ixvatro.ask.mvp.ui.activity.MyAskListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerMyAskListComponent implements MyAskListComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<MyAskListModel> myAskListModelProvider;

  private Provider<MyAskListContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<MyAskListPresenter> myAskListPresenterProvider;

  private DaggerMyAskListComponent(Builder builder) {
    initialize(builder);
  }

  public static MyAskListComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.myAskListModelProvider =
        DoubleCheck.provider(MyAskListModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.myAskListPresenterProvider =
        DoubleCheck.provider(
            MyAskListPresenter_Factory.create(
                (Provider) myAskListModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(MyAskListActivity activity) {
    injectMyAskListActivity(activity);
  }

  private MyAskListActivity injectMyAskListActivity(MyAskListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, myAskListPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements MyAskListComponent.Builder {
    private MyAskListContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(MyAskListContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public MyAskListComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(MyAskListContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyAskListComponent(this);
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
