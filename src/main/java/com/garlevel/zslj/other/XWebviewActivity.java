package com.garlevel.zslj.other;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.garlevel.tools.ShareTools;

/**
 * A link news item's page: extras url, title, shareimg and isshow (1: a share button).
 */
public class XWebviewActivity extends BrowserActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getIntExtra("isshow", 0) == 1) {
			Button share = new Button(this);
			share.setText("分享");
			share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new ShareTools().showSharelive(false, null, XWebviewActivity.this, getIntent().getStringExtra("title"),
							getIntent().getStringExtra("shareimg"), getIntent().getStringExtra("url"));
				}
			});
			bar.addView(share);
		}
	}

	@Override
	protected String titleExtra() {
		return "title";
	}
}
