package com.ixvatro.usercenter.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.usercenter.mvp.contract.ChangeNickNameContract;
import com.ixvatro.usercenter.mvp.model.ChangeNickNameModel;
import com.ixvatro.usercenter.mvp.model.ChangeNickNameModel_Factory;
import com.ixvatro.usercenter.mvp.presenter.ChangeNickNamePresenter;
import com.ixvatro.usercenter.mvp.presenter.ChangeNickNamePresenter_Factory;
import com.ixvatro.usercenter.mvp.ui.activity.ChangeNickNameActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerChangeNickNameComponent implements ChangeNickNameComponent {
  private ApplicationProvider applicationProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<ChangeNickNameModel> changeNickNameModelProvider;

  private Provider<ChangeNickNameContract.View> viewProvider;

  private Provider<ChangeNickNamePresenter> changeNickNamePresenterProvider;

  private DaggerChangeNickNameComponent(Builder builder) {

    initialize(builder);
  }

  public static ChangeNickNameComponent.Builder builder() {
    return new Builder();
  }
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.changeNickNameModelProvider =
        DoubleCheck.provider(ChangeNickNameModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.changeNickNamePresenterProvider =
        DoubleCheck.provider(
            ChangeNickNamePresenter_Factory.create(
                (Provider) changeNickNameModelProvider,
                viewProvider,
                applicationProvider));
  }

  @Override
  public void inject(ChangeNickNameActivity activity) {
    injectChangeNickNameActivity(activity);
  }

  private ChangeNickNameActivity injectChangeNickNameActivity(ChangeNickNameActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, changeNickNamePresenterProvider.get());
    return instance;
  }

  private static final class Builder implements ChangeNickNameComponent.Builder {
    private AppComponent appComponent;

    private ChangeNickNameContract.View view;
    @Override
    public ChangeNickNameComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(ChangeNickNameContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangeNickNameComponent(this);
    }

    @Override
    public Builder view(ChangeNickNameContract.View view) {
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
