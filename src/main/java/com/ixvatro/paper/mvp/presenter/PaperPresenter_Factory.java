/*
 * Produces PaperPresenter instances. get() takes the model and view from their providers,
 * constructs the presenter, and then sets its Application field through
 * PaperPresenter_MembersInjector before returning it, so get() always yields a presenter whose
 * error path can read resources. create() wraps the three providers, and newPaperPresenter()
 * builds a presenter from given objects without setting that field.
 */
package com.ixvatro.paper.mvp.presenter;

import android.app.Application;

import com.ixvatro.paper.mvp.contract.PaperContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaperPresenter_Factory implements Factory<PaperPresenter> {
	private final Provider<PaperContract.Model> modelProvider;
	private final Provider<PaperContract.View> rootViewProvider;
	private final Provider<Application> mApplicationProvider;

	public PaperPresenter_Factory(Provider<PaperContract.Model> modelProvider, Provider<PaperContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {
		this.modelProvider = modelProvider;
		this.rootViewProvider = rootViewProvider;
		this.mApplicationProvider = mApplicationProvider;
	}

	@Override 
	public PaperPresenter get() {
		// The presenter must be constructed before its field can be injected; returning it before
		// the next line would leave mApplication null.
		PaperPresenter instance = new PaperPresenter(modelProvider.get(), rootViewProvider.get());
		PaperPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
		return instance;
	}

	public static PaperPresenter_Factory create(Provider<PaperContract.Model> modelProvider, Provider<PaperContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {
		return new PaperPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
	}

	/**
	 * The result has mApplication unset; a caller must set it, for example with
	 * PaperPresenter_MembersInjector.injectMApplication, before any request fails.
	 */
	public static PaperPresenter newPaperPresenter(PaperContract.Model model, PaperContract.View rootView) {
		return new PaperPresenter(model, rootView);
	}
}
