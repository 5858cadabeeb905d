/*
 * Model for the nickname screen. Its one method returns UserManager's update-nickname Observable
 * as is, so the caller subscribes and checks the BaseResult. Nothing is cached or validated here.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.ChangeNickNameContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class ChangeNickNameModel extends BaseModel implements ChangeNickNameContract.Model {
    @Inject
    public ChangeNickNameModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseResult> getUpdateNickNameObservable(String nickName) {
        return UserManager.getUpdateNickNameObservable(nickName);
    }
}
