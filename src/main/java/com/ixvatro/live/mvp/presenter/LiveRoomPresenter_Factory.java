/*
 * Builds LiveRoomPresenter from the model and view providers and then sets its mApplication field,
 * so the component has one place that yields a fully set-up presenter.
 */
package com.ixvatro.live.mvp.presenter;

import android.app.Application;

import com.ixvatro.live.mvp.contract.LiveRoomContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveRoomPresenter_Factory implements Factory<LiveRoomPresenter> {
  private final Provider<LiveRoomContract.Model> modelProvider;

  private final Provider<LiveRoomContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public LiveRoomPresenter_Factory(
      Provider<LiveRoomContract.Model> modelProvider,
      Provider<LiveRoomContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public LiveRoomPresenter get() {
    // The constructor must run first because the field can only be set on an existing instance.
    // Each get() pulls fresh values from all three providers, which is why the component caches
    // the result with DoubleCheck.
    LiveRoomPresenter instance =
        new LiveRoomPresenter(modelProvider.get(), rootViewProvider.get());
    LiveRoomPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static LiveRoomPresenter_Factory create(
      Provider<LiveRoomContract.Model> modelProvider,
      Provider<LiveRoomContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new LiveRoomPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Only runs the constructor, so a presenter made this way keeps mApplication null until it is
   * set separately.
   */
  public static LiveRoomPresenter newLiveRoomPresenter(
      LiveRoomContract.Model model, LiveRoomContract.View rootView) {
    return new LiveRoomPresenter(model, rootView);
  }
}
