/*
 * Adds no requests of its own; it only passes the injected IRepositoryManager to BaseModel.
 */
package com.ixvatro.gov.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.gov.mvp.contract.GovStepSubmitResultContract;

import javax.inject.Inject;

@ActivityScope
public class GovStepSubmitResultModel extends BaseModel implements GovStepSubmitResultContract.Model {

    @Inject
    public GovStepSubmitResultModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
