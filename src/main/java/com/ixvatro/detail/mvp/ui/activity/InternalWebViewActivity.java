/*
 * Hosts an in-app web page at the "/detail/link" route and loads the URL passed in the "url" extra
 * inside a toolbar frame. The URL is stored before base setup runs, so the toolbar share button
 * and initView both use it. Web client callbacks track a load error for that URL, show the close
 * button once the page history goes back, and capture the page title for sharing. A JavaScript
 * bridge named "jsobj" handles logout, share and helpForScore calls. uploadVideo compresses large
 * videos and then uploads the video and a thumbnail frame at the same time, and passes the
 * resulting URLs back to the page. The upload subscription and compression task are shared fields
 * that back and onDestroy cancel.
 */
package com.ixvatro.detail.mvp.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.bean.UploadFileResult;
import com.ixvatro.commonbusiness.utils.UploadCallbacks;
import com.ixvatro.commonbusiness.utils.UploadFileManager;
import com.ixvatro.commonsdk.utils.FileCache;
import com.ixvatro.commonsdk.utils.FileUtils;
import com.ixvatro.commonsdk.utils.FormetFile;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.uploadnetspeed.UploadNetSpeedTimer;
import com.ixvatro.commonview.base.BaseStatusBarActivity;
import com.ixvatro.commonview.base.IToollBar;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.CirclePercentView;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.pdweb.PDWebChromeClient;
import com.ixvatro.commonview.widget.pdweb.PDWebView;
import com.ixvatro.commonview.widget.pdweb.PDWebViewClient;
import com.ixvatro.commonview.widget.pdweb.SchemeRouter;
import com.ixvatro.detail.R;
import com.ixvatro.detail.mvp.ui.activity.newdetail.NativeBridge;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.share.ShareDialog;
import com.ixvatro.share.ShareParams;
import com.tencent.smtt.sdk.WebView;
import com.vincent.videocompressor.VideoCompress;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

