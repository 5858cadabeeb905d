/*
 * Builds SearchPresenter objects from three providers. get() first calls the constructor with a
 * model and a view, then sets the mApplication field through SearchPresenter_MembersInjector. The
 * constructor has to run first, since the field is set on the object it returns.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.SearchContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<SearchContract.Model> modelProvider;

  private final Provider<SearchContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public SearchPresenter_Factory(
      Provider<SearchContract.Model> modelProvider,
      Provider<SearchContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SearchPresenter get() {
    // Each get() call asks both providers again and returns a new presenter.
    SearchPresenter instance = new SearchPresenter(modelProvider.get(), rootViewProvider.get());
    // This sets the field that the constructor does not take.
    SearchPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SearchPresenter_Factory create(
      Provider<SearchContract.Model> modelProvider,
      Provider<SearchContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new SearchPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * This builds through the constructor only, so mApplication stays unset unless the caller sets
   * it.
   */
  public static SearchPresenter newSearchPresenter(SearchContract.Model model, SearchContract.View rootView) {
    return new SearchPresenter(model, rootView);
  }
}
