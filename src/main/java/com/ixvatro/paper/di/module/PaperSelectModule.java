package com.ixvatro.paper.di.module;

import com.ixvatro.paper.mvp.contract.PaperSelectContract;
import com.ixvatro.paper.mvp.model.PaperSelectModel;

import dagger.Binds;
import dagger.Module;

/**
 * 报纸选择模块
 */

@Module
public abstract class PaperSelectModule {
    //绑定报纸选择的Model
    @Binds
    abstract PaperSelectContract.Model bindMoel(PaperSelectModel model);
}
