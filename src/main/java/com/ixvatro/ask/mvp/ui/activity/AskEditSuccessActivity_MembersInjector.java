/*
 * Injects the presenter into AskEditSuccessActivity. The injector keeps one Provider, and on each
 * injectMembers call it takes a presenter from it and hands it to
 * BaseActivity_MembersInjector.injectMPresenter, which sets the activity's presenter field. The
 * static create method builds the same injector as the constructor.
 */
package com.ixvatro.ask.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.ask.mvp.presenter.AskEditSuccessPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskEditSuccessActivity_MembersInjector
    implements MembersInjector<AskEditSuccessActivity> {
  private final Provider<AskEditSuccessPresenter> mPresenterProvider;

  public AskEditSuccessActivity_MembersInjector(
      Provider<AskEditSuccessPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AskEditSuccessActivity> create(
      Provider<AskEditSuccessPresenter> mPresenterProvider) {
    return new AskEditSuccessActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AskEditSuccessActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