@Route(path = "/detail/link")
public class InternalWebViewActivity extends BaseStatusBarActivity implements IToollBar, UploadNetSpeedTimer.SpeedCallback {
    private PDWebView webView = null;
    private PDEmptyView errorView = null;
    private ProgressBar progressBar = null;
    /**
     * Set only when the main URL itself fails to load. onPageFinished reads it and clears it, so
     * one failure shows the error view for one finished load.
     */
    private boolean isReceiveError = false;
    /**
     * Title used for sharing. It comes from the "title" extra or the page title, and falls back to
     * the app name when a share starts with it empty.
     */
    private String defaultTitle = "";
    private TextView refreshView;
    private TextView shareView;
    private String refresh;
    public ToolBarDelegate toolBarDelegate;
    private ImageView mMore;
    private NativeBridge nativeBridge;
    private TextView mClose;
    private FrameLayout mFlLoading;
    private CirclePercentView mCpUpload;
    private TextView mTvState;
    private UploadNetSpeedTimer mUploadNetSpeedTimer;
    private String innerWebLink;
    /**
     * Running compression task. It is kept so back and onDestroy can cancel it while the loading
     * overlay is up.
     */
    private VideoCompress.VideoCompressTask mVideoCompressTask;
    /**
     * Formatted size of the file being uploaded, set in uploadAll and reused by every onSpeed
     * update.
     */
    private String compressFileSize;
    /**
     * Subscription of the current upload, stored in onSubscribe so it can be disposed from back or
     * onDestroy.
     */
    private Disposable mDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_internal_webview;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }


    @Override
    public boolean useToolBar() {
        return true;
    }

    @Override
    public void onSpeed(String speed) {
        // Speed callback from mUploadNetSpeedTimer. It redraws the status line with the size
        // captured in uploadAll, for example "…当前文件12.5MB" plus the new speed.
        mTvState.setText("正在上传中，当前文件" + compressFileSize + "\n上传速度" + speed);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so that any setup reached from the base onCreate already
        // sees the URL.
        this.innerWebLink = getIntent().getStringExtra("url");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {
        mClose = delegate.getLeftTextView();
        mClose.setText("关闭");
        mClose.setVisibility(View.GONE);
        // showMore defaults to true. refresh is still stored when the method returns early here.
        boolean showMore = getIntent().getBooleanExtra("showMore", true);
        refresh = getIntent().getStringExtra("refresh");
        if (!showMore) {
            return;
        }
        boolean showShareButton = true;
        if (!TextUtils.isEmpty(innerWebLink)) {
            // A link such as "…?hideAppShare=1" suppresses the share button. Any other value, or
            // no parameter at all, keeps it.
            Uri uri = Uri.parse(innerWebLink);
            String hideAppShare = uri.getQueryParameter("hideAppShare");
            if ("1".equals(hideAppShare)) {
                showShareButton = false;
            }
        }
        if (showShareButton) {
            mMore = new ImageView(this);
            mMore.setImageResource(R.drawable.btn_nav_more);
            mMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareDialog shareDialog = new ShareDialog(mContext);
                    // The fallback is written back into defaultTitle. After that, onReceivedTitle
                    // may still replace it, because it treats the app name as not yet set.
                    if (TextUtils.isEmpty(defaultTitle)) {
                        defaultTitle = getResources().getString(R.string.app_name);
                    }
                    shareDialog.setParams(new ShareParams.Builder()
                            .setTitle(defaultTitle)
                            .setUrl(innerWebLink).build());
                    shareDialog.show();
                }
            });
            delegate.setActionView(mMore);
        }
    }

    /**
     * Same share dialog as the toolbar button. The helpForScore bridge call uses it, and it works
     * even when the button was never created.
     */
    private void shareDialog() {
        ShareDialog shareDialog = new ShareDialog(mContext);
        if (TextUtils.isEmpty(defaultTitle)) {
            defaultTitle = getResources().getString(R.string.app_name);
        }
        shareDialog.setParams(new ShareParams.Builder()
                .setTitle(defaultTitle)
                .setUrl(innerWebLink).build());
        shareDialog.show();
    }

    @Override
    public void setContentView(int layoutResID) {
        // With a toolbar, the delegate inflates the layout and initToolbar runs at once. This is
        // why toolBarDelegate is already set when initView later sets the title.
        if (useToolBar()) {
            this.toolBarDelegate = new ToolBarDelegate();
            this.toolBarDelegate.attachToActivity(this, layoutResID);
            initToolbar(toolBarDelegate);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // When SchemeRouter handles the link itself, finish() is requested. The rest of this
        // method still runs in the same call.
        if (SchemeRouter.router(this, innerWebLink, false)) {
            finish();
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        progressBar = findViewById(R.id.internal_progress);
        mTvState = findViewById(R.id.tv_state);
        errorView = findViewById(R.id.internal_error_view);
        mFlLoading = findViewById(R.id.fl_loading);
        FrameLayout frame = findViewById(R.id.frame);
        webView = new PDWebView(this);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Replaces the toolbar's left view captured in initToolbar with the close view from the
        // layout. Its click calls the base back directly, which skips the web-history handling in
        // this class's back().
        mClose = findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InternalWebViewActivity.super.back();
            }
        });
        mCpUpload = (CirclePercentView) findViewById(R.id.cp_upload);
        mUploadNetSpeedTimer = new UploadNetSpeedTimer(this);
        mUploadNetSpeedTimer.setOnSpeedListener(this);
        webView.setProgressBar(progressBar);
        webView.setWebViewClient(new PDWebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only a failure of the main URL marks the page as failed. Errors on sub-resources
                // or on pages navigated to later are ignored here.
                if (failingUrl.equals(innerWebLink)) {
                    isReceiveError = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 此方法将在url进行加载完成后执行
                try {
                    // The close button shows only when the history index is at least 1. For
                    // example, the first page is at index 0, so the button stays invisible; after
                    // one link click the index is 1 and the button shows.
                    if (view != null && view.copyBackForwardList() != null
                            && view.copyBackForwardList().getCurrentIndex() >= 1) {
                        mClose.setVisibility(View.VISIBLE);
                    } else {
                        mClose.setVisibility(View.INVISIBLE);
                    }
                    // The flag is cleared before the error view is shown, so the next successful
                    // finish hides the error view again.
                    if (isReceiveError) {
                        isReceiveError = false;
                        setWebPageError();
                    } else {
                        errorView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        webView.setWebChromeClient(new PDWebChromeClient(this) {
            @Override
            public void onReceivedTitle(WebView webview, String title) {
                super.onReceivedTitle(webview, title);
                // A page title replaces defaultTitle only while defaultTitle is empty or still the
                // app-name fallback. An explicit "title" extra is therefore kept, and an empty
                // page title never overwrites anything.
                if (TextUtils.isEmpty(defaultTitle) || getResources().getString(R.string.app_name).equals(defaultTitle)) {
                    if (!TextUtils.isEmpty(title)) {
                        defaultTitle = title;
                    }
                }
            }
        });
        // A color value of 0 is fully transparent. Together with the translucent window format,
        // this lets the layout behind the web view show through.
        webView.getWebView().setBackgroundColor(0); // 设置背景色
        nativeBridge = new NativeBridge(this, webView);
        // The bridge is registered and its listeners attached before loadUrl, so scripts on the
        // first page can already reach "jsobj".
        webView.addJavascriptInterface(nativeBridge, "jsobj");
        setNativeBridge();
        webView.loadUrl(innerWebLink);
        String title = getIntent().getStringExtra("title");
        // The "title" extra sets both the toolbar text and the share title. Without it, the
        // toolbar keeps its own text and the page title fills defaultTitle.
        if (!TextUtils.isEmpty(title)) {
            toolBarDelegate.setTitleText(title);
            defaultTitle = title;
        }
        webView.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getWebView().getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        webView.setSupportLongPressSaveImage();
    }

    private void setNativeBridge() {
        // Each name is a method the page can invoke through the bridge. data is the raw string the
        // page sends.
        nativeBridge.registerInvokerListener("logout", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                RouterDataManager.doMineMethod(mContext, "exitAll", null);
            }
        });
        nativeBridge.registerInvokerListener("share", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // Ignored when no data arrives or when the share button was never created, either
                // because showMore was false or because of hideAppShare=1.
                if (TextUtils.isEmpty(data) || mMore == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // "1" hides shareView, "2" shows it, and any other value, including a missing
                    // key, hides both shareView and refreshView.
                    String share = jsonObject.optString("share");
                    if ("1".equals(share)) {
                        shareView.setVisibility(View.GONE);
                    } else if ("2".equals(share)) {
                        shareView.setVisibility(View.VISIBLE);

                    } else {
                        refreshView.setVisibility(View.GONE);
                        shareView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        nativeBridge.registerInvokerListener("helpForScore", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                shareDialog();
            }
        });
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void back() {
        try {
            // When the web view reports that it handled back, any upload in progress is cancelled
            // and the overlay is hidden. Only when it does not handle back does the activity's own
            // back run.
            if (webView != null && webView.handleBack()) {
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                if (mVideoCompressTask != null && !mVideoCompressTask.isCancelled()) {
                    // cancel(true) stops the compression and resetSource is then called on the
                    // task, matching the cleanup in onDestroy.
                    mVideoCompressTask.cancel(true);
                    mVideoCompressTask.resetSource();
                }
                flLoadingGone();
            } else {
                super.back();
            }
        } catch (Exception ignored) {

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            try {
                // Pending upload and compression are cancelled and the timer is stopped before the
                // web view is destroyed, all inside the webView null check.
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                if (mVideoCompressTask != null && !mVideoCompressTask.isCancelled()) {
                    mVideoCompressTask.cancel(true);
                    mVideoCompressTask.resetSource();
                }
                flLoadingGone();
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
            // Forwarded so the web view can receive results of pickers it started, such as file
            // choosers.
            webView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows the overlay and resets progress, then picks a route by size. The limit is
     * 1024*1024*100 = 104,857,600 bytes, so a 50 MB file uploads as it is and a 150 MB file is
     * compressed first.
     */
    public void uploadVideo(String path) {
        mFlLoading.setVisibility(View.VISIBLE);
        mCpUpload.setPercentage(0f);
        mTvState.setText("");
        final File videoFile = new File(path);
        if (videoFile.length() < 1024 * 1024 * 100) {// 小于100M直接上传
            uploadAll(path, false);
        } else {
            // Decimal mode is on only while compressing. uploadAll turns it off again.
            mCpUpload.setDecimalFlag(true);
            mTvState.setText("视频正在生成中，请稍后");
            // The compressed copy goes to the app-specific Movies directory. Its name is "VID_"
            // plus a timestamp such as 20240101_120000 formatted with the system locale, then
            // ".mp4".
            File movies = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale());
            String timeStamp = format.format(new Date());
            String destPath = new File(movies, "VID_" + timeStamp + ".mp4").getPath();
            mVideoCompressTask = VideoCompress.compressVideoLow(path, destPath, new VideoCompress.CompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess() {
                    mCpUpload.setPercentage(100f);
                    // The compressed file is used only if it exists and is larger than 1 MiB
                    // (1,048,576 bytes). Otherwise it is deleted and the original path is uploaded
                    // without deletion.
                    if (FileUtils.isFileExist(destPath)
                            && new File(destPath).length() > 1024 * 1024) {
                        uploadAll(destPath, true);
                    } else {
                        FileUtils.delFile(destPath);
                        uploadAll(path, false);
                    }
                }

                @Override
                public void onFail() {
                    // A failed compression still uploads the original file, with isCompross false
                    // so the user's file is kept.
                    uploadAll(path, false);
                }

                @Override
                public void onProgress(float percent) {
                    mCpUpload.setPercentage(percent);
                }
            });
        }


    }

    /**
     * Chooses which file of a picked media item to use. A cut-only item gives the cut path, any
     * compressed item gives the compress path, and otherwise the real path is used.
     */
    private String getMediaPath(LocalMedia media) {
        String path;
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getRealPath();
        }
        return path;

    }


    /**
     * result is the file to upload. isCompross marks it as a temporary compressed copy that
     * endUpload must delete.
     */
    private void uploadAll(final String result, final boolean isCompross) {
        mCpUpload.setDecimalFlag(false);
        mCpUpload.setPercentage(0f);
        // The speed timer drives onSpeed until flLoadingGone stops it.
        mUploadNetSpeedTimer.startSpeedTimer();

        final File compressFile = new File(result);
        // Captured before the upload starts so that every speed update shows the same size.
        compressFileSize = FormetFile.FormetFileSize(compressFile.length());
        mTvState.setText("正在上传中，当前文件" + compressFileSize + "\n上传速度0KB/s");
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                // The thumbnail is written on the io scheduler, because subscribeOn applies to
                // this create block.
                File file = saveFrame(result);
                emitter.onNext(file);
            }
        }).subscribeOn(Schedulers.io())
                .flatMap(new Function<File, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(File file) throws Exception {
                        // zip waits for both uploads and pairs the video result with the thumbnail
                        // result, then calls setVideoUrl once. If either upload fails, the stream
                        // ends in onError.
                        return Observable.zip(UploadFileManager
                                .getUploadVideoFileObservable(compressFile, new UploadCallbacks() {
                                    @Override
                                    public void onError() {

                                    }

                                    @Override
                                    public void onProgressUpdate(float percentage) {
                                        // Only the video upload reports progress, so the circle
                                        // follows the video and not the thumbnail.
                                        mCpUpload.setPercentage(percentage);
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                }), UploadFileManager.getUploadVideoFileObservable(file),
                                new BiFunction<UploadFileResult, UploadFileResult, Boolean>() {
                                    @Override
                                    public Boolean apply(UploadFileResult videoUploadFileResult,
                                                         UploadFileResult imgUploadFileResult) throws Exception {
                                        setVideoUrl(videoUploadFileResult, imgUploadFileResult);
                                        return true;
                                    }
                                });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so back and onDestroy can dispose the upload while it is still
                        // running.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Boolean o) {
                        // Success and failure both end with endUpload, so the temporary compressed
                        // file is deleted and the overlay hidden either way.
                        endUpload(isCompross, result);

                    }

                    @Override
                    public void onError(Throwable e) {
                        endUpload(isCompross, result);
                        ToastUtils.showShort(InternalWebViewActivity.this, R.string.net_error_message);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void endUpload(boolean isCompross, String result) {
        // The file is deleted only when it is the compressed copy. The user's original video is
        // never removed here.
        if (isCompross) {
            FileUtils.delFile(result);
        }
        flLoadingGone();
    }

    private void setVideoUrl(UploadFileResult videoUploadFileResult, UploadFileResult imgUploadFileResult) {
        String url = imgUploadFileResult.getData().getFile_url();
        String video = videoUploadFileResult.getData().getFile_url();
        String id = videoUploadFileResult.getData().getMediaInfoId();
        // Success requires a video URL, a thumbnail URL and a media id. If any of them is empty, a
        // failure toast is shown and nothing is sent to the page.
        if (!TextUtils.isEmpty(video) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(id)) {
            ToastUtils.showShort(InternalWebViewActivity.this, R.string.upload_video_success);
            flLoadingGone();
            if (webView != null) {
                // 参数按JS字符串转义后再拼接
                String javaScript = "javascript:window.appapi.setVideoUrl(" + JSONObject.quote(video) + ","
                        + JSONObject.quote(url) + "," + JSONObject.quote(id) + ")";
                // Calls window.appapi.setVideoUrl(video, thumbnail, id) in the current page.
                webView.loadUrl(javaScript);
            }
        } else {
            ToastUtils.showShort(InternalWebViewActivity.this, R.string.upload_video_failed);
        }
    }


    private void setWebPageError() {
        if (errorView != null) {
            // Switches the empty view to its error state and attaches a retry handler to it.
            errorView.setErrorMode();
            errorView.setOnRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is cleared before the reload so that only a new failure of the main
                    // URL shows the error again.
                    isReceiveError = false;
                    // Reloads after 500 ms through the main-thread handler. The null check guards
                    // the web view at that later time.
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (webView != null) {
                                webView.reload();
                            }
                        }
                    }, 500);
                }
            });
        }
    }


    private File saveFrame(String finalVideoPath) throws Exception {
        // Kind 1 is MediaStore's MINI_KIND thumbnail.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(finalVideoPath, 1);
        // A fixed file name, so each upload overwrites the previous frame.
        File file = new File(FileCache.getAFileDir("video_frame"), "video_frame_pic");
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        // When no thumbnail can be made, the file created by FileOutputStream is still returned,
        // and it may be empty.
        if (bitmap != null) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
            bitmap.recycle();
        }
        return file;

    }

    /**
     * Receives login-status events. Only a Boolean false updates the bridge's user info; true and
     * non-Boolean values are ignored.
     */
    @Subscriber(tag = "TAG_LOGIN_STATUS")
    public void loginOut(Object object) {
        if (object instanceof Boolean) {
            boolean login = (boolean) object;
            if (!login) {
                if (nativeBridge != null) {
                    nativeBridge.setSxrbUserInfo(false);
                }
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Hides the upload overlay and stops the speed timer. Both null checks allow it to run from
     * back or onDestroy even if initView never completed.
     */
    private void flLoadingGone() {
        if (mFlLoading != null) {
            mFlLoading.setVisibility(View.GONE);
        }
        if (mUploadNetSpeedTimer != null) {
            mUploadNetSpeedTimer.stopSpeedTimer();
        }
    }
    /**
     * Available only on API 24 and above, where the configuration holds a locale list. The first
     * entry is the preferred locale.
     */
    @TargetApi(24)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    private Locale getLocale(){
        Configuration config = getResources().getConfiguration();
        Locale sysLocale;
        // Chooses the locale-list API on API 24+ and the single locale field on older versions.
        // The result formats the compressed file's timestamp.
        if (Build.VERSION.SDK_INT >= 24) {
            sysLocale = getSystemLocale(config);
        } else {
            sysLocale = getSystemLocaleLegacy(config);
        }
        return sysLocale;
    }
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }
}
