package com.ixvatro.mine.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.mine.mvp.contract.LifeServiceContract;
import com.ixvatro.mine.mvp.model.LifeServiceModel;
import com.ixvatro.mine.mvp.model.LifeServiceModel_Factory;
import com.ixvatro.mine.mvp.presenter.LifeServicePresenter;
import com.ixvatro.mine.mvp.presenter.LifeServicePresenter_Factory;
import com.ixvatro.mine.mvp.ui.activity.LifeServiceActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLifeServiceComponent implements LifeServiceComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<LifeServiceModel> lifeServiceModelProvider;

  private Provider<LifeServiceContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<LifeServicePresenter> lifeServicePresenterProvider;

  private DaggerLifeServiceComponent(Builder builder) {

    initialize(builder);
  }

  public static LifeServiceComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.lifeServiceModelProvider = DoubleCheck.provider(LifeServiceModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.lifeServicePresenterProvider = DoubleCheck.provider(LifeServicePresenter_Factory.create((Provider) lifeServiceModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(LifeServiceActivity activity) {
    injectLifeServiceActivity(activity);
  }

  private LifeServiceActivity injectLifeServiceActivity(LifeServiceActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, lifeServicePresenterProvider.get());
    return instance;
  }

  private static final class Builder implements LifeServiceComponent.Builder {
    private AppComponent appComponent;

    private LifeServiceContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(LifeServiceContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public LifeServiceComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(LifeServiceContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerLifeServiceComponent(this);
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
