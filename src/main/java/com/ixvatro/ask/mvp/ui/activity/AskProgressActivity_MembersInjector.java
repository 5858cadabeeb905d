/*
 * Injects the presenter into AskProgressActivity. On each injectMembers call it takes a presenter
 * from the stored Provider and passes it to BaseActivity_MembersInjector.injectMPresenter, which
 * sets the activity's presenter field. The static create method builds the same injector as the
 * constructor.
 */
package com.ixvatro.ask.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.ask.mvp.presenter.AskProgressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskProgressActivity_MembersInjector
    implements MembersInjector<AskProgressActivity> {
  private final Provider<AskProgressPresenter> mPresenterProvider;

  public AskProgressActivity_MembersInjector(Provider<AskProgressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AskProgressActivity> create(
      Provider<AskProgressPresenter> mPresenterProvider) {
    return new AskProgressActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AskProgressActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
