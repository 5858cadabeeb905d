package com.garlevel.sjdb;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.garlevel.tools.Tools;

/**
 * About the app: its name and version.
 */
public class AboutUsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("关于我们");
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		text.setText(getString(R.string.app_name) + "\n版本 " + Tools.getVision(this));
		setContentView(text);
	}
}
