/*
 * Injects the presenter into an AskEditStep1Activity. injectMembers takes one presenter from the
 * provider and hands it to the base activity injector, which sets the inherited mPresenter field.
 */
package com.ixvatro.ask.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.ask.mvp.presenter.AskEditStep1Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskEditStep1Activity_MembersInjector implements
    MembersInjector<AskEditStep1Activity> {
  private final Provider<AskEditStep1Presenter> mPresenterProvider;

  public AskEditStep1Activity_MembersInjector(
      Provider<AskEditStep1Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AskEditStep1Activity> create(
      Provider<AskEditStep1Presenter> mPresenterProvider) {
    return new AskEditStep1Activity_MembersInjector(mPresenterProvider);
  }

  /**
   * Each call asks the provider again, so unless that provider is scoped, every injection gets a
   * new presenter.
   */
  @Override
  public void injectMembers(AskEditStep1Activity instance) {
    BaseActivity_MembersInjector
        .injectMPresenter(instance, mPresenterProvider.get());
  }
}
