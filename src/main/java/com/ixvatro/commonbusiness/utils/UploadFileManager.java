/*
 * Uploads files as multipart form data through a Retrofit service from Api.getDefault, with each
 * request composed to run on an IO thread and deliver on the main thread. uploadFile and
 * uploadFiles subscribe themselves and forward results to an UploadFileListener, while the video
 * variants return the Observable for the caller to subscribe. Every part is named "file" and
 * carries the file's own name.
 */
package com.ixvatro.commonbusiness.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonbusiness.bean.UploadFileResult;
import com.ixvatro.commonbusiness.bean.UploadFilesResult;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public class UploadFileManager {

    private static final String UPLOAD_DATA_PARAM = "file";

    private static String getMediaType(File file) {
        // Maps the file extension to a MIME type, such as photo.jpg to image/jpeg; an unknown or
        // missing extension falls back to multipart/form-data.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()));
        if (TextUtils.isEmpty(type)) {
            type = "multipart/form-data";
        }
        MLog.s("getMediaType=" + type);
        return type;
    }

    /**
     * The annotations carry absolute URLs, which Retrofit uses in place of the base URL.
     */
    interface ApiService {
        @Multipart
        @POST("http://upload.example:7001/api/upload/file")
        Observable<UploadFileResult> uploadFile(@Part MultipartBody.Part file);

        /**
         * Sends a prebuilt MultipartBody whole as the body, so its own boundary content type goes
         * with it.
         */
        @POST("http://upload.example:7001/api/upload/files")
        Observable<UploadFilesResult> uploadFiles(@Body MultipartBody file);
    }

    public interface UploadFileListener {
        void onSuccess(UploadFileResult uploadFileResult);

        void onFail(Throwable throwable);

        void onMultiSuccess(UploadFilesResult results);

    }

    public static void uploadFile(File file, UploadFileListener listener) {
        Observable<UploadFileResult> observable = getUploadFileObservable(file);
        observable.subscribe(new RxObserver<UploadFileResult>() {
            @Override
            public void onNext(UploadFileResult uploadFileResult) {
                if (listener != null) {
                    listener.onSuccess(uploadFileResult);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (listener != null) {
                    // Only an int code arrives here, so the listener receives null instead of a
                    // Throwable.
                    listener.onFail(null);
                }
            }
        });
    }

    public static void uploadFiles(ArrayList<File> files, UploadFileListener listener) {
        Observable<UploadFilesResult> observable = getUploadFileObservable(files);
        observable.subscribe(new RxObserver<UploadFilesResult>() {
            @Override
            public void onNext(UploadFilesResult uploadFilesResult) {
                if (listener != null) {
                    // Batch results go to onMultiSuccess, not onSuccess.
                    listener.onMultiSuccess(uploadFilesResult);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (listener != null) {
                    listener.onFail(null);
                }
            }
        });
    }

    private static Observable<UploadFileResult> getUploadFileObservable(File file) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse(getMediaType(file)), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData(UPLOAD_DATA_PARAM, file.getName(), requestFile);
        return Api.getDefault(ApiService.class)
                .uploadFile(body)
                .compose(RxSchedulers.io_Main());
    }

    private static Observable<UploadFilesResult> getUploadFileObservable(ArrayList<File> files) {
        // With an empty list no part is added, and OkHttp's build() throws IllegalStateException.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);//表单类型
        for (File file : files) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse(getMediaType(file)), file);
            // Repeated parts share the name "file", so the server receives several values for one
            // field.
            builder.addFormDataPart(UPLOAD_DATA_PARAM, file.getName(), requestFile);
        }
        return Api.getDefault(ApiService.class)
                .uploadFiles(builder.build())
                .compose(RxSchedulers.io_Main());
    }

    /**
     * 上传视频
     */
    public static Observable<UploadFileResult> getUploadVideoFileObservable(File file) {
        // Always labelled multipart/form-data whatever the extension, unlike getMediaType.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData(UPLOAD_DATA_PARAM, file.getName(), requestFile);
        return Api.getDefault(ApiService.class)
                .uploadFile(body)
                .compose(RxSchedulers.io_Main());
    }

    /**
     * 上传视频，并回调上传进度
     */
    public static Observable<UploadFileResult> getUploadVideoFileObservable(File file, UploadCallbacks uploadCallbacks) {
        // Wrapping the file in ProgressRequestBody reports a percentage to uploadCallbacks on the
        // main thread as bytes are written.
        ProgressRequestBody requestBody =
                new ProgressRequestBody(file, "multipart/form-data", uploadCallbacks);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData(UPLOAD_DATA_PARAM, file.getName(), requestBody);
        // Nothing is sent until the caller subscribes to the returned Observable.
        return Api.getDefault(ApiService.class)
                .uploadFile(body)
                .compose(RxSchedulers.io_Main());
    }

}
