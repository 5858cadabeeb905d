/*
 * Submits a news tip, first uploading any attached files and storing the URLs they come back with
 * in the data before the final model call. The public submit turns each path into a File and
 * passes the list to UploadFileManager. On a multi-file success the URLs are joined with commas
 * into medias, and the private submit then sends the data through an Rx stream tied to the view
 * lifecycle. When there are no files, the private submit runs straight away.
 */
package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.bean.UploadFileData;
import com.ixvatro.commonbusiness.bean.UploadFileResult;
import com.ixvatro.commonbusiness.bean.UploadFilesResult;
import com.ixvatro.commonbusiness.utils.UploadFileManager;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.mine.bean.BrokeSubmitData;
import com.ixvatro.mine.mvp.contract.NewsbiaoLiaoContract;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 类 描 述：新闻标料 Presenter
 */
@ActivityScope
public class NewsbiaoLiaoPresenter extends BasePresenter<NewsbiaoLiaoContract.Model, NewsbiaoLiaoContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public NewsbiaoLiaoPresenter(NewsbiaoLiaoContract.Model model, NewsbiaoLiaoContract.View rootView) {
        super(model, rootView);
    }

    /**
     * A null or empty file list skips uploading entirely. Each path becomes a File with no check
     * that the file exists.
     */
    public void submit(BrokeSubmitData data, List<String> file){
        if (null != file && file.size() > 0){
            ArrayList<File> fileArrayList = new ArrayList<>();
            for (String f: file){
                fileArrayList.add(new File(f));
            }
            UploadFileManager.uploadFiles(fileArrayList, new UploadFileManager.UploadFileListener() {
                @Override
                public void onMultiSuccess(UploadFilesResult result) {
                    // If the result or its data list is null, the view gets onSubmitImageFailed
                    // and the tip is not submitted.
                    if (null != result && null != result.getData()){
                        List<UploadFileData> uploadFileData = result.getData();
                        // Places a comma between entries but none after the last: for URLs u1, u2
                        // and u3 the loop appends u1 "," u2 "," u3, giving "u1,u2,u3". An empty
                        // data list gives an empty string, and the tip is still submitted.
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < uploadFileData.size(); i++){
                            buffer.append(uploadFileData.get(i).getFile_url());
                            if (i != uploadFileData.size() - 1){
                                buffer.append(",");
                            }
                        }
                        data.setMedias(buffer.toString());
                        // Submission goes on only while mRootView is still non-null.
                        if (null != mRootView) submit(data);
                    } else {
                        if (null != mRootView) mRootView.onSubmitImageFailed();
                    }
                }

                @Override
                public void onSuccess(UploadFileResult result) {

                }

                @Override
                public void onFail(Throwable throwable) {
                    // An upload failure still submits the tip; medias keeps whatever value it had
                    // before this call.
                    if (null != mRootView) submit(data);
                }
            });
        } else {
            submit(data);
        }
    }

    /**
     * Loading starts when the stream is subscribed and ends in whichever callback fires, so the
     * view sees exactly one hide for each show.
     */
    private void submit(BrokeSubmitData data){
        mModel.submit(data)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mRootView.showLoading();
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        mRootView.hideLoading();
                        mRootView.onSubmitResult(result);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        // The error path passes an empty string to the view and drops errorCode.
                        mRootView.showMessage("");
                    }
                });
    }
}
