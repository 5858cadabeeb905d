/*
 * Wires the points screen: a builder takes an app component and the screen's view, then builds
 * providers for the repository manager, model, view and application, and hands one presenter to
 * the activity on injection. The model and presenter providers are wrapped in DoubleCheck, so each
 * component instance creates at most one of each and reuses it for every inject call. Both builder
 * values must be set before build, which rejects a missing one with an IllegalStateException.
 */
package com.ixvatro.usercenter.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.usercenter.mvp.contract.MyPointsContract;
import com.ixvatro.usercenter.mvp.model.MyPointsModel;
import com.ixvatro.usercenter.mvp.model.MyPointsModel_Factory;
import com.ixvatro.usercenter.mvp.presenter.MyPointsPresenter;
import com.ixvatro.usercenter.mvp.presenter.MyPointsPresenter_Factory;
import com.ixvatro.usercenter.mvp.ui.activity.MyPointsActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerMyPointsComponent implements MyPointsComponent {
  /**
   * Asks the app component for the Application on every get, and fails if it returns null.
   */
  private ApplicationProvider applicationProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<MyPointsModel> myPointsModelProvider;

  private Provider<MyPointsContract.View> viewProvider;

  private Provider<MyPointsPresenter> myPointsPresenterProvider;

  private DaggerMyPointsComponent(Builder builder) {

    initialize(builder);
  }

  public static MyPointsComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Providers are built in dependency order: the repository provider feeds the model factory, and
   * the model, view and application feed the presenter factory, so each must exist before the
   * factory that takes it.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.myPointsModelProvider =
        DoubleCheck.provider(MyPointsModel_Factory.create(repositoryManagerProvider));
    // Wraps the view passed to the builder; it is never null here because build checks it first.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.myPointsPresenterProvider =
        DoubleCheck.provider(
            MyPointsPresenter_Factory.create(
                (Provider) myPointsModelProvider,
                viewProvider,
                applicationProvider));
  }

  @Override
  public void inject(MyPointsActivity activity) {
    injectMyPointsActivity(activity);
  }

  /**
   * Sets the activity's presenter field through the base activity injector; repeated injections
   * get the same presenter because its provider is double-checked.
   */
  private MyPointsActivity injectMyPointsActivity(MyPointsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, myPointsPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements MyPointsComponent.Builder {
    private AppComponent appComponent;

    private MyPointsContract.View view;

    @Override
    public MyPointsComponent build() {
      // Both checks run at build time, so a missing dependency fails here rather than later, when
      // a provider is first asked for a value.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(MyPointsContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyPointsComponent(this);
    }

    @Override
    public Builder view(MyPointsContract.View view) {
      // Rejects null at once, before build is reached.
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
      // Delegates to the app component on each call and turns a null result into an error with the
      // given message.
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
