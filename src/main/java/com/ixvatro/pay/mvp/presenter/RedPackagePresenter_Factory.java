/*
 * Creates RedPackagePresenter for the injection graph. It constructs the presenter with a model
 * and a view from their providers, then sets its Application field through
 * RedPackagePresenter_MembersInjector. create only stores the providers, and
 * newRedPackagePresenter runs the constructor alone, leaving the Application field unset.
 */
package com.ixvatro.pay.mvp.presenter;

import android.app.Application;

import com.ixvatro.pay.mvp.contract.RedPackageContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedPackagePresenter_Factory implements Factory<RedPackagePresenter> {
  private final Provider<RedPackageContract.Model> modelProvider;

  private final Provider<RedPackageContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public RedPackagePresenter_Factory(
      Provider<RedPackageContract.Model> modelProvider,
      Provider<RedPackageContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public RedPackagePresenter get() {
    // The providers are read in constructor order, model first and then view.
    RedPackagePresenter instance =
        new RedPackagePresenter(modelProvider.get(), rootViewProvider.get());
    // Field injection must follow construction; without it mApplication stays null, yet every
    // presenter request passes it to RouterDataManager.
    RedPackagePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static RedPackagePresenter_Factory create(
      Provider<RedPackageContract.Model> modelProvider,
      Provider<RedPackageContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new RedPackagePresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static RedPackagePresenter newRedPackagePresenter(
      RedPackageContract.Model model, RedPackageContract.View rootView) {
    return new RedPackagePresenter(model, rootView);
  }
}
