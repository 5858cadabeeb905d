package com.garlevel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.garlevel.tools.PublicValue;
import com.garlevel.tools.ShareTools;
import com.garlevel.zslj.other.BrowserActivity;

/**
 * A live (直播) page: extras liveid, title and createtime; the page is the server's showLive.do,
 * with a share button.
 */
public class LiveDetileActivity extends BrowserActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button share = new Button(this);
		share.setText("分享");
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ShareTools().Sharelive(false, null, LiveDetileActivity.this, getIntent().getIntExtra("liveid", 0),
						getIntent().getStringExtra("title"), "");
			}
		});
		bar.addView(share);
	}

	@Override
	protected String titleExtra() {
		return "title";
	}

	@Override
	protected String pageUrl() {
		return PublicValue.BASEURL + "showLive.do?liveid=" + getIntent().getIntExtra("liveid", 0);
	}
}
