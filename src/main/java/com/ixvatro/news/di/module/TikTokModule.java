package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.TikTokContract;
import com.ixvatro.news.mvp.model.TikTokModel;

import dagger.Binds;
import dagger.Module;

/**
 * 注入竖屏小视频模块
 */
@Module
public abstract class TikTokModule {
    @Binds
    abstract TikTokContract.Model bindModel(TikTokModel model);
}
