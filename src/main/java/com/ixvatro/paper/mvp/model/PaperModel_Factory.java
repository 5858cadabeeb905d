/*
 * Builds a PaperModel on each get() by taking a repository manager from the stored provider; the
 * static create() wraps a provider in a new factory.
 */
package com.ixvatro.paper.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaperModel_Factory implements Factory<PaperModel> {
	private final Provider<IRepositoryManager> repositoryManagerProvider;

	public PaperModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
		this.repositoryManagerProvider = repositoryManagerProvider;
	}

	@Override 
	public PaperModel get() {
		// Each call makes a new model and a new provider lookup, so any single shared instance
		// must come from whatever wraps this factory.
		return new PaperModel(repositoryManagerProvider.get());
	}

	public static PaperModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
		return new PaperModel_Factory(repositoryManagerProvider);
	}
}
