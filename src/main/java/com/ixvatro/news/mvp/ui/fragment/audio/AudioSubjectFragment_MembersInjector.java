/*
 * Dagger injector for the fragment. Each injectMembers call takes a new presenter from the
 * provider and sets it through the base fragment's injectMPresenter.
 */
package com.ixvatro.news.mvp.ui.fragment.audio;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.news.mvp.presenter.AudioSubjectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioSubjectFragment_MembersInjector implements MembersInjector<AudioSubjectFragment> {
    private final Provider<AudioSubjectPresenter> mPresenterProvider;

    public AudioSubjectFragment_MembersInjector(Provider<AudioSubjectPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AudioSubjectFragment> create(Provider<AudioSubjectPresenter> mPresenterProvider) {
        return new AudioSubjectFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AudioSubjectFragment instance) {
        // The provider decides whether repeated calls return the same presenter.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());

    }

}
