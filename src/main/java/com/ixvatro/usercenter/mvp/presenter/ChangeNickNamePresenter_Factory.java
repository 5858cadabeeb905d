/*
 * Builds ChangeNickNamePresenter for dependency injection. It calls the constructor with the
 * provided model and view, then sets the Application field through the members injector. A new
 * presenter comes from each get call, and the field is assigned before the instance is returned.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.usercenter.mvp.contract.ChangeNickNameContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeNickNamePresenter_Factory implements Factory<ChangeNickNamePresenter> {
  private final Provider<ChangeNickNameContract.Model> modelProvider;

  private final Provider<ChangeNickNameContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public ChangeNickNamePresenter_Factory(
      Provider<ChangeNickNameContract.Model> modelProvider,
      Provider<ChangeNickNameContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ChangeNickNamePresenter get() {
    ChangeNickNamePresenter instance =
        new ChangeNickNamePresenter(modelProvider.get(), rootViewProvider.get());
    // The field can only be set after the constructor has run, since it is not a constructor
    // parameter. Leaving this step out would keep mApplication null.
    ChangeNickNamePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ChangeNickNamePresenter_Factory create(
      Provider<ChangeNickNameContract.Model> modelProvider,
      Provider<ChangeNickNameContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    // Creating the factory only stores the three providers; none of them is asked for a value yet.
    return new ChangeNickNamePresenter_Factory(
        modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * This path constructs the presenter without mApplication, so whoever uses it must set that
   * field separately.
   */
  public static ChangeNickNamePresenter newChangeNickNamePresenter(
      ChangeNickNameContract.Model model, ChangeNickNameContract.View rootView) {
    return new ChangeNickNamePresenter(model, rootView);
  }
}
