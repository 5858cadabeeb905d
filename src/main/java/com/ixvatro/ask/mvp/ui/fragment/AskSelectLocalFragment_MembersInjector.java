/*
 * Sets the presenter on an AskSelectLocalFragment. Each injectMembers call takes an instance from
 * the stored provider and hands it to the base fragment injector's injectMPresenter. The
 * constructor and the create factory only capture the provider, so nothing is fetched until
 * injection.
 */
package com.ixvatro.ask.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.ask.mvp.presenter.AskSelectLocalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskSelectLocalFragment_MembersInjector implements MembersInjector<AskSelectLocalFragment> {
  private final Provider<AskSelectLocalPresenter> mPresenterProvider;

  public AskSelectLocalFragment_MembersInjector(
      Provider<AskSelectLocalPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AskSelectLocalFragment> create(
      Provider<AskSelectLocalPresenter> mPresenterProvider) {
    return new AskSelectLocalFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AskSelectLocalFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
