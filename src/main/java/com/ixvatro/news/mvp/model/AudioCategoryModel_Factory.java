/*
 * Dagger factory that constructs a fresh AudioCategoryModel on every get call, pulling the
 * repository manager from its provider each time.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioCategoryModel_Factory implements Factory<AudioCategoryModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public AudioCategoryModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public AudioCategoryModel get() {
        return new AudioCategoryModel(repositoryManagerProvider.get());
    }

    /**
     * Static creation helper; it stores the provider only, so the repository manager is not
     * resolved until get is called.
     */
    public static AudioCategoryModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new AudioCategoryModel_Factory(repositoryManagerProvider);
    }
}
