/*
 * Submits a reply form. If the form names a local attachment path, the file is uploaded first, the
 * path is replaced with the returned remote URL, and the form is then sent through the model.
 * Otherwise the form is sent directly. The loading indicator is shown once at the start and hidden
 * when the submit returns or when either step fails.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.bean.UploadFileResult;
import com.ixvatro.commonbusiness.bean.UploadFilesResult;
import com.ixvatro.commonbusiness.utils.UploadFileManager;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.gov.bean.GovSubmitDT;
import com.ixvatro.gov.bean.GovSubmitInfo;
import com.ixvatro.gov.mvp.contract.GovStepReplyInfoContract;

import java.io.File;

import javax.inject.Inject;

@ActivityScope
public class GovStepReplyInfoPresenter extends BasePresenter<GovStepReplyInfoContract.Model, GovStepReplyInfoContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public GovStepReplyInfoPresenter(GovStepReplyInfoContract.Model model, GovStepReplyInfoContract.View rootView) {
        super(model, rootView);
    }

    public void submit(GovSubmitInfo info) {
        mRootView.showLoading();
        // TextUtils.isEmpty treats both null and "" as empty, so either value skips the upload.
        if (TextUtils.isEmpty(info.getAttachment())) {
            submitHttp(info);
        } else {
            // Upload the attachment first, then submit with its remote URL
            UploadFileManager.uploadFile(new File(info.getAttachment()), new UploadFileManager.UploadFileListener() {
                @Override
                public void onSuccess(UploadFileResult result) {
                    // If the upload result or its data is null, the local path stays in the form
                    // and the submit still runs.
                    if (result != null && result.getData() != null) {
                        info.setAttachment(result.getData().getFile_url());
                    }
                    submitHttp(info);
                }

                @Override
                public void onMultiSuccess(UploadFilesResult result) {

                }

                @Override
                public void onFail(Throwable e) {
                    mRootView.hideLoading();
                    mRootView.showMessage("");
                }
            });
        }
    }

    /**
     * Final step shared by both paths. On success the view receives the data held inside
     * GovSubmitDT, and on error the numeric code is shown as text.
     */
    private void submitHttp(GovSubmitInfo info) {
        mModel.submit(info)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<GovSubmitDT>() {
                    @Override
                    public void onNext(GovSubmitDT result) {
                        mRootView.hideLoading();
                        mRootView.onSubmitResult(result.getData());
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.showMessage(errorCode + "");
                    }
                });
    }
}
