package com.ixvatro.gov.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.gov.mvp.presenter.GovStepReplyTypePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that hands the provided presenter to the base activity's mPresenter
 * field on each injectMembers call.
 */
public final class GovStepReplyTypeActivity_MembersInjector implements MembersInjector<GovStepReplyTypeActivity> {
  private final Provider<GovStepReplyTypePresenter> mPresenterProvider;

  public GovStepReplyTypeActivity_MembersInjector(
      Provider<GovStepReplyTypePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GovStepReplyTypeActivity> create(
      Provider<GovStepReplyTypePresenter> mPresenterProvider) {
    return new GovStepReplyTypeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GovStepReplyTypeActivity instance) {
    // A new presenter is fetched from the provider on every injection.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
