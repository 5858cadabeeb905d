package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.VideoListContract;
import com.ixvatro.news.mvp.model.VideoListModel;

import dagger.Binds;
import dagger.Module;

/**
 * 注入视频列表模块
 */
@Module
public abstract class VideoListModule {
    @Binds
    abstract VideoListContract.Model bindModel(VideoListModel model);
}
