/*
 * Builds EditUserInfoPresenter for dependency injection: the constructor receives the provided
 * model and view, then the members injector sets the Application field. Each get call returns a
 * new presenter with that field already assigned.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.usercenter.mvp.contract.EditUserInfoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditUserInfoPresenter_Factory implements Factory<EditUserInfoPresenter> {
  private final Provider<EditUserInfoContract.Model> modelProvider;

  private final Provider<EditUserInfoContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public EditUserInfoPresenter_Factory(
      Provider<EditUserInfoContract.Model> modelProvider,
      Provider<EditUserInfoContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public EditUserInfoPresenter get() {
    EditUserInfoPresenter instance =
        new EditUserInfoPresenter(modelProvider.get(), rootViewProvider.get());
    // This must come after the constructor, because the presenter uses mApplication for saveAvatar
    // and its toasts. Without this step those calls would receive a null context.
    EditUserInfoPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static EditUserInfoPresenter_Factory create(
      Provider<EditUserInfoContract.Model> modelProvider,
      Provider<EditUserInfoContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    // The factory only keeps the providers here, and no presenter is built until get is called.
    return new EditUserInfoPresenter_Factory(
        modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * The presenter made here has no mApplication set, so the caller must inject it before the
   * avatar flow runs.
   */
  public static EditUserInfoPresenter newEditUserInfoPresenter(
      EditUserInfoContract.Model model, EditUserInfoContract.View rootView) {
    return new EditUserInfoPresenter(model, rootView);
  }
}
