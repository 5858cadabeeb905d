package com.ixvatro.gov.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.gov.mvp.contract.MyGovSubContract;
import com.ixvatro.gov.mvp.model.MyGovSubModel;
import com.ixvatro.gov.mvp.model.MyGovSubModel_Factory;
import com.ixvatro.gov.mvp.presenter.MyGovSubPresenter;
import com.ixvatro.gov.mvp.presenter.MyGovSubPresenter_Factory;
import com.ixvatro.gov.mvp.ui.fragment.MyGovSubFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerMyGovSubComponent implements MyGovSubComponent {
  private Provider<MyGovSubModel> myGovSubModelProvider;

  private Provider<MyGovSubContract.View> viewProvider;

  private Provider<MyGovSubPresenter> myGovSubPresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ApplicationProvider applicationProvider;

  private DaggerMyGovSubComponent(Builder builder) {
    initialize(builder);
  }

  public static MyGovSubComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.myGovSubModelProvider =
        DoubleCheck.provider(MyGovSubModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.myGovSubPresenterProvider =
        DoubleCheck.provider(
            MyGovSubPresenter_Factory.create(
                (Provider) myGovSubModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(MyGovSubFragment myGovSubFragment) {
    injectMyGovSubFragment(myGovSubFragment);
  }

  private MyGovSubFragment injectMyGovSubFragment(MyGovSubFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, myGovSubPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements MyGovSubComponent.Builder {
    private MyGovSubContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(MyGovSubContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public MyGovSubComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(MyGovSubContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyGovSubComponent(this);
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
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
