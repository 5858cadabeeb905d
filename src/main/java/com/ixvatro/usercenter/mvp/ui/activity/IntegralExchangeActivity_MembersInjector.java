/*
 * Dagger members injector for IntegralExchangeActivity. create() wraps a presenter provider. Each
 * injectMembers call takes a presenter from that provider and passes it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.usercenter.mvp.presenter.IntegralExchangePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralExchangeActivity_MembersInjector implements MembersInjector<IntegralExchangeActivity> {
    private final Provider<IntegralExchangePresenter> mPresenterProvider;

    public IntegralExchangeActivity_MembersInjector(Provider<IntegralExchangePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }
    
    public static MembersInjector<IntegralExchangeActivity> create(Provider<IntegralExchangePresenter> mPresenterProvider){
        return new IntegralExchangeActivity_MembersInjector(mPresenterProvider);
    }
    

    @Override
    public void injectMembers(IntegralExchangeActivity instance) {
        // get() runs on every injection, so whether activities share one presenter depends on the
        // provider's scope.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
