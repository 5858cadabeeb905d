/*
 * Sets LiveRoomPresenter's injected mApplication field. injectMembers takes the value from the
 * stored provider, while the static injectMApplication, which the presenter factory calls, takes
 * it directly.
 */
package com.ixvatro.live.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveRoomPresenter_MembersInjector
    implements MembersInjector<LiveRoomPresenter> {
  private final Provider<Application> mApplicationProvider;

  public LiveRoomPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<LiveRoomPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new LiveRoomPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(LiveRoomPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the package-private field directly, which works because this class shares the
   * presenter's package; a null Application is stored as it is.
   */
  public static void injectMApplication(LiveRoomPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
