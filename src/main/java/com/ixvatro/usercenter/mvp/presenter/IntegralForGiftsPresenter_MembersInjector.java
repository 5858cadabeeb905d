/*
 * Writes the Application into an existing IntegralForGiftsPresenter. injectMembers reads the value
 * from the stored provider on each call. The static injectMApplication accepts the value directly,
 * which is how the factory fills the field after construction.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

/** 用积分兑换礼品 */
public final class IntegralForGiftsPresenter_MembersInjector
    implements MembersInjector<IntegralForGiftsPresenter> {
  private final Provider<Application> mApplicationProvider;

  public IntegralForGiftsPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<IntegralForGiftsPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new IntegralForGiftsPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(IntegralForGiftsPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(
      IntegralForGiftsPresenter instance, Application mApplication) {
    // Plain field assignment that relies on package visibility of mApplication.
    instance.mApplication = mApplication;
  }
}
