package com.ixvatro.usercenter.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.usercenter.mvp.contract.EditUserInfoContract;
import com.ixvatro.usercenter.mvp.model.EditUserInfoModel;
import com.ixvatro.usercenter.mvp.model.EditUserInfoModel_Factory;
import com.ixvatro.usercenter.mvp.presenter.EditUserInfoPresenter;
import com.ixvatro.usercenter.mvp.presenter.EditUserInfoPresenter_Factory;
import com.ixvatro.usercenter.mvp.ui.activity.EditUserInfoActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerEditUserInfoComponent implements EditUserInfoComponent {
  private ApplicationProvider applicationProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<EditUserInfoModel> editUserInfoModelProvider;

  private Provider<EditUserInfoContract.View> viewProvider;

  private Provider<EditUserInfoPresenter> editUserInfoPresenterProvider;

  private DaggerEditUserInfoComponent(Builder builder) {

    initialize(builder);
  }

  public static EditUserInfoComponent.Builder builder() {
    return new Builder();
  }
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.editUserInfoModelProvider =
        DoubleCheck.provider(EditUserInfoModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.editUserInfoPresenterProvider =
        DoubleCheck.provider(
            EditUserInfoPresenter_Factory.create(
                (Provider) editUserInfoModelProvider,
                viewProvider,
                applicationProvider));
  }

  @Override
  public void inject(EditUserInfoActivity activity) {
    injectEditUserInfoActivity(activity);
  }

  private EditUserInfoActivity injectEditUserInfoActivity(EditUserInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, editUserInfoPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements EditUserInfoComponent.Builder {
    private AppComponent appComponent;

    private EditUserInfoContract.View view;
    @Override
    public EditUserInfoComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(EditUserInfoContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditUserInfoComponent(this);
    }

    @Override
    public Builder view(EditUserInfoContract.View view) {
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
