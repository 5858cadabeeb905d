package com.garlevel.zslj.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A web page in the app: extras url and wbName (the title). A bar on top goes back.
 */
public class BrowserActivity extends Activity {
	protected WebView webView;
	protected TextView titleView;
	protected LinearLayout bar;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		bar = new LinearLayout(this);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(Color.rgb(0xC6, 0x28, 0x28));
		Button back = new Button(this);
		back.setText("返回");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView.canGoBack())
					webView.goBack();
				else
					finish();
			}
		});
		bar.addView(back);
		titleView = new TextView(this);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(18);
		titleView.setText(getIntent().getStringExtra(titleExtra()));
		bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(bar);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		String url = pageUrl();
		if (url != null && url.length() > 0)
			webView.loadUrl(url);
	}

	/** The extra holding the title. */
	protected String titleExtra() {
		return "wbName";
	}

	/** The page to show. */
	protected String pageUrl() {
		return getIntent().getStringExtra("url");
	}
}
