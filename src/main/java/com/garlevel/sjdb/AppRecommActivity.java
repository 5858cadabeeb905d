/*
 * Shows an app recommendation page where a back button closes the activity and each of three rows
 * opens a fixed web page through an implicit view intent. One listener class is attached to all
 * four views, and it tells them apart by comparing the clicked view with the fields filled in
 * onCreate.
 */
package com.garlevel.sjdb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * 应用推荐页面
 */
public class AppRecommActivity extends Activity {
	Button app_recomm_back;
	RelativeLayout rl_zslj,rl_jbxw,rl_shb;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_recomm);
		app_recomm_back=(Button) findViewById(R.id.app_recomm_back);
		
		//增加雷点的超链接
		rl_zslj=(RelativeLayout)findViewById(R.id.rl_zslj);
		rl_jbxw=(RelativeLayout)findViewById(R.id.rl_jbxw);
		rl_shb=(RelativeLayout)findViewById(R.id.rl_shb);
		// Each view gets its own Click instance, but the class holds no state, so every instance
		// behaves the same.
		app_recomm_back.setOnClickListener(new Click());
		rl_zslj.setOnClickListener(new Click());
		rl_jbxw.setOnClickListener(new Click());
		rl_shb.setOnClickListener(new Click());
	}
	class Click implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Identity comparison works because the fields hold the exact view objects returned by
			// findViewById; a click from any other view matches no branch and does nothing.
			if(v==app_recomm_back){
				finish();
			}else if(v==rl_zslj){
				Intent intent=new Intent();
				// An implicit ACTION_VIEW with an http Uri lets the system pick a browser or
				// matching app; startActivity throws ActivityNotFoundException if nothing can
				// handle it.
				intent.setAction("android.intent.action.VIEW");
				Uri u=Uri.parse("http://soft.leidian.com/detail/index/soft_id/1914538");
				intent.setData(u);
				startActivity(intent);
			}else if(v==rl_jbxw){
				Intent intent=new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri u=Uri.parse("http://soft.leidian.com/detail/index/soft_id/1967628");
				intent.setData(u);
				startActivity(intent);
			}else if(v==rl_shb){
				Intent intent=new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri u=Uri.parse("http://soft.leidian.com/detail/index/soft_id/1922995");
				intent.setData(u);
				startActivity(intent);
			}
				
			}
			
		}
	}
