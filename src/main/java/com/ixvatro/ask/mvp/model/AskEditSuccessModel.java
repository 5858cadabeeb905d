/*
 * Model for the submission-success screen. It declares no methods of its own and only passes the
 * repository manager on to BaseModel, so it makes no network or cache calls itself.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.ask.mvp.contract.AskEditSuccessContract;

import javax.inject.Inject;

/**
 * 提问提交成功界面
 */
@ActivityScope
public class AskEditSuccessModel extends BaseModel implements AskEditSuccessContract.Model {

    @Inject
    public AskEditSuccessModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
