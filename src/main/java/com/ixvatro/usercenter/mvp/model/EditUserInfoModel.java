/*
 * Model for editing user info. Its one request hands an avatar URL to UserManager and returns that
 * Observable unchanged. The caller subscribes and inspects the BaseResult.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.EditUserInfoContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class EditUserInfoModel extends BaseModel implements EditUserInfoContract.Model {
    @Inject
    public EditUserInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResult> getChangeAvatarObservable(String avatarUrl) {
        return UserManager.getChangeAvatarObservable(avatarUrl);
    }
}
