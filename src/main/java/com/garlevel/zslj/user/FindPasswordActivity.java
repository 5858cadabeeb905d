/*
 * Lets the user request a password recovery by login name and email. Click checks that both fields
 * are filled in, stores them in the activity's fields, shows a loading dialog and starts a
 * SubmitThread. The worker reads those stored values, calls the server, and posts a Message with
 * what 1 and a "ret"/"msg" Bundle to MyHandler. MyHandler then closes the dialog and shows the
 * server's message. The getResources override keeps text at the default font scale.
 */
package com.garlevel.zslj.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garlevel.UI.MyDialog;
import com.garlevel.dataserver.UserServer;
import com.garlevel.sjdb.R;
import com.garlevel.tools.StringTools;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordActivity extends Activity {
	/**
	 * Created at the end of onCreate; SubmitThread posts through it so the dialog and toast are
	 * handled on the main thread, not on the worker.
	 */
	Handler handler;
	Button backBtn, submitBtn;
	EditText loginName, email;// 登录名，邮箱
	// 获取输入框的值
	String loginNameValue, emailValue;
	/**
	 * Shown by the submit click before the worker starts, and cancelled only by MyHandler when the
	 * worker's message arrives.
	 */
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		findView();
		addEvent();
		
		handler = new MyHandler(); 
	}

	private void findView() {
		backBtn = (Button) findViewById(R.id.back);
		submitBtn = (Button) findViewById(R.id.submit);

		loginName = (EditText) findViewById(R.id.loginName);
		email = (EditText) findViewById(R.id.email);
	}

	private void addEvent() {
		backBtn.setOnClickListener(new Click());
		submitBtn.setOnClickListener(new Click());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (newConfig.fontScale != 1) // 非默认值
			getResources();
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		// Any non-default scale, for example 1.3, is reset to the default so layouts keep their
		// designed text size whatever the system font setting is.
		if (res.getConfiguration().fontScale != 1) {// 非默认值
			Configuration newConfig = new Configuration();
			newConfig.setToDefaults();// 设置默认
			res.updateConfiguration(newConfig, res.getDisplayMetrics());
		}
		return res;
	}

	// 点击事件
		private class Click implements View.OnClickListener {
			@Override
			public void onClick(View v) {
				// 判断点击的是哪个按钮
				if (v == backBtn) {
					finish();
				}
				else if(v == submitBtn){
					//获取输入框中的值
					loginNameValue = loginName.getText().toString();
					emailValue = email.getText().toString();
					// An empty field stops the submit before the dialog is created, so no request
					// is sent.
					if(loginNameValue == null || "".equals(loginNameValue)){
						Toast.makeText(getApplicationContext(), "请输入登录名", Toast.LENGTH_SHORT).show();
						return;
					}
					if(emailValue == null || "".equals(emailValue)){
						Toast.makeText(getApplicationContext(), "请输入邮箱", Toast.LENGTH_SHORT).show();
						return;
					}
					dialog = MyDialog.createLoadingDialog(FindPasswordActivity.this, "数据提交中...");
					dialog.show();
					Thread t = new Thread(new SubmitThread());
					t.start();
				}
			}

		}
		
		class SubmitThread implements Runnable{
			@Override
			public void run() {
				UserServer server = new UserServer();
				Message msg = new Message();
				msg.what = 1;
				Bundle data = new Bundle();
				msg.setData(data);
				
				// The login name is URL-encoded as UTF-8 and the email is sent unencoded; both
				// values come from the fields set by the click, not from the views.
				String str = server.findPwd(StringTools.URLEncoding(loginNameValue, StringTools.UTF8), emailValue);
				try {
					JSONObject j = new JSONObject(str);
					data.putInt("ret", j.getInt("ret"));
					data.putString("msg", j.getString("msg"));
				} catch (JSONException e) {
					// A reply that cannot be parsed becomes ret 0 with a busy message, so the
					// message is still sent and the dialog still closes.
					data.putInt("ret", 0);
					data.putString("msg", "系统繁忙");
					e.printStackTrace();
				}
				
				handler.sendMessage(msg);
			}
		}
		
		class MyHandler extends Handler{
			@Override
			public void handleMessage(Message msg) {
				Bundle data = msg.getData();
				// The toast shows the server's msg whether ret was success or failure; ret itself
				// is not checked here.
				if(msg.what == 1){
					dialog.cancel();
					Toast.makeText(FindPasswordActivity.this, data.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		}
}
