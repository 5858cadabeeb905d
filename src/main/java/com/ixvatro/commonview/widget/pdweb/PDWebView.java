/*
 * Wraps a com.tencent.smtt WebView in a FrameLayout and configures it once at construction:
 * JavaScript, zoom, caching, user agent and a download hand-off. Callers load content through
 * loadUrl or loadDataWithBaseURL, which install default PDWebChromeClient and PDWebViewClient
 * instances on first use and pass them the ProgressBar set earlier. The host must forward
 * lifecycle, back-key and activity-result events to onResume, onPause, handleBack and
 * onActivityResult, and call destroy when done. Long-press image saving is opt-in and either opens
 * a picture viewer route or writes the image into a public Pictures subfolder. A static clearCache
 * wipes cookies and the engine's on-disk data.
 */
package com.ixvatro.commonview.widget.pdweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.ArmsUtils;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonsdk.imgaEngine.Strategy.BitmapUtils;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.FilePermissionUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.R;
import com.ixvatro.router.RouterHelper;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

import zenmero.premission.PermissionCallback;

/**
 * The inner WebView is the only child added here; any ProgressBar is owned and laid out by the
 * caller.
 */
public class PDWebView extends FrameLayout {

    /**
     * Set in init and set to null by destroy; only onResume, onPause and handleBack check for that
     * null, so other methods must not be called after destroy.
     */
    private WebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * Null until setWebChromeClient runs, either explicitly or lazily from loadUrl or
     * loadDataWithBaseURL.
     */
    private PDWebChromeClient mPdWebChromeClient;

    private PDWebViewClient mPdWebViewClient;
    /**
     * Kept only so onActivityResult can forward results to the bridge last registered through
     * addJavascriptInterface.
     */
    private INativeBridge mINativeBridge;


    public PDWebView(@NonNull Context context) {
        this(context, null);
    }

    public PDWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The WebView is built from this view's context, so a PDWebChromeClient default and the
     * long-press casts to Activity need that context to be an Activity.
     */
    private void init(){
        mWebView = new WebView(getContext());
        addView(mWebView , new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initSetting();
    }

    /**
     * 初始化 webview 设置
     */
    @SuppressLint({"SetJavaScriptEnabled","JavascriptInterface"})
    private void initSetting(){

        // 关闭webview的debug功能
        WebView.setWebContentsDebuggingEnabled(false);
        // All settings below apply to the single inner WebView and are not reapplied later;
        // setCacheMode, setNoCacheMode and setSupportZoom change them afterwards.
        WebSettings webSetting = mWebView.getSettings();
        // 让WebView能够执行javaScript
        webSetting.setJavaScriptEnabled(true);

        // 允许js自动打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置可以访问文件
        webSetting.setAllowFileAccess(true);

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局

        // 设置支持缩放
        webSetting.setSupportZoom(true);

        // 设置显示缩放按钮
        webSetting.setBuiltInZoomControls(true);
        // Built-in zoom stays on for pinch gestures while the on-screen zoom buttons are hidden.
        webSetting.setDisplayZoomControls(false);

        // 设置宽度值
        webSetting.setUseWideViewPort(true);

        webSetting.setSupportMultipleWindows(true);

        // webview加载入屏幕比例
        webSetting.setLoadWithOverviewMode(true);

        webSetting.setAppCacheEnabled(true);//启用html5缓存
        webSetting.setDomStorageEnabled(true);// 启用localStorage缓存
        webSetting.setGeolocationEnabled(true);// 启用定位
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);// 设置Application Cache缓存的最大容量
        webSetting.setPluginState(WebSettings.PluginState.ON);

        String ua = webSetting.getUserAgentString();
        // Appends two fixed tokens to the engine's default user agent, e.g.
        // "<default>;hljrb_Android;ltxw_android", which pages can read from the user agent string.
        webSetting.setUserAgentString(ua+";hljrb_Android;ltxw_android");

        //下面实际开启缓存
        webSetting.setAppCacheEnabled(true);//启用html5缓存
        // Context.getDir creates the folder if needed and prefixes the name with "app_", so the
        // application cache lives in a private "app_cache" directory under the app data folder.
        String cacheDirectoryPath = getContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSetting.setAppCachePath(cacheDirectoryPath); // 设置应用缓存的路径

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
            // blocking all of them; the constant comes from the platform WebSettings and is only
            // applied on Lollipop and later.
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        //WebView缓存优化策略   简单的说就是  如果当前网络可用，则直接走网络，无网络则获取缓存
        if (NetworkUtils.isNetConnected(getContext())) {
            // Connectivity is checked once, at construction; a later change in network state does
            // not switch the mode unless setCacheMode or setNoCacheMode is called.
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT); //根据cache-control决定是否从网络上取数据
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 没网，则从本地获取，即离线模式
        }



