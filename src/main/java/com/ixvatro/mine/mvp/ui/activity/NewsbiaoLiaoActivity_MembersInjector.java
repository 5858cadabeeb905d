/*
 * Dagger members injector for NewsbiaoLiaoActivity. It holds a presenter provider, and each
 * injectMembers call gets one presenter and assigns it to the activity's mPresenter through the
 * base activity's injector.
 */
package com.ixvatro.mine.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.mine.mvp.presenter.NewsbiaoLiaoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsbiaoLiaoActivity_MembersInjector implements MembersInjector<NewsbiaoLiaoActivity> {
  private final Provider<NewsbiaoLiaoPresenter> mPresenterProvider;

  public NewsbiaoLiaoActivity_MembersInjector(Provider<NewsbiaoLiaoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewsbiaoLiaoActivity> create(
      Provider<NewsbiaoLiaoPresenter> mPresenterProvider) {
    return new NewsbiaoLiaoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewsbiaoLiaoActivity instance) {
    // Each call asks the provider again.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
