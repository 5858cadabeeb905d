package com.ixvatro.mine.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.mine.mvp.contract.HistoryContract;
import com.ixvatro.mine.mvp.model.HistoryModel;
import com.ixvatro.mine.mvp.model.HistoryModel_Factory;
import com.ixvatro.mine.mvp.presenter.HistoryPresenter;
import com.ixvatro.mine.mvp.presenter.HistoryPresenter_Factory;
import com.ixvatro.mine.mvp.ui.activity.HistoryActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHistoryComponent implements HistoryComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<HistoryModel> historyModelProvider;

  private Provider<HistoryContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<HistoryPresenter> historyPresenterProvider;

  private DaggerHistoryComponent(Builder builder) {

    initialize(builder);
  }

  public static HistoryComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.historyModelProvider = DoubleCheck.provider(HistoryModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.historyPresenterProvider = DoubleCheck.provider(HistoryPresenter_Factory.create((Provider) historyModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(HistoryActivity activity) {
    injectHistoryActivity(activity);
  }

  private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, historyPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements HistoryComponent.Builder {
    private AppComponent appComponent;

    private HistoryContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(HistoryContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HistoryComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(HistoryContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerHistoryComponent(this);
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
