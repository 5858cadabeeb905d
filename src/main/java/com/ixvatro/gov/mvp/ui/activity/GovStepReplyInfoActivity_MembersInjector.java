/*
 * Injects the presenter into the reply-info activity: it keeps the provider given to the
 * constructor or to create, and each injectMembers call sets one presenter from that provider as
 * the activity's presenter.
 */
package com.ixvatro.gov.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.gov.mvp.presenter.GovStepReplyInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovStepReplyInfoActivity_MembersInjector implements MembersInjector<GovStepReplyInfoActivity> {
  private final Provider<GovStepReplyInfoPresenter> mPresenterProvider;

  public GovStepReplyInfoActivity_MembersInjector(
      Provider<GovStepReplyInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GovStepReplyInfoActivity> create(
      Provider<GovStepReplyInfoPresenter> mPresenterProvider) {
    return new GovStepReplyInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GovStepReplyInfoActivity instance) {
    // Calls get once per injection, so whether activities share a presenter depends on the
    // provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
