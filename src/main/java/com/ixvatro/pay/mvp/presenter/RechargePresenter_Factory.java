/*
 * Builds RechargePresenter for the injection graph in two steps: the constructor receives the
 * model and the view from their providers, then RechargePresenter_MembersInjector fills the
 * Application field. newRechargePresenter runs only the constructor, so a presenter made that way
 * has no Application until a caller injects one.
 */
package com.ixvatro.pay.mvp.presenter;

import android.app.Application;

import com.ixvatro.pay.mvp.contract.RechargeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RechargePresenter_Factory implements Factory<RechargePresenter> {
  private final Provider<RechargeContract.Model> modelProvider;

  private final Provider<RechargeContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public RechargePresenter_Factory(
      Provider<RechargeContract.Model> modelProvider,
      Provider<RechargeContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public RechargePresenter get() {
    // Construction has to come before field injection because the field belongs to the new
    // instance; constructor code therefore cannot use mApplication.
    RechargePresenter instance = new RechargePresenter(modelProvider.get(), rootViewProvider.get());
    RechargePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static RechargePresenter_Factory create(
      Provider<RechargeContract.Model> modelProvider,
      Provider<RechargeContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    // Only stores the three providers; nothing is requested from them until get is called.
    return new RechargePresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static RechargePresenter newRechargePresenter(
      RechargeContract.Model model, RechargeContract.View rootView) {
    return new RechargePresenter(model, rootView);
  }
}
