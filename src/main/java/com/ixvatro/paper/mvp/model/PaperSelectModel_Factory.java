/*
 * Builds a PaperSelectModel on each get() by taking a repository manager from the stored provider;
 * the static create() wraps a provider in a new factory.
 */
package com.ixvatro.paper.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaperSelectModel_Factory implements Factory<PaperSelectModel> {
	private final Provider<IRepositoryManager> repositoryManagerProvider;

	public PaperSelectModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
		this.repositoryManagerProvider = repositoryManagerProvider;
	}

	@Override 
	public PaperSelectModel get() {
		// Each call creates a new model and makes a new provider lookup, so keeping one instance
		// per activity is left to whatever wraps this factory.
		return new PaperSelectModel(repositoryManagerProvider.get());
	}

	public static PaperSelectModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
		return new PaperSelectModel_Factory(repositoryManagerProvider);
	}
}
