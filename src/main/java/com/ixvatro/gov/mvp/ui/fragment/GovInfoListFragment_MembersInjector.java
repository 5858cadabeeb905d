/*
 * Dagger members injector that sets the presenter on a GovInfoListFragment: create wraps a
 * presenter provider, and injectMembers takes one presenter from it and hands it to the base
 * fragment injector.
 */
package com.ixvatro.gov.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.gov.mvp.presenter.GovInfoListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovInfoListFragment_MembersInjector
        implements MembersInjector<GovInfoListFragment> {
    private final Provider<GovInfoListPresenter> mPresenterProvider;

    public GovInfoListFragment_MembersInjector(Provider<GovInfoListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<GovInfoListFragment> create(
            Provider<GovInfoListPresenter> mPresenterProvider) {
        return new GovInfoListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(GovInfoListFragment instance) {
        // Calls get() once per injection; whether that yields a new presenter depends on the scope
        // of the provider.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
