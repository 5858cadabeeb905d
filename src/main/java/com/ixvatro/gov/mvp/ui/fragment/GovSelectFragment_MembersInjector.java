/*
 * Dagger members injector for GovSelectFragment: create wraps a presenter provider, and
 * injectMembers takes one presenter from it and sets it through the base fragment injector, so the
 * fragment's mPresenter is filled.
 */
package com.ixvatro.gov.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.gov.mvp.presenter.GovSelectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovSelectFragment_MembersInjector
        implements MembersInjector<GovSelectFragment> {
    private final Provider<GovSelectPresenter> mPresenterProvider;

    public GovSelectFragment_MembersInjector(Provider<GovSelectPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<GovSelectFragment> create(
            Provider<GovSelectPresenter> mPresenterProvider) {
        return new GovSelectFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(GovSelectFragment instance) {
        // Calls get() once for each fragment injected; whether each call returns a new presenter
        // depends on the scope of the provider.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
