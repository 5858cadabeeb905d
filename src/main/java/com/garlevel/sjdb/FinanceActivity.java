/*
 * Shows a bundled HTML page in a WebView with JavaScript on and exposes a bridge named jsObj,
 * through which the page can open a link in BrowserActivity, open GovMoreInfo, or close this
 * screen. Closing goes through mHandler: goback posts message 0, and the inner Handler created in
 * onCreate finishes the activity on the main thread.
 */
package com.garlevel.sjdb;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.garlevel.base.BaseActivity;
import com.garlevel.zslj.gov.GovMoreInfo;
import com.garlevel.zslj.other.BrowserActivity;

public class FinanceActivity extends BaseActivity {
	ImageView rightMenuBackBtn ;  	//返回按钮
	WebView rightMenuWebView ;
	/**
	 * Typed as the inner Handler class below, which shadows android.os.Handler in this file.
	 */
	Handler mHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finance);
		rightMenuBackBtn = (ImageView) findViewById(R.id.finance_btn_back);
		mHandler = new Handler();
		rightMenuWebView = (WebView)findViewById(R.id
				.finance_webview);
		initWebView();
		// Returning true consumes every long press, so the WebView shows no long-press menu.
		rightMenuWebView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View arg0) {
				//屏蔽webview长按事件
				return true;
			}
		});			
		rightMenuBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		setNeedBackGesture(true); //加载该页面启用手势
	}
	
	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"}) 
	private void initWebView() {
		try {
			WebSettings webSettings = rightMenuWebView.getSettings();
			//支持javascript
			webSettings.setJavaScriptEnabled(true);
			//指定字符编码，不设置默认UNICODE
			webSettings.setDefaultTextEncodingName("UTF-8");
			//只加载本地的html文件
			rightMenuWebView.loadUrl("file:///android_asset/detail/gov.html");
			rightMenuWebView.addJavascriptInterface(new JSInterface(), "jsObj");
			rightMenuWebView.setWebViewClient(new xWebViewClientent());		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private class xWebViewClientent extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i("webviewtest", "shouldOverrideUrlLoading: "+url);
			return false;
		}
	}
	@SuppressLint("HandlerLeak")
	class Handler extends android.os.Handler {
		@Override
		public void handleMessage(Message msg) {
			// Only what 0 has an effect; any other message is ignored.
			if (0 == msg.what) {
				FinanceActivity.this.finish();
			}
		}
	}
	
	//JS调用方法
	private class JSInterface{
		@JavascriptInterface
		public void brows(String url){	//在浏览器页面打开链接
			Intent intent = new Intent(FinanceActivity.this,BrowserActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("wbName", "");
			startActivity(intent);
		}
		@JavascriptInterface
		public void goback(){	//触发返回事件
			// Bridge methods run on a WebView background thread, so finishing is posted to the
			// handler instead of being called directly.
			mHandler.sendEmptyMessage(0);
		}
		@JavascriptInterface
		public void more(){	//打开更多信息页面
			Intent intent = new Intent(FinanceActivity.this,GovMoreInfo.class);
			startActivity(intent);
		}
	}
}
