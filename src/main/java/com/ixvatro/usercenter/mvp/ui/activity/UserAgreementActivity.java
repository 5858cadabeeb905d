/*
 * Displays one of four fixed web documents, chosen by the "key" intent extra, in a WebView set up
 * for JavaScript, zoom, storage and caching. Each link goes to SchemeRouter first, and only links
 * it does not handle load in the view. Downloads go to an external browsable activity, and SSL
 * errors cancel the load. Back steps through the web history before closing the screen. initView
 * must run before initData, because initData loads into mWeb.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.pdweb.SchemeRouter;
import com.ixvatro.usercenter.R;

@Route(path = "/usercenter/agreement")
public class UserAgreementActivity extends BaseToolBarActivity {
    /**
     * Assigned in initView; back checks it for null in case it runs before that.
     */
    private WebView mWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mWeb = findViewById(R.id.web);
        WebSettings webSetting = mWeb.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // 允许JS自动打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true); // 设置可以访问文件
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSetting.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSetting.setAppCacheEnabled(true); // 设置appCache可用
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true); // 开启定位
        // Removes the app cache size limit, so it grows without bound.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        // 在UA后追加客户端标识
        webSetting.setUserAgentString(webSetting.getUserAgentString()+";hljrb_Android;ltxw_android");
        webSetting.setAppCacheEnabled(true);//开启H5(APPCache)存储功能
        // getDir creates the directory if it is missing; mode 0 is MODE_PRIVATE, so only this app
        // can read it.
        String cachePath = this.getDir("cache", 0).getPath();//设置缓存路径
        webSetting.setAppCachePath(cachePath);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//5.0以上开启混合模式加载
        }

        // The cache mode is set once, when the view is built. A page opened offline prefers any
        // cached copy, and reconnecting later does not switch it back to no-cache.
        if (NetworkUtils.isNetConnected(this)){//如果网络已经连接
            webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        }else{//如果没有网络
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先加载缓存
        }
        mWeb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                MLog.s("shouldOverrideUrlLoading url=" + url);
                if (!TextUtils.isEmpty(url) && webView != null) {
                    boolean f = SchemeRouter.router(webView.getContext(), url, false);
                    if (f) {
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(webView, url);
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                // Passes every request through unchanged; no response is substituted.
                return super.shouldInterceptRequest(webView, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });
        mWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                // The URL is opened with ACTION_VIEW and the mime type and other download details
                // are ignored; if no activity can handle it, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing or unrecognised key loads nothing and leaves the title unset, so the screen
        // stays blank.
        String key=getIntent().getStringExtra("key");
        if("agreement".equals(key)){
            toolBarDelegate.setTitleText("用户协议");
            mWeb.loadUrl("http://h5.portal.example/useragreement.html");
        }else if("privacy".equals(key)){
            toolBarDelegate.setTitleText("隐私政策");
            mWeb.loadUrl("http://h5.portal.example/privacy.html");

        }else if("contentagree".equals(key)){
            toolBarDelegate.setTitleText("内容开放平台服务协议");
            mWeb.loadUrl("http://h5.portal.example/contentagree.html");

        }else if("askprivacy".equals(key)){
            toolBarDelegate.setTitleText("管理条例·隐私权保护");
            mWeb.loadUrl("http://h5.portal.example/askprivacy.html");

        }
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void back() {
        // Lets the web history be undone page by page, and closes the screen only once nothing is
        // left to go back to.
        if(mWeb!=null&&mWeb.canGoBack()){
            mWeb.goBack();
        }else{
            super.back();
        }
    }
}
