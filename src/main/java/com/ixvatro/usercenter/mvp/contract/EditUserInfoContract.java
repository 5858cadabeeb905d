package com.ixvatro.usercenter.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.commonbusiness.bean.BaseResult;

import io.reactivex.Observable;

public interface EditUserInfoContract {

    interface View extends IView {
        void onChanngeAvatarResult(BaseResult result);
    }

    interface Model extends IModel {
        Observable<BaseResult> getChangeAvatarObservable(String avatarUrl);
    }
}
