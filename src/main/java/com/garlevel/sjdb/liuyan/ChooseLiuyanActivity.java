/*
 * Lets the user pick one of three images; each stores 1, 2 or 3 in the static
 * PublicValue.personType and then opens LiuyanMenuActivity.
 */
package com.garlevel.sjdb.liuyan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.garlevel.sjdb.R;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.ScreenAdapter;

public class ChooseLiuyanActivity extends Activity implements View.OnClickListener{

	ImageView iv_1,iv_2,iv_3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_liuyan);
		iv_1 = (ImageView)findViewById(R.id.iv_1);
		iv_2 = (ImageView)findViewById(R.id.iv_2);
		iv_3 = (ImageView)findViewById(R.id.iv_3);
		iv_1.setOnClickListener(this);
		iv_2.setOnClickListener(this);
		iv_3.setOnClickListener(this);
		ScreenAdapter.adaptScreen(this);
	}
	@Override
	public void onClick(View v) {
		// The chosen type travels through the shared static field, not the intent, so it must be
		// set before startActivity; the intent carries no extras.
		if(v == iv_1){
			Intent intent = goToLiuyanMenu();
			PublicValue.personType = 1;
			startActivity(intent);
		}else if(v == iv_2){
			Intent intent = goToLiuyanMenu();
			PublicValue.personType = 2;
			startActivity(intent);
		}else if(v == iv_3){
			Intent intent = goToLiuyanMenu();
			PublicValue.personType = 3;
			startActivity(intent);
		}
	}
	/**
	 * Builds the plain intent that all three branches share; they differ only in the personType
	 * they store.
	 */
	@NonNull
	private Intent goToLiuyanMenu() {
		return new Intent(this, LiuyanMenuActivity.class);
	}
}