        // The extension object is absent when the engine runs without its own core, so it is read
        // and checked before use.
        if (mWebView.getX5WebViewExtension() != null) {
            /** 禁用滚动条*/
            mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }
        // These two calls act on the FrameLayout itself, not on the inner WebView.
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        // Downloads are never handled in-app: the URL is wrapped in a browsable VIEW intent and
        // started, leaving the choice of app to the system; the mime type and length arguments are
        // ignored.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                getContext().startActivity(intent);
            }
        });

        // Logs both the SDK version compiled in and the engine version installed on the device,
        // which can differ.
        MLog.s("PDWebView:getTbsSdkVersion="+QbSdk.getTbsSdkVersion());
        MLog.s("PDWebView:getTbsVersion="+QbSdk.getTbsVersion(getContext()));
    }

    /**
     * Default clients are installed lazily so callers can set their own before the first load; the
     * default chrome client is skipped when the context is not an Activity, leaving
     * mPdWebChromeClient null.
     */
    public void loadUrl(String url){
        if(mPdWebChromeClient == null && getContext() instanceof Activity){
            // 设置默认的 WebChromeClient
            setWebChromeClient(new PDWebChromeClient((Activity) getContext()));
        }
        if(mPdWebViewClient == null){
            // 设置默认的 WebViewClient
            setWebViewClient(new PDWebViewClient());
        }

        mWebView.loadUrl(url);
    }

    /**
     * Applies the same lazy default-client setup as loadUrl before loading the given markup.
     */
    public void loadDataWithBaseURL(@Nullable String baseUrl, String data, @Nullable String mimeType, @Nullable String encoding, @Nullable String historyUrl) {
        if(mPdWebChromeClient == null && getContext() instanceof Activity){
            // 设置默认的 WebChromeClient
            setWebChromeClient(new PDWebChromeClient((Activity) getContext()));
        }
        if(mPdWebViewClient == null){
            // 设置默认的 WebViewClient
            setWebViewClient(new PDWebViewClient());
        }

        mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void reload() {
        mWebView.reload();
    }

    /**
     * Overrides the mode chosen from connectivity in initSetting; takes a WebSettings cache-mode
     * constant.
     */
    public void setCacheMode(int mode){
        mWebView.getSettings().setCacheMode(mode);
    }

    /**
     * 设置js调用java
     */
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(INativeBridge bridge, String jsName){
        // Registers the bridge under jsName so page scripts can call it, and remembers it for
        // activity-result forwarding.
        mINativeBridge = bridge;
        mWebView.addJavascriptInterface(bridge , jsName);
    }

    /**
     * The current mProgressBar is passed at this moment, so setProgressBar must be called first; a
     * bar set later is not seen by this client.
     */
    public void setWebChromeClient(PDWebChromeClient webChromeClient) {
        mPdWebChromeClient = webChromeClient;
        mPdWebChromeClient.setProgressBar(mProgressBar);
        mWebView.setWebChromeClient(webChromeClient);
    }

    /**
     * Same ordering rule as setWebChromeClient: the progress bar is captured when the client is
     * set.
     */
    public void setWebViewClient(PDWebViewClient webViewClient) {
        mPdWebViewClient = webViewClient;
        mPdWebViewClient.setProgressBar(mProgressBar);
        mWebView.setWebViewClient(webViewClient);
    }

    /**
     * Enabling mirrors initSetting, keeping on-screen zoom buttons hidden; disabling turns off
     * both zoom support and gestures.
     */
    public void setSupportZoom(boolean isSupport){
        if(isSupport){
            // 设置支持缩放
            mWebView.getSettings().setSupportZoom(true);
            // 设置显示缩放按钮
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setDisplayZoomControls(false);
        }else{
            mWebView.getSettings().setSupportZoom(false);
            mWebView.getSettings().setBuiltInZoomControls(false);
        }
    }

    /**
     * Like the construction-time choice, but bypasses the cache entirely while online; offline it
     * still falls back to cached content.
     */
    public void setNoCacheMode(){
        if (NetworkUtils.isNetConnected(getContext())) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    /**
     * Only stored here; it reaches the clients when they are set, which for defaults is the first
     * load call.
     */
    public void setProgressBar(ProgressBar pb) {
        mProgressBar = pb;
    }

    public WebView getWebView(){
        return mWebView;
    }

    public void onResume(){
        if(mWebView != null){
            mWebView.onResume();
        }
    }

    public void onPause(){
        if(mWebView != null){
            mWebView.onPause();
        }
    }

    /**
     * Teardown order: clear the fullscreen video container, detach from the parent, blank the
     * page, stop loading, drop the clients, then destroy. Any exception is printed and swallowed,
     * so mWebView may stay non-null if a step throws.
     */
    public void destroy() {
        try{
            if(mPdWebChromeClient != null && mPdWebChromeClient.getVideoFullView() != null) {
                mPdWebChromeClient.getVideoFullView().removeAllViews();
            }
            if (mWebView != null) {
                ViewGroup viewGroup = (ViewGroup) mWebView.getParent();
                if(viewGroup != null){
                    viewGroup.removeView(mWebView);
                }
                mWebView.removeAllViews();
                // Loads an empty page first so the current page's content is replaced before the
                // engine is destroyed.
                mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                mWebView.stopLoading();
                mWebView.setWebChromeClient(null);
                mWebView.setWebViewClient(null);
                mWebView.destroy();
                // Nulling the field turns later onResume, onPause and handleBack calls into
                // no-ops.
                mWebView = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 处理返回键，如果webview可 以返回，则返回上一级，否则返回false
     *
     * @return 是否消费了返回键
     */
    public boolean handleBack() {
        // A fullscreen custom view, such as a video, is closed before history is considered, so
        // one back press leaves fullscreen and the next goes back a page.
        if(mPdWebChromeClient != null && mPdWebChromeClient.inCustomView()){
            mPdWebChromeClient.onHideCustomView();
            return true;
        }
        if (mWebView!=null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /**
     * The chooser callback is handed over on every call; PDWebFileChooserUtil decides from
     * requestCode whether the result belongs to it. The bridge then also receives the same result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(mPdWebChromeClient != null ){
            PDWebFileChooserUtil.onShowFileChooserResult(requestCode, resultCode, data, mPdWebChromeClient.getFilePathCallback());
        }
        if(this.mINativeBridge != null){
            this.mINativeBridge.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Static so it can run without a view; on Lollipop and later cookies are removed
     * asynchronously with no callback, while older versions remove them and sync through
     * CookieSyncManager.
     */
    public static void clearCache(Context context){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().removeAllCookies(null);
            } else {

                CookieSyncManager.createInstance(context);
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }

            // getCacheDir().getParent() is the app data folder, so these resolve to its
            // "app_x5webview" and "app_webview" subfolders, where the two engines keep their data.
            File parentFile = new File(context.getCacheDir().getParent()+"/app_x5webview");
            File parentFile2 = new File(context.getCacheDir().getParent()+"/app_webview");
            // Passing the current time as the cutoff means nearly every existing file qualifies
            // for deletion.
            clearCacheFolder(parentFile, System.currentTimeMillis());
            clearCacheFolder(parentFile2, System.currentTimeMillis());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Recursively deletes entries under dir last modified before time and returns how many
     * deletions succeeded; dir itself is never deleted, and any exception stops the walk and
     * returns the count so far.
     */
    private static int clearCacheFolder(File dir, long time) {
        int deletedFiles = 0;
        if (dir!= null) {
            try {
                if (dir.isDirectory()) {
                    for (File child:dir.listFiles()) {
                        // Children are cleared first because File.delete only succeeds on an empty
                        // directory; a subfolder is then removed if it too is older than the
                        // cutoff.
                        if (child.isDirectory()) {
                            deletedFiles += clearCacheFolder(child, time);
                        }
                        if (child.lastModified() < time) {
                            if (child.delete()) {
                                deletedFiles++;
                            }
                        }
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }

    /**
     * 设置是否可以保存图片
     */
    @SuppressLint("ShowToast")
    public void setSupportLongPressSaveImage() {
        // Replaces any long-click listener on the inner WebView; returning true consumes the
        // press, false lets the engine handle it.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                //根据WebView.HitTestResult结果的type判断长按的是什么
                final com.tencent.smtt.sdk.WebView.HitTestResult result = mWebView.getHitTestResult();
                if (null == result) {
                    return false;
                }
                final int type = result.getType();
                if (type == com.tencent.smtt.sdk.WebView.HitTestResult.IMAGE_TYPE ||
                        type == com.tencent.smtt.sdk.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    final String url = result.getExtra();
                    // Only http, https and inline "data:image/" sources get the menu; any other
                    // image URL falls through to the default long-press behaviour.
                    if (url == null || !(URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url) || url.startsWith("data:image/"))) {
                        return false;
                    }
                    AlertDialog.Builder builder1 =
                            new AlertDialog.Builder(getContext());
                    // Item index is the which value: 0 opens the picture viewer, 1 saves to the
                    // device.
                    final String[] items= {"查看大图", "保存到手机"};
                    builder1.setItems(items, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Inline images have no URL to open or download, so they are first
                            // decoded to a Bitmap and written to a file; decode failure is
                            // ignored.
                            if(url.startsWith("data:image/")){
                                // Timestamp-based name, e.g. "1700000000000.png"; the name is
                                // shared by both actions and always saved as PNG.
                                final String fileName = System.currentTimeMillis() + ".png";
                                final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                                BitmapUtils.base642ToBitmap(url, new BitmapUtils.BitmapCallBck() {
                                    @Override
                                    public void onSuccess(final Bitmap bitmap) {
                                        if(which == 0){
                                            String imagePath = new File(getContext().getExternalCacheDir(), "websave/" + fileName).getAbsolutePath();
                                            BitmapUtils.saveBitmap(bitmap, compressFormat, imagePath);
                                            ArrayList<String> imagePathList = new ArrayList<>();
                                            imagePathList.add(Uri.fromFile(new File(imagePath)).toString());
                                            Bundle bundle = new Bundle();
                                            bundle.putStringArrayList("media_list", imagePathList);
                                            bundle.putInt("cur_index", 0);
                                            RouterHelper.open(getContext() , "/detail/picture" , RouterHelper.ANIM_FADE , bundle);
                                        }else if(which == 1){
                                            // Saving to the public folder needs storage
                                            // permission, requested through the host Activity;
                                            // denial only shows a toast.
                                            FilePermissionUtils.requestStorageNeedPermissions((Activity) getContext(), new PermissionCallback(){
                                                @Override
                                                public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                                    String imagePath = getDownloadDir() + "/" + fileName;
                                                    boolean fb = BitmapUtils.saveBitmap(bitmap,compressFormat,imagePath);
                                                    if(fb){
                                                        // The media-scan broadcast makes the new file show
                                                        // up in gallery apps; it is only sent when
                                                        // saveBitmap reports success.
                                                        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(new File(imagePath))));
                                                        ToastUtils.makeText(getContext(), "图片已保存到 " + getDownloadDir(), Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                                    ToastUtils.showLong(getContext(), "您未开启权限,无法访问相册哟!");
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onFailed() {
                                    }
                                });
                            }else{
                                // Remote images are passed to the viewer by their original URL,
                                // with no local copy.
                                if(which == 0){
                                    ArrayList<String> imagePathList = new ArrayList<>();
                                    imagePathList.add(url);
                                    Bundle bundle = new Bundle();
                                    bundle.putStringArrayList("media_list", imagePathList);
                                    bundle.putInt("cur_index", 0);
                                    RouterHelper.open(getContext() , "/detail/picture" , RouterHelper.ANIM_FADE , bundle);
                                }else if(which == 1){
                                    FilePermissionUtils.requestStorageNeedPermissions((Activity) getContext(), new PermissionCallback(){
                                        @Override
                                        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                            // Runs only after permission is granted, and
                                            // downloadImage itself rechecks connectivity.
                                            downloadImage(url);
                                        }

                                        @Override
                                        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                            ToastUtils.showLong(getContext(), "您未开启权限,无法访问相册哟!");
                                        }
                                    });
                                }
                            }
                        }
                    });
                    builder1.show();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Public Pictures folder plus the app name, e.g. ".../Pictures/MyApp"; the folder is created
     * on demand by downloadImage.
     */
    String getDownloadDir() {
        String downloadDir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).getPath() + File.separator + CommonUtils.getAppName(getContext());
        return downloadDir;
    }

    /**
     * 保存图片
     */
    void downloadImage(final String downloadUrl) {
        // Fails fast with a toast when offline instead of starting the background task.
        if (!NetworkUtils.isNetConnected(getContext())) {
            ToastUtils.showShort(getContext(), R.string.net_error_message);
            return;
        }
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                Boolean isSuccess = true;
                // Reuses the application's shared OkHttpClient from its app component rather than
                // building a new one.
                OkHttpClient okhttpClient = ArmsUtils.obtainAppComponentFromContext(BaseApplication.getContext()).okHttpClient();
                BufferedSink sink = null;
                BufferedSource source = null;
                InputStream inputstream = null;
                try {
                    Request request = new Request.Builder().url(downloadUrl).build();
                    // execute() blocks, which is allowed here because doInBackground runs off the
                    // main thread.
                    Response response = okhttpClient.newCall(request).execute();
                    inputstream = response.body().byteStream();
                    String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("."));
                    if (TextUtils.isEmpty(fileName)) {
                        fileName = System.currentTimeMillis() + ".png";
                    } else {
                        fileName = System.currentTimeMillis() + "." + fileName;
                    }
                    File file = new File(getDownloadDir(), fileName);
                    // Creates the app-named Pictures subfolder on first save.
                    if (!file.getParentFile().exists())
                        file.getParentFile().mkdirs();
                    Sink output = Okio.sink(file);
                    sink = Okio.buffer(output);
                    Source input = Okio.source(inputstream);
                    source = Okio.buffer(input);
                    // Streams the whole response body to the file through Okio buffers without
                    // holding it in memory.
                    sink.writeAll(source);

                    //更新相册
                    getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(file)));

                } catch (Exception e) {
                    // Any failure, from the request to the file write, makes the result false,
                    // which suppresses the success toast.
                    isSuccess = false;
                    e.printStackTrace();
                } finally {
                    // Each stream is closed separately so a failure closing one still lets the
                    // others close.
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
                    if (inputstream != null) {
                        try {
                            inputstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return isSuccess;
            }

            @Override
            protected void onPostExecute(Boolean isSuccess) {
                super.onPostExecute(isSuccess);
                // onPostExecute runs on the main thread, so the toast can be shown here; failures
                // show nothing.
                if (isSuccess) {
                    ToastUtils.makeText(getContext(), "图片已保存到 " + getDownloadDir(), Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
