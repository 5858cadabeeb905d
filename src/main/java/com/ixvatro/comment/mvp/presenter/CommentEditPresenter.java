/*
 * Submits a comment, uploading an optional local image first. submitComment checks the image path:
 * with none it calls submitInfo at once; otherwise it uploads the file through UploadFileManager,
 * stores the returned file URL in the submit data, and then calls submitInfo. submitInfo sends the
 * data through the model and passes the server result to the view. The presenter never calls
 * showLoading itself, yet the upload-failure, success and error paths each hide loading.
 */
package com.ixvatro.comment.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.comment.bean.CommentSubmitData;
import com.ixvatro.comment.mvp.contract.CommentEditContract;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.bean.UploadFileResult;
import com.ixvatro.commonbusiness.bean.UploadFilesResult;
import com.ixvatro.commonbusiness.utils.UploadFileManager;
import com.ixvatro.commonsdk.http.RxObserver;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

@ActivityScope
public class CommentEditPresenter extends BasePresenter<CommentEditContract.Model,CommentEditContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public CommentEditPresenter(CommentEditContract.Model model, CommentEditContract.View rootView) {
        super(model,rootView);
    }

    public void submitComment(CommentSubmitData submitData){
        // TextUtils.isEmpty treats null and "" alike, so both skip the upload and submit the text
        // directly.
        if(TextUtils.isEmpty(submitData.getImagePath())){
            submitInfo(submitData);
        }else {
            // upload the image first, then submit the comment with its url
            UploadFileManager.uploadFile(new File(submitData.getImagePath()), new UploadFileManager.UploadFileListener() {
                @Override
                public void onSuccess(UploadFileResult singleUploadFileResult) {
                    // If the upload result or its data is null, the image URLs are left untouched
                    // and the comment is still submitted. On success the URLs become a one-element
                    // list that holds the uploaded file's URL.
                    if(singleUploadFileResult!=null&&singleUploadFileResult.getData()!=null){
                        ArrayList<String> list = new ArrayList<>();
                        list.add(singleUploadFileResult.getData().getFile_url());
                        submitData.setImageUrls(list);
                    }
                    submitInfo(submitData);
                }

                // An upload failure hides loading and shows the error; the comment is not
                // submitted.
                @Override
                public void onFail(Throwable e) {
                    if(mRootView!=null){
                        mRootView.hideLoading();
                        // A null exception, or one with an empty message, shows an empty string.
                        mRootView.showMessage(e == null || TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                    }
                }

                @Override
                public void onMultiSuccess(UploadFilesResult multiUploadFileResult) {

                }
            });
        }
    }

    private void submitInfo(CommentSubmitData submitData){
        // The view receives the server's BaseResult unchanged and must read from it whether the
        // comment was accepted.
        mModel.submitComment(submitData)
                .compose(RxLifecycleUtils.<BaseResult>bindToLifecycle(mRootView))
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        mRootView.hideLoading();
                        mRootView.onSubmitCommentResult(baseResult);
                    }

                    @Override
                    public void onError(int errorCode) {
                        // The error code is shown as plain text, so code 5 becomes "5".
                        mRootView.showMessage("" + errorCode);
                        mRootView.hideLoading();
                    }
                });
    }
}
