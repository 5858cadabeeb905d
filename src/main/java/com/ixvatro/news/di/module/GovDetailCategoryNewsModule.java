package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.GovDetailCategoryNewsContract;
import com.ixvatro.news.mvp.model.GovDetailCategoryNewsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class GovDetailCategoryNewsModule {
    @Binds
    abstract GovDetailCategoryNewsContract.Model bindModel(GovDetailCategoryNewsModel model);
}
