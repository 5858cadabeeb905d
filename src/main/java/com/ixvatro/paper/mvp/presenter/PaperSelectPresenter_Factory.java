/*
 * Produces PaperSelectPresenter instances. get() takes the model and view from their providers,
 * constructs the presenter, and then sets its Application field through
 * PaperSelectPresenter_MembersInjector before returning it. create() wraps the three providers,
 * and newPaperSelectPresenter() builds a presenter from given objects without setting that field.
 */
package com.ixvatro.paper.mvp.presenter;

import android.app.Application;

import com.ixvatro.paper.mvp.contract.PaperSelectContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaperSelectPresenter_Factory implements Factory<PaperSelectPresenter> {
	private final Provider<PaperSelectContract.Model> modelProvider;
	private final Provider<PaperSelectContract.View> rootViewProvider;
	private final Provider<Application> mApplicationProvider;

	public PaperSelectPresenter_Factory(Provider<PaperSelectContract.Model> modelProvider, Provider<PaperSelectContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {
		this.modelProvider = modelProvider;
		this.rootViewProvider = rootViewProvider;
		this.mApplicationProvider = mApplicationProvider;
	}

	@Override 
	public PaperSelectPresenter get() {
		// Constructor first, field second: injection needs an existing instance, and the instance
		// is returned only after both steps.
		PaperSelectPresenter instance = new PaperSelectPresenter(modelProvider.get(), rootViewProvider.get());
		PaperSelectPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
		return instance;
	}

	public static PaperSelectPresenter_Factory create(Provider<PaperSelectContract.Model> modelProvider, Provider<PaperSelectContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {
		return new PaperSelectPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
	}

	/**
	 * mApplication stays unset here; a caller that needs it must inject it separately, for example
	 * with PaperSelectPresenter_MembersInjector.injectMApplication.
	 */
	public static PaperSelectPresenter newPaperSelectPresenter(PaperSelectContract.Model model, PaperSelectContract.View rootView) {
		return new PaperSelectPresenter(model, rootView);
	}
}
