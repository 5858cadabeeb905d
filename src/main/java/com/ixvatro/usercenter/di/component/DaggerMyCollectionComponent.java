package com.ixvatro.usercenter.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.usercenter.mvp.contract.MyCollectionContract;
import com.ixvatro.usercenter.mvp.model.MyCollectionModel;
import com.ixvatro.usercenter.mvp.model.MyCollectionModel_Factory;
import com.ixvatro.usercenter.mvp.presenter.MyCollectionPresenter;
import com.ixvatro.usercenter.mvp.presenter.MyCollectionPresenter_Factory;
import com.ixvatro.usercenter.mvp.ui.activity.MyCollectionActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerMyCollectionComponent implements MyCollectionComponent {
  private ApplicationProvider applicationProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<MyCollectionModel> myCollectionModelProvider;

  private Provider<MyCollectionContract.View> viewProvider;

  private Provider<MyCollectionPresenter> myCollectionPresenterProvider;

  private DaggerMyCollectionComponent(Builder builder) {

    initialize(builder);
  }

  public static MyCollectionComponent.Builder builder() {
    return new Builder();
  }
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.myCollectionModelProvider =
        DoubleCheck.provider(MyCollectionModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.myCollectionPresenterProvider =
        DoubleCheck.provider(
            MyCollectionPresenter_Factory.create(
                (Provider) myCollectionModelProvider,
                viewProvider,
                applicationProvider));
  }

  @Override
  public void inject(MyCollectionActivity activity) {
    injectMyCollectionActivity(activity);
  }

  private MyCollectionActivity injectMyCollectionActivity(MyCollectionActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, myCollectionPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements MyCollectionComponent.Builder {
    private AppComponent appComponent;

    private MyCollectionContract.View view;
    @Override
    public MyCollectionComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(MyCollectionContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyCollectionComponent(this);
    }

    @Override
    public Builder view(MyCollectionContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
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
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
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
          appComponent.application(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
