/*
 * Sets mApplication on an existing IntegralDetailsPresenter. injectMembers takes the value from
 * the stored provider on each call. The static injectMApplication receives it as an argument and
 * is the form the factory calls after construction.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

/** 积分详情 */
public final class IntegralDetailsPresenter_MembersInjector
    implements MembersInjector<IntegralDetailsPresenter> {
  private final Provider<Application> mApplicationProvider;

  public IntegralDetailsPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<IntegralDetailsPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new IntegralDetailsPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(IntegralDetailsPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(
      IntegralDetailsPresenter instance, Application mApplication) {
    // Plain field assignment, which needs the field to remain package-visible.
    instance.mApplication = mApplication;
  }
}
