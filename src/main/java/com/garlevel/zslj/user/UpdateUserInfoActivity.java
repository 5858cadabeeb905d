package com.garlevel.zslj.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevel.domain.Member;
import com.garlevel.tools.Tools;

/**
 * The logged-in member's information, and logging out.
 */
public class UpdateUserInfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("个人信息");
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		Member member = Tools.getUserInfo(this);
		TextView info = new TextView(this);
		info.setText(member == null ? "未登录" : "用户名：" + member.getMemcode() + "\n昵称：" + member.getNickname());
		root.addView(info);
		Button logout = new Button(this);
		logout.setText("退出登录");
		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tools.cleanUserInfo(UpdateUserInfoActivity.this);
				finish();
			}
		});
		root.addView(logout);
		setContentView(root);
	}
}
