/*
 * Sets the fragment's presenter through Dagger's MembersInjector interface, taking the instance
 * from a Provider. The field write itself is done by
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.ixvatro.gov.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.gov.mvp.presenter.GovInfoAllListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class GovInfoAllListFragment_MembersInjector
    implements MembersInjector<GovInfoAllListFragment> {
  private final Provider<GovInfoAllListPresenter> mPresenterProvider;

  public GovInfoAllListFragment_MembersInjector(
      Provider<GovInfoAllListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GovInfoAllListFragment> create(
      Provider<GovInfoAllListPresenter> mPresenterProvider) {
    return new GovInfoAllListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GovInfoAllListFragment instance) {
    // Calls the provider each time injectMembers runs, so the provider's scope decides whether the
    // presenter is shared.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
