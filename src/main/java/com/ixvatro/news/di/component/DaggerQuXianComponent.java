package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.QuXianContract;
import com.ixvatro.news.mvp.model.QuXianModel;
import com.ixvatro.news.mvp.model.QuXianModel_Factory;
import com.ixvatro.news.mvp.presenter.QuXianPresenter;
import com.ixvatro.news.mvp.presenter.QuXianPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.QuXianFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the quXian model, view and presenter for QuXianFragment, using AppComponent for the repository
 * manager and application.
 */
@SuppressWarnings("unchecked")
public final class DaggerQuXianComponent implements QuXianComponent {
  private Provider<QuXianModel> quXianModelProvider;
  private Provider<QuXianContract.View> viewProvider;
  private Provider<QuXianPresenter> quXianPresenterProvider;
  private RepositoryManagerProvider repositoryManagerProvider;
  private ApplicationProvider applicationProvider;

  private DaggerQuXianComponent(Builder builder) {
    initialize(builder);
  }

  public static QuXianComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.quXianModelProvider =
        DoubleCheck.provider(QuXianModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.quXianPresenterProvider =
        DoubleCheck.provider(
            QuXianPresenter_Factory.create(
                (Provider) quXianModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(QuXianFragment quXianFragment) {
    injectQuXianFragment(quXianFragment);
  }

  private QuXianFragment injectQuXianFragment(QuXianFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, quXianPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements QuXianComponent.Builder {
    private QuXianContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(QuXianContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public QuXianComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(QuXianContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerQuXianComponent(this);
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
