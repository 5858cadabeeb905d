/*
 * Builds LoginPresenter instances for the injection graph. get() pulls the model and view from
 * their providers and passes them to the constructor, then sets mApplication through
 * LoginPresenter_MembersInjector. Every get() call creates a new presenter and asks each provider
 * once.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.usercenter.mvp.contract.LoginContract;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginContract.Model> modelProvider;

  private final Provider<LoginContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public LoginPresenter_Factory(Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  // Constructor injection comes first and the Application is assigned only afterwards, so the
  // presenter cannot use it during construction.
  @Override
  public LoginPresenter get() {
    LoginPresenter instance = new LoginPresenter(modelProvider.get(), rootViewProvider.get());
    LoginPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static LoginPresenter_Factory create(Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new LoginPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  // Builds a presenter from already-resolved arguments without filling mApplication, which stays
  // null until it is injected separately.
  public static LoginPresenter newLoginPresenter(LoginContract.Model model,
      LoginContract.View rootView) {
    return new LoginPresenter(model, rootView);
  }
}
