/*
 * Binds PaperModel as the implementation whenever PaperContract.Model is requested.
 */
package com.ixvatro.paper.di.module;

import com.ixvatro.paper.mvp.contract.PaperContract;
import com.ixvatro.paper.mvp.model.PaperModel;

import dagger.Binds;
import dagger.Module;

/**
 * 注入报纸模块
 */
@Module
public abstract class PaperModule {
    @Binds
    abstract PaperContract.Model bindMoel(PaperModel model);
}
