package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.usercenter.bean.MyPointsData;
import com.ixvatro.usercenter.manager.IntegralManager;
import com.ixvatro.usercenter.mvp.contract.MyPointsContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class MyPointsModel extends BaseModel implements MyPointsContract.Model {
    @Inject
    public MyPointsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<MyPointsData> getMyPointsData(String userOpenId) {
        return IntegralManager.getMyPoints(userOpenId);
    }
}
