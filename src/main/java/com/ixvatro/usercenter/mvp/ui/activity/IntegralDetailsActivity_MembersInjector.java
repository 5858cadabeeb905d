/*
 * Dagger members injector for IntegralDetailsActivity. create() wraps a presenter provider. Each
 * injectMembers call takes a presenter from that provider and passes it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.usercenter.mvp.presenter.IntegralDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralDetailsActivity_MembersInjector implements MembersInjector<IntegralDetailsActivity> {
    private final Provider<IntegralDetailsPresenter> mPresenterProvider;

    public IntegralDetailsActivity_MembersInjector(Provider<IntegralDetailsPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }
    
    public static MembersInjector<IntegralDetailsActivity> create(Provider<IntegralDetailsPresenter> mPresenterProvider){
        return new IntegralDetailsActivity_MembersInjector(mPresenterProvider);
    }
    

    @Override
    public void injectMembers(IntegralDetailsActivity instance) {
        // get() runs on every injection, so whether activities share one presenter depends on the
        // provider's scope.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
