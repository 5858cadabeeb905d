/*
 * Wires LiveRoomActivity's presenter. The builder collects the view and AppComponent, initialize
 * builds a provider chain from AppComponent through the model to the presenter, and inject hands
 * the presenter to the activity. The model and presenter are cached by DoubleCheck, so one
 * component instance yields a single presenter however often inject is called.
 */
package com.ixvatro.live.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.live.mvp.contract.LiveRoomContract;
import com.ixvatro.live.mvp.model.LiveRoomModel;
import com.ixvatro.live.mvp.model.LiveRoomModel_Factory;
import com.ixvatro.live.mvp.presenter.LiveRoomPresenter;
import com.ixvatro.live.mvp.presenter.LiveRoomPresenter_Factory;
import com.ixvatro.live.mvp.ui.activity.LiveRoomActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLiveRoomComponent implements LiveRoomComponent {
  private Provider<LiveRoomModel> liveRoomModelProvider;

  private Provider<LiveRoomContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<LiveRoomPresenter> liveRoomPresenterProvider;

  private DaggerLiveRoomComponent(Builder builder) {

    initialize(builder);
  }

  public static LiveRoomComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Providers are built in dependency order because each factory captures the providers it needs
   * when it is created. The Application and repository manager are fetched from AppComponent only
   * when a get() runs.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.liveRoomModelProvider =
        DoubleCheck.provider(
            LiveRoomModel_Factory.create(repositoryManagerProvider));

    this.viewProvider =
        InstanceFactory.create(((LiveRoomContract.View)builder.view));

    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);

    // The raw Provider cast lets the Provider<LiveRoomModel> stand where the factory asks for
    // Provider<LiveRoomContract.Model>, since Java generics are invariant.
    this.liveRoomPresenterProvider = DoubleCheck.provider(
        LiveRoomPresenter_Factory.create((Provider) liveRoomModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(LiveRoomActivity liveRoomActivity) {
    injectLiveRoomActivity(liveRoomActivity);
  }

  private LiveRoomActivity injectLiveRoomActivity(LiveRoomActivity instance) {
    // This get() is the first point where the model, the repository manager and the Application
    // are actually created or fetched.
    BaseActivity_MembersInjector.injectMPresenter(instance, liveRoomPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements LiveRoomComponent.Builder {
    private LiveRoomContract.View view;

    private AppComponent appComponent;

    private Builder() {}

    @Override
    public LiveRoomComponent build() {
      // Both values are required; a missing one fails here with IllegalStateException, while a
      // null passed to a setter fails earlier in checkNotNull.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(LiveRoomContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerLiveRoomComponent(this);
    }

    @Override
    public Builder view(LiveRoomContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Reads the Application from AppComponent on every get() and throws NullPointerException
      // with this message if it is null; RepositoryManagerProvider below does the same for the
      // repository manager.
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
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
}
