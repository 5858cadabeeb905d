package com.garlevel.zslj.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garlevel.sjdb.R;
import com.garlevel.tools.Tools;

/**
 * The user agreement (assets/deal.txt), on the agreement page's layout; its confirm closes it.
 */
public class DealActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_dealview);
		((TextView) findViewById(R.id.head_title)).setText("用户协议");
		((TextView) findViewById(R.id.tv_content)).setText(Tools.getFromAssets("deal.txt", this));
		findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
