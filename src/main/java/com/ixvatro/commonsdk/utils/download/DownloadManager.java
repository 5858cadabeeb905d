/*
 * Downloads a URL to a file on an AsyncTask, using a lazily created singleton client. The client
 * is built from the app component's OkHttpClient and passed through ProgressManager, so that
 * progress listeners registered by URL receive response progress. A listener is registered before
 * the request and removed in the finally block after every outcome. The file goes to the given
 * directory, or to a download folder under the app cache directory when none is given. Its name
 * comes from the caller or is guessed from the URL. The callback only reports success; failures
 * only reach printStackTrace.
 */
package com.ixvatro.commonsdk.utils.download;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.ArmsUtils;
import com.ixvatro.commonsdk.utils.download.progress.ProgressListener;
import com.ixvatro.commonsdk.utils.download.progress.ProgressManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

public class DownloadManager {
    /**
     * Created lazily by getInstance.
     */
    private static DownloadManager manager;

    private AppComponent appComponent;
    private OkHttpClient okHttpClient;


    public static DownloadManager getInstance() {
        // Checks for null again inside the lock, so two threads that both pass the first check
        // still create only one instance.
        if (manager == null) {
            synchronized (DownloadManager.class) {
                if (manager == null) {
                    manager = new DownloadManager();
                }
            }
        }
        return manager;
    }

    private DownloadManager() {
        // Reads the app component from BaseApplication's context, so the first getInstance call
        // depends on that context being available.
        appComponent = ArmsUtils.obtainAppComponentFromContext(BaseApplication.getContext());
        // Builds a separate client from the shared client's builder, with ProgressManager's hooks
        // added so that responses report progress.
        okHttpClient = ProgressManager.getInstance().with(appComponent.okHttpClient().newBuilder()).build();
    }


    /**
     * 下载文件（默认保存在应用缓存目录的download文件夹下）
     *
     * @param url              下载地址
     * @param fileName         文件名 如果传空或null 则自动解析
     * @param progressListener 进度监听
     * @param callBack         下载结果回调
     */
    public void downloadFile(String url, String fileName, ProgressListener progressListener, final DownloadCallBack callBack) {
        // An empty filePath selects the default cache download folder.
        downloadFile(url, "", fileName, progressListener, callBack);
    }


    /**
     * 下载文件（默认保存在应用缓存目录的download文件夹下）
     *
     * @param url              下载地址
     * @param filePath         存储路径 传空或null为默认路径
     * @param fileName         文件名 如果传空或null 则自动解析
     * @param progressListener 进度监听
     * @param callBack         下载结果回调
     */
    public void downloadFile(String url, String filePath, String fileName, ProgressListener progressListener, final DownloadCallBack callBack) {
        if (progressListener != null) {
            // Registered before the request starts, under the exact url string, so the listener
            // sees progress from the first bytes.
            ProgressManager.getInstance().addResponseListener(url, progressListener);
        }
        String finalFileName;
        if (TextUtils.isEmpty(fileName)) {
            // URLUtil.guessFileName works from the URL alone here, because no content disposition
            // and no MIME type are passed.
            finalFileName = URLUtil.guessFileName(url, null, null);
        } else {
            finalFileName = fileName;
        }
        final Request request = new Request.Builder().url(url).build();
        // downloadFile returns at once. callBack.onSuccess runs inside doInBackground, so it is
        // called on the background thread, not the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                InputStream is = null;
                BufferedSource source = null;
                BufferedSink sink = null;
                try {
                    Response response = okHttpClient.newCall(request).execute();
                    // A non-2xx response closes the body and throws to the catch below, so the
                    // callback is not called.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("Unexpected response code " + response.code());
                    }
                    is = response.body().byteStream();
                    File file;
                    if (TextUtils.isEmpty(filePath)) {
                        // Default location is the app cache directory, then download, then the
                        // file name.
                        file = new File(appComponent.cacheFile(), "download/" + finalFileName);
                    } else {
                        file = new File(filePath, finalFileName);
                    }
                    // The result of mkdirs is not checked. If it fails, the error appears when
                    // Okio.sink opens the file. An existing file with the same name is
                    // overwritten.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }

                    Sink mSink = Okio.sink(file);
                    sink = Okio.buffer(mSink);
                    Source mSource = Okio.source(is);
                    source = Okio.buffer(mSource);

                    // Copies the whole body; an HTTP error status never reaches this point.
                    sink.writeAll(source);
                    if (callBack != null) {
                        callBack.onSuccess(file.getAbsolutePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block runs on success and on failure, so the progress listener
                    // is always unregistered.
                    if (progressListener != null) {
                        ProgressManager.getInstance().removeResponseListener(url, progressListener);
                    }
                    // Closing the buffered sink writes its remaining bytes to the file. Each close
                    // is guarded separately, so one failure does not skip the others.
                    if (sink != null) {
                        try {
                            sink.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (source != null) {
                        try {
                            source.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute();
    }


    /**
     * Declares only a success method, so a caller learns of a failure only by never receiving this
     * call.
     */
    public interface DownloadCallBack {
        /**
         * 下载成功回调
         *
         * @param absolutePath 文件的存放路径
         */
        void onSuccess(String absolutePath);
    }


}
