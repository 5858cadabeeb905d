/*
 * Injects AudioCategoryFragment's presenter. Each injectMembers call takes a value from the
 * provider given at construction or through create. It passes that value to the base fragment's
 * injector, which sets the fragment's presenter field.
 */
package com.ixvatro.news.mvp.ui.fragment.audio;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.news.mvp.presenter.AudioCategoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioCategoryFragment_MembersInjector implements MembersInjector<AudioCategoryFragment> {
  private final Provider<AudioCategoryPresenter> mPresenterProvider;

  public AudioCategoryFragment_MembersInjector(Provider<AudioCategoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AudioCategoryFragment> create(Provider<AudioCategoryPresenter> mPresenterProvider) {
    return new AudioCategoryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AudioCategoryFragment instance) {
    // The provider is asked once per call, so whether fragments share a presenter depends on the
    // provider's own scoping.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
