/*
 * Dagger members injector for QuXianFragment that keeps a presenter provider. Each injectMembers
 * call takes one presenter from the provider and stores it in the fragment through
 * BaseFragment_MembersInjector.injectMPresenter. Whether that presenter is new or shared depends
 * on the provider's scope.
 */
package com.ixvatro.news.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.news.mvp.presenter.QuXianPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class QuXianFragment_MembersInjector implements MembersInjector<QuXianFragment> {
    private final Provider<QuXianPresenter> mPresenterProvider;

    public QuXianFragment_MembersInjector(Provider<QuXianPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<QuXianFragment> create(Provider<QuXianPresenter> mPresenterProvider) {
        return new QuXianFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(QuXianFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
