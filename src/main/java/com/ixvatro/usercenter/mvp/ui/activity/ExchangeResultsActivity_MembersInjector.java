/*
 * Dagger members injector for ExchangeResultsActivity. create() wraps a presenter provider. Each
 * injectMembers call takes a presenter from that provider and passes it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.usercenter.mvp.presenter.ExchangeResultsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeResultsActivity_MembersInjector implements MembersInjector<ExchangeResultsActivity> {
    private final Provider<ExchangeResultsPresenter> mPresenterProvider;

    public ExchangeResultsActivity_MembersInjector(Provider<ExchangeResultsPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }
    
    public static MembersInjector<ExchangeResultsActivity> create(Provider<ExchangeResultsPresenter> mPresenterProvider){
        return new ExchangeResultsActivity_MembersInjector(mPresenterProvider);
    }
    

    @Override
    public void injectMembers(ExchangeResultsActivity instance) {
        // get() runs on every injection, so whether activities share one presenter depends on the
        // provider's scope.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
