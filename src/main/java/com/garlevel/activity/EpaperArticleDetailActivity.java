package com.garlevel.activity;

import android.os.Bundle;

import com.garlevel.tools.PublicValue;
import com.garlevel.zslj.other.BrowserActivity;

/**
 * An e-paper article: extras aid and paperName; the page is the server's
 * lookHtmlFromTemplet.do?aid=. The open one is PublicValue.sactivity.
 */
public class EpaperArticleDetailActivity extends BrowserActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("电子报");
		PublicValue.sactivity = this;
	}

	@Override
	protected void onDestroy() {
		if (PublicValue.sactivity == this)
			PublicValue.sactivity = null;
		super.onDestroy();
	}

	@Override
	protected String pageUrl() {
		return PublicValue.BASEURL + "lookHtmlFromTemplet.do?aid=" + getIntent().getIntExtra("aid", 0);
	}
}
