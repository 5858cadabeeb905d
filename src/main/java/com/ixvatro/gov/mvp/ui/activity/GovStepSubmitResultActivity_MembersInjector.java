/*
 * Supplies a GovStepSubmitResultActivity with its presenter. Each injectMembers call takes one
 * presenter from the held provider and passes it to the shared base-activity injector, which
 * assigns it to the activity.
 */
package com.ixvatro.gov.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.gov.mvp.presenter.GovStepSubmitResultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovStepSubmitResultActivity_MembersInjector
    implements MembersInjector<GovStepSubmitResultActivity> {
  private final Provider<GovStepSubmitResultPresenter> mPresenterProvider;

  public GovStepSubmitResultActivity_MembersInjector(
      Provider<GovStepSubmitResultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GovStepSubmitResultActivity> create(
      Provider<GovStepSubmitResultPresenter> mPresenterProvider) {
    return new GovStepSubmitResultActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GovStepSubmitResultActivity instance) {
    // A new get() runs on every injection. Whether it returns a fresh presenter or a shared one
    // depends on how the provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
