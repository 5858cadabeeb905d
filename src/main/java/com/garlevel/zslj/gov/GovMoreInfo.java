/*
 * Hosts a WebView that renders a bundled HTML page from the app's assets with JavaScript enabled.
 * The page calls back through an object registered as "jsObj": brows opens a URL in
 * BrowserActivity, and goback closes this activity. Links followed inside the page are logged and
 * loaded by the WebView itself.
 */
package com.garlevel.zslj.gov;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garlevel.sjdb.R;
import com.garlevel.zslj.other.BrowserActivity;

public class GovMoreInfo extends Activity {
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gov_more_info);
        webview = (WebView) findViewById(R.id.webview);
        initWebView();
        // Returning true consumes long presses, so the WebView's default long-press handling does
        // not run.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        try {
            //启用支持Javascript的功能 
            WebSettings settings = webview.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDefaultTextEncodingName("UTF-8");
            ///加载html
            webview.loadUrl("file:///android_asset/detail/gov_more.html");
            //添加js交互接口类，并起别名 jsObj
            webview.addJavascriptInterface(new JSInterface(), "jsObj");
            webview.setWebViewClient(new xWebViewClientent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private class xWebViewClientent extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("webviewtest", "shouldOverrideUrlLoading: " + url);
            // Returning false lets the WebView load the URL in place instead of handing it to
            // another app.
            return false;
        }
    }

    private class JSInterface {
        @JavascriptInterface
        //js 交互的时候必须加上这个注解
        public void brows(String url) {
            // The URL passed in by the page goes to BrowserActivity as "url", with an empty
            // "wbName".
            Intent intent = new Intent(GovMoreInfo.this, BrowserActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("wbName","");
            startActivity(intent);
        }

        @JavascriptInterface
        public void goback() {
            GovMoreInfo.this.finish();
        }

    }
}
