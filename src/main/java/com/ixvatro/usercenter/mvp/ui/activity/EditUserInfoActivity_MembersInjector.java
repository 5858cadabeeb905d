/*
 * Injects EditUserInfoActivity's presenter by taking one from the held provider on each
 * injectMembers call and assigning it through the base activity's injector. The activity needs it
 * when a picked image arrives in onActivityResult.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.usercenter.mvp.presenter.EditUserInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditUserInfoActivity_MembersInjector
    implements MembersInjector<EditUserInfoActivity> {
  private final Provider<EditUserInfoPresenter> mPresenterProvider;

  public EditUserInfoActivity_MembersInjector(
      Provider<EditUserInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * A static shortcut that does the same as calling the constructor.
   */
  public static MembersInjector<EditUserInfoActivity> create(
      Provider<EditUserInfoPresenter> mPresenterProvider) {
    return new EditUserInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditUserInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
