/*
 * A tab page that shows one web page in a web view, taking the address from its "url" argument.
 * initView wires the progress bar, a page client, a chrome client and a script bridge, then starts
 * the load. When a page finishes loading while the device is offline, the empty view switches to
 * error mode, and its refresh action reloads the page after 500 ms. The web view follows the
 * fragment's resume and pause and is destroyed and set to null with the view, so every later use
 * checks it for null first.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.common.CommonConstant;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.pdweb.INativeBridge;
import com.ixvatro.commonview.widget.pdweb.PDWebChromeClient;
import com.ixvatro.commonview.widget.pdweb.PDWebView;
import com.ixvatro.commonview.widget.pdweb.PDWebViewClient;
import com.ixvatro.news.R;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebView;

public class ChannelWebViewFagment extends BaseViewFragment{

    /**
     * Assigned in initView and set to null in onDestroyView, so the lifecycle callbacks and the
     * delayed reload must test it before use.
     */
    private PDWebView webView;
    private ProgressBar progressBar = null;
    private String mUrl;
    private PDEmptyView emptyView;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initView(View mRootView) {
        progressBar = mRootView.findViewById(R.id.internal_progress);
        webView = mRootView.findViewById(R.id.webview);
        // ChannnelNewsFragment's adapter supplies this from a channel's redirect URL.
        mUrl = getArguments().getString("url");
        emptyView = mRootView.findViewById(R.id.emptyView);
        //进度条的设置
        webView.setProgressBar(progressBar);
        //webview监听设置
        webView.setWebViewClient(new PDWebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Load status is not checked here; the error state depends only on connectivity
                // when loading ends, so an offline finish shows the error and any online finish
                // hides the empty view.
                if(!NetworkUtils.isNetConnected(mContext)){
                    setWebPageError();
                }else{
                    if(emptyView != null){
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
        });
        webView.setWebChromeClient(new PDWebChromeClient(getActivity()){
            @Override
            public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissionsCallback geolocationPermissionsCallback) {
                // The prompt is passed to the parent client's handling only when
                // CommonConstant.BASE_APP is false; otherwise the request is dropped here.
                if(!CommonConstant.BASE_APP){
                    super.onGeolocationPermissionsShowPrompt(s, geolocationPermissionsCallback);
                }
            }
        });
        // Page script reaches the bridge through the global name jsobj, and only methods marked
        // with JavascriptInterface, here voiceRead, can be called from script.
        webView.addJavascriptInterface(new JSNativeBridge(), "jsobj");
        // Loading starts only after both clients are set, so even the first page's finish event
        // reaches the custom client.
        webView.loadUrl(mUrl);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.channel_webview;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if(webView != null){
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(webView != null){
            webView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // The view is hidden before it is destroyed, and any exception from destroy is caught, so
        // super.onDestroyView still runs.
        try{
            if(webView != null){
                webView.setVisibility(View.GONE);
                webView.destroy();
                // After this, onResume, onPause and a pending reload all see null and do nothing.
                webView = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    class JSNativeBridge implements INativeBridge {

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {

        }

        @JavascriptInterface
        public void voiceRead(String json){

        }
    }

    /**
     * webview 加载失败
     */
    private void setWebPageError(){
        // If the layout has no empty view, a failed page shows no error state and offers no retry.
        if(emptyView != null){
            emptyView.setErrorMode();
            emptyView.setOnRefreshListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The reload is posted 500 ms later on the main handler, and the view may be
                    // destroyed within that time, so the runnable checks it for null again.
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(webView != null){
                                webView.reload();
                            }
                        }
                    }, 500L);
                }
            });
        }
    }
}
