/*
 * Submits a question, first uploading any attached local files and replacing their paths with the
 * file data the upload returns, then posting the submission through the model and passing the
 * result to the view. submit always shows loading before doing anything else. submitHttp is the
 * single place the model is called; it is reached either directly when there are no attachments,
 * or from the multi-file success callback once the upload has returned data. The network path, the
 * upload-failure path and the null-data path each end by hiding loading and then either delivering
 * the result or showing a message.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.bean.AskSubmitResult;
import com.ixvatro.ask.bean.AttachmentInfo;
import com.ixvatro.ask.mvp.contract.AskEditStep1Contract;
import com.ixvatro.commonbusiness.bean.UploadFileData;
import com.ixvatro.commonbusiness.bean.UploadFileResult;
import com.ixvatro.commonbusiness.bean.UploadFilesResult;
import com.ixvatro.commonbusiness.utils.UploadFileManager;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonview.R;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

@ActivityScope
public class AskEditStep1Presenter extends BasePresenter<AskEditStep1Contract.Model, AskEditStep1Contract.View> {
    /**
     * Field-injected after the constructor runs, so it is still null inside the constructor;
     * submitHttp uses it only to look up the network error text.
     */
    @Inject
    Application mApplication;

    @Inject
    public AskEditStep1Presenter(AskEditStep1Contract.Model model, AskEditStep1Contract.View rootView) {
        super(model, rootView);
    }

    /**
     * askSubmitInfo must be non-null; on the upload path this same object is changed in place
     * before it is sent.
     */
    public void submit(AskSubmitInfo askSubmitInfo) {
        mRootView.showLoading();
        // A null or empty attachment list skips the upload and posts straight away.
        if (askSubmitInfo.getAttachmentInfo() == null || askSubmitInfo.getAttachmentInfo().size() == 0) {
            submitHttp(askSubmitInfo);
            return;
        }
        // Each attachment value is taken as a local file path, and the files keep the attachments'
        // order.
        ArrayList<File> files = new ArrayList<>();
        for (AttachmentInfo attachmentInfo : askSubmitInfo.getAttachmentInfo()) {
            files.add(new File(attachmentInfo.getAttachment()));
        }
        UploadFileManager.uploadFiles(files, new UploadFileManager.UploadFileListener() {
            @Override
            public void onSuccess(UploadFileResult result) {

            }

            @Override
            public void onMultiSuccess(UploadFilesResult uploadFilesResult) {
                // A null data list means the upload produced nothing usable, so the server's
                // message is shown and nothing is submitted.
                if (uploadFilesResult.getData() != null) {
                    // Builds one new entry per uploaded file from the server's URL, name, type and
                    // media id; for example, two local photos become two entries that hold remote
                    // URLs instead of device paths.
                    ArrayList<AttachmentInfo> atcts = new ArrayList<>();
                    for (UploadFileData uploadFileData : uploadFilesResult.getData()) {
                        AttachmentInfo attachmentInfo = new AttachmentInfo();
                        attachmentInfo.setAttachment(uploadFileData.getFile_url());
                        attachmentInfo.setFileName(uploadFileData.getFileName());
                        attachmentInfo.setFileType(uploadFileData.getFileType());
                        attachmentInfo.setMediaId(uploadFileData.getMediaInfoId());
                        atcts.add(attachmentInfo);
                    }
                    // Overwrites the caller's local-path list, so a later retry with this object
                    // would send the uploaded entries rather than the files.
                    askSubmitInfo.setAttachmentInfo(atcts);
                    submitHttp(askSubmitInfo);
                } else {
                    mRootView.hideLoading();
                    mRootView.showMessage(uploadFilesResult.getMsg());
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                // Any upload exception ends the flow here without submitting, and it shows a fixed
                // message rather than the exception text.
                mRootView.hideLoading();
                mRootView.showMessage("上传图片失败");
            }
        });

    }

    private void submitHttp(AskSubmitInfo askSubmitInfo) {
        // bindToLifecycle ties the subscription to the view, so a result that arrives after the
        // view is gone is not delivered.
        mModel.submitInfo(askSubmitInfo)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<AskSubmitResult>() {
                    @Override
                    public void onNext(AskSubmitResult o) {
                        mRootView.hideLoading();
                        mRootView.onSubmitResult(o);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage(mApplication.getResources().getString(R.string.net_error_message));
                    }
                });
    }


}
