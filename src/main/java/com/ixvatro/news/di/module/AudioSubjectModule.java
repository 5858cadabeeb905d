package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.AudioSubjectContract;
import com.ixvatro.news.mvp.model.AudioSubjectModel;

import dagger.Binds;
import dagger.Module;

/**
 * 注入音频专题模块
 */
@Module
public abstract class AudioSubjectModule {
    @Binds
    abstract AudioSubjectContract.Model bindModel(AudioSubjectModel model);
}
