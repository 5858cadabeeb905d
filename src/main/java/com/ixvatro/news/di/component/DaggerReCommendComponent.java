package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.ReCommendContract;
import com.ixvatro.news.mvp.model.ReCommendModel;
import com.ixvatro.news.mvp.model.ReCommendModel_Factory;
import com.ixvatro.news.mvp.presenter.ReCommendPresenter;
import com.ixvatro.news.mvp.presenter.ReCommendPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.ReCommendFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the reCommend model, view and presenter for ReCommendFragment, using AppComponent for the repository
 * manager and application.
 */
@SuppressWarnings("unchecked")
public final class DaggerReCommendComponent implements ReCommendComponent {
  private Provider<ReCommendModel> reCommendModelProvider;
  private Provider<ReCommendContract.View> viewProvider;
  private Provider<ReCommendPresenter> reCommendPresenterProvider;
  private RepositoryManagerProvider repositoryManagerProvider;
  private ApplicationProvider applicationProvider;

  private DaggerReCommendComponent(Builder builder) {
    initialize(builder);
  }

  public static ReCommendComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.reCommendModelProvider =
        DoubleCheck.provider(ReCommendModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.reCommendPresenterProvider =
        DoubleCheck.provider(
            ReCommendPresenter_Factory.create(
                (Provider) reCommendModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(ReCommendFragment reCommendFragment) {
    injectReCommendFragment(reCommendFragment);
  }

  private ReCommendFragment injectReCommendFragment(ReCommendFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, reCommendPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements ReCommendComponent.Builder {
    private ReCommendContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(ReCommendContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ReCommendComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(ReCommendContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerReCommendComponent(this);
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
