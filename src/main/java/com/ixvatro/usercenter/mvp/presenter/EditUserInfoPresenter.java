/*
 * Changes the user's avatar in two stages: UploadFileManager uploads the image file, and the
 * returned file URL is then sent to the model to update the profile. Only after the model reports
 * success is the URL stored with UserManager.saveAvatar and the view told. Each model result also
 * passes through UserManager.handleUserCenterResult, which may run the whole method again with the
 * same file, upload included. Every view call is guarded by a null check on mRootView, so none of
 * the callbacks touch the view when it is null.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.bean.UploadFileResult;
import com.ixvatro.commonbusiness.bean.UploadFilesResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonbusiness.utils.UploadFileManager;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.EditUserInfoContract;

import java.io.File;

import javax.inject.Inject;

@ActivityScope
public class EditUserInfoPresenter extends BasePresenter<EditUserInfoContract.Model, EditUserInfoContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public EditUserInfoPresenter(EditUserInfoContract.Model model, EditUserInfoContract.View rootView) {
        super(model, rootView);
    }

    public void changeUserAvator(final File file) {
        if (mRootView != null){
            mRootView.showLoading();
        }
        // The upload runs asynchronously: this method returns once it starts, and all later work
        // happens inside the listener.
        UploadFileManager.uploadFile(file, new UploadFileManager.UploadFileListener() {
            @Override
            public void onSuccess(UploadFileResult result) {
                // A null result or null data ends the flow here, and no model request is made.
                if (result != null && result.getData() != null) {
                    // The URL is kept in a final local variable so the inner callback saves
                    // exactly the value that was sent to the model.
                    final String avatar = result.getData().getFile_url();
                    mModel.getChangeAvatarObservable(avatar)
                            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                            .subscribe(new RxObserver<BaseResult>() {
                                @Override
                                public void onNext(BaseResult baseResult) {
                                    if (mRootView != null){
                                        mRootView.hideLoading();
                                    }
                                    if (ResultUtil.isOK(baseResult)) {
                                        // Local storage is updated only for an accepted result, so
                                        // a rejected change never overwrites the saved avatar.
                                        UserManager.saveAvatar(mApplication, avatar);
                                        if (mRootView != null) {
                                            mRootView.onChanngeAvatarResult(baseResult);
                                        }
                                    }

                                    UserManager.handleUserCenterResult(baseResult, new UserManager.OnRefreshTokenListener() {
                                        @Override
                                        public void onSuccess() {
                                            // A retry starts again from the upload, so the same
                                            // file is sent to the server again before the avatar
                                            // change is repeated.
                                            changeUserAvator(file);
                                        }

                                        @Override
                                        public void onFail() {
                                            if (mRootView != null){
                                                mRootView.hideLoading();
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onError(int code) {
                                    if (mRootView != null){
                                        mRootView.hideLoading();
                                    }
                                    // The application context is used for the toast so it does not
                                    // depend on a live view, and the text matches the upload
                                    // failure below.
                                    ToastUtils.showShort(mApplication,"图片上传失败");
                                }
                            });
                }
            }

            @Override
            public void onFail(Throwable ex) {
                if (mRootView != null){
                    mRootView.hideLoading();
                }
                ToastUtils.showShort(mApplication,"图片上传失败");
            }

            // This method starts a single-file upload, and the multi-file callback takes no
            // action.
            @Override
            public void onMultiSuccess(UploadFilesResult result) {

            }
        });
    }
}
