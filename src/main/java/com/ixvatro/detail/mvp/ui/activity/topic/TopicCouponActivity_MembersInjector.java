package com.ixvatro.detail.mvp.ui.activity.topic;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.detail.mvp.presenter.BaseDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TopicCouponActivity_MembersInjector implements MembersInjector<TopicCouponActivity> {
  private final Provider<BaseDetailPresenter> mPresenterProvider;

  public TopicCouponActivity_MembersInjector(Provider<BaseDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TopicCouponActivity> create(
      Provider<BaseDetailPresenter> mPresenterProvider) {
    return new TopicCouponActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TopicCouponActivity instance) {
    // A fresh get() is taken per injection, so each activity receives whatever the provider yields
    // then.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
