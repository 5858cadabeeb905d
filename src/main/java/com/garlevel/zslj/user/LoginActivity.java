package com.garlevel.zslj.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garlevel.UI.MyDialog;
import com.garlevel.dataserver.UserServer;
import com.garlevel.domain.Member;
import com.garlevel.tools.PublicValue;

/**
 * The old login screen: login name and password; links to registration and to finding a
 * password. A successful login keeps the member (PublicValue.USER and the preferences) and closes
 * the screen with RESULT_OK.
 */
public class LoginActivity extends Activity {
	EditText loginName;
	EditText password;
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("登录");
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad);
		loginName = new EditText(this);
		loginName.setHint("用户名");
		root.addView(loginName);
		password = new EditText(this);
		password.setHint("密码");
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		root.addView(password);
		root.addView(button("登录", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		}));
		root.addView(button("注册", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LoginActivity.this, UserRegistActivity.class));
				finish();
			}
		}));
		root.addView(button("找回密码", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LoginActivity.this, FindPasswordActivity.class));
			}
		}));
		setContentView(root);
	}

	private Button button(String text, View.OnClickListener listener) {
		Button b = new Button(this);
		b.setText(text);
		b.setOnClickListener(listener);
		return b;
	}

	private void login() {
		final String name = loginName.getText().toString().trim();
		final String pwd = password.getText().toString().trim();
		if (name.length() == 0 || pwd.length() == 0) {
			Toast.makeText(this, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
			return;
		}
		dialog = MyDialog.createLoadingDialog(this, "正在登录……");
		dialog.show();
		new AsyncTask<Object, Object, Member>() {
			@Override
			protected Member doInBackground(Object... params) {
				return new UserServer().userLogin(name, pwd, LoginActivity.this);
			}

			@Override
			protected void onPostExecute(Member member) {
				dialog.cancel();
				if (member == null) {
					Toast.makeText(LoginActivity.this, "登录失败，用户名或密码错误", Toast.LENGTH_SHORT).show();
					return;
				}
				PublicValue.USER = member;
				Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
				setResult(RESULT_OK);
				finish();
			}
		}.execute();
	}
}
