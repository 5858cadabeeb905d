/*
 * Sets PaperSelectPresenter's package-visible mApplication field. injectMembers takes the value
 * from the stored provider, and the static injectMApplication, which PaperSelectPresenter_Factory
 * calls, takes an Application passed in. Sharing the presenter's package is what allows the direct
 * field write.
 */
package com.ixvatro.paper.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaperSelectPresenter_MembersInjector implements MembersInjector<PaperSelectPresenter> {
	private final Provider<Application> mApplicationProvider;

	public PaperSelectPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
		this.mApplicationProvider = mApplicationProvider;
	}

	public static MembersInjector<PaperSelectPresenter> create(Provider<Application> mApplicationProvider) {
		return new PaperSelectPresenter_MembersInjector(mApplicationProvider);
	}

	@Override
	public void injectMembers(PaperSelectPresenter instance) {
		// Each call makes a new provider lookup and replaces any value set earlier.
		instance.mApplication = mApplicationProvider.get();
	}

	public static void injectMApplication(PaperSelectPresenter instance, Application mApplication) {
		instance.mApplication = mApplication;
	}
}
