/*
 * Dagger members injector for ReCommendFragment, built from a presenter provider. On each
 * injectMembers call it takes a presenter from the provider and stores it in the fragment through
 * BaseFragment_MembersInjector.injectMPresenter. The provider's scope decides whether that
 * presenter is new or shared.
 */
package com.ixvatro.news.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.news.mvp.presenter.ReCommendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ReCommendFragment_MembersInjector implements MembersInjector<ReCommendFragment> {
    private final Provider<ReCommendPresenter> mPresenterProvider;

    public ReCommendFragment_MembersInjector(Provider<ReCommendPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ReCommendFragment> create(Provider<ReCommendPresenter> mPresenterProvider) {
        return new ReCommendFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ReCommendFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
