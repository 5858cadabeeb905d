/*
 * Injects a GovMoreOrgPresenter into a GovMoreOrgActivity by delegating to the base activity's
 * injector, so the presenter lands in the inherited mPresenter field.
 */
package com.ixvatro.gov.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.gov.mvp.presenter.GovMoreOrgPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovMoreOrgActivity_MembersInjector implements MembersInjector<GovMoreOrgActivity> {
  private final Provider<GovMoreOrgPresenter> mPresenterProvider;

  public GovMoreOrgActivity_MembersInjector(Provider<GovMoreOrgPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GovMoreOrgActivity> create(
      Provider<GovMoreOrgPresenter> mPresenterProvider) {
    return new GovMoreOrgActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GovMoreOrgActivity instance) {
    // A new presenter is requested from the provider for each injected activity; the provider's
    // scoping decides whether one is shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
