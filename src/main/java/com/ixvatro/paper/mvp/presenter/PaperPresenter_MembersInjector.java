/*
 * Sets PaperPresenter's package-visible mApplication field. injectMembers takes the value from the
 * stored provider, and the static injectMApplication, which PaperPresenter_Factory calls, takes an
 * Application passed in. Being in the presenter's package is what lets it write the field
 * directly.
 */
package com.ixvatro.paper.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaperPresenter_MembersInjector implements MembersInjector<PaperPresenter> {
	private final Provider<Application> mApplicationProvider;

	public PaperPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
		this.mApplicationProvider = mApplicationProvider;
	}

	public static MembersInjector<PaperPresenter> create(Provider<Application> mApplicationProvider) {
		return new PaperPresenter_MembersInjector(mApplicationProvider);
	}

	@Override
	public void injectMembers(PaperPresenter instance) {
		// Each call makes a fresh provider lookup and overwrites any earlier value.
		instance.mApplication = mApplicationProvider.get();
	}

	public static void injectMApplication(PaperPresenter instance, Application mApplication) {
		instance.mApplication = mApplication;
	}
}
