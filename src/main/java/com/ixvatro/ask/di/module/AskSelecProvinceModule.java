package com.ixvatro.ask.di.module;

import com.ixvatro.ask.mvp.contract.AskSelecProvinceContract;
import com.ixvatro.ask.mvp.model.AskSelecProvinceModel;

import dagger.Binds;
import dagger.Module;

/**
 * 问政选择省政府部门模块
 */
@Module
public abstract class AskSelecProvinceModule {
    @Binds
    abstract AskSelecProvinceContract.Model bindAskSelecProvinceModel(AskSelecProvinceModel model);
}
