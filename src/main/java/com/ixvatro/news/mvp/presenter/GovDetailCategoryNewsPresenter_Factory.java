/*
 * Constructs GovDetailCategoryNewsPresenter objects for Dagger. get() takes a model and a view
 * from their providers, builds the presenter, and then writes the Application through the members
 * injector before handing the instance back. The static create wraps the three providers in a new
 * factory, and newGovDetailCategoryNewsPresenter builds a presenter without any field injection.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.GovDetailCategoryNewsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovDetailCategoryNewsPresenter_Factory implements Factory<GovDetailCategoryNewsPresenter> {
  private final Provider<GovDetailCategoryNewsContract.Model> modelProvider;

  private final Provider<GovDetailCategoryNewsContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public GovDetailCategoryNewsPresenter_Factory(
      Provider<GovDetailCategoryNewsContract.Model> modelProvider,
      Provider<GovDetailCategoryNewsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GovDetailCategoryNewsPresenter get() {
    GovDetailCategoryNewsPresenter instance =
        new GovDetailCategoryNewsPresenter(modelProvider.get(), rootViewProvider.get());
    // This must follow construction because the field is written on an existing instance; the
    // constructor therefore always sees mApplication as null.
    GovDetailCategoryNewsPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GovDetailCategoryNewsPresenter_Factory create(
      Provider<GovDetailCategoryNewsContract.Model> modelProvider,
      Provider<GovDetailCategoryNewsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new GovDetailCategoryNewsPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * mApplication on the result stays null until injectMApplication is called with it.
   */
  public static GovDetailCategoryNewsPresenter newGovDetailCategoryNewsPresenter(
      GovDetailCategoryNewsContract.Model model, GovDetailCategoryNewsContract.View rootView) {
    return new GovDetailCategoryNewsPresenter(model, rootView);
  }
}
