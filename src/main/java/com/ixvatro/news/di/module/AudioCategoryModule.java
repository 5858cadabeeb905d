package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.AudioCategoryContract;
import com.ixvatro.news.mvp.model.AudioCategoryModel;

import dagger.Binds;
import dagger.Module;

/**
 * 注入听悦模块
 */
@Module
public abstract class AudioCategoryModule {
    @Binds
    abstract AudioCategoryContract.Model bindModel(AudioCategoryModel model);
}
