/*
 * Model for the exchange-results screen. It declares no requests of its own and only passes the
 * repository manager up to BaseModel.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.usercenter.mvp.contract.ExchangeResultsContract;

import javax.inject.Inject;

@ActivityScope
public class ExchangeResultsModel extends BaseModel implements ExchangeResultsContract.Model {
    @Inject
    public ExchangeResultsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
