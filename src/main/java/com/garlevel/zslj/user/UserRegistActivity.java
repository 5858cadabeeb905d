/*
 * Registers a new account and then logs the user in with the same credentials. Click routes the
 * buttons, and the register button runs validata before starting RegistTask. RegistTask sends the
 * form to the server and reduces the reply to -1, 0 or 1. Only 1 chains into LoginTask, which
 * stores the logged-in Member in PublicValue.USER and then closes this screen. Both tasks reuse
 * the single dialog field, and the getResources override pins the font scale to the default.
 */
package com.garlevel.zslj.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlevel.UI.MyDialog;
import com.garlevel.dataserver.UserServer;
import com.garlevel.domain.Member;
import com.garlevel.sjdb.R;
import com.garlevel.tools.MD5;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.Tools;
import com.garlevel.tools.ValidateTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注册界面
 */
public class UserRegistActivity extends Activity{
	Button loginButton,rigestButton;
	ImageView backButton;
	EditText loginName,rePassword,phone,userword,password, email, card_name;
	/**
	 * Shared loading dialog: RegistTask shows it and closes it before LoginTask replaces it with
	 * its own, so only one is open at a time.
	 */
	Dialog dialog;
	Handler handler;
	TextView textView_clause;
	CheckBox checkBox_clause;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_regist);
		backButton=(ImageView) findViewById(R.id.back);
		loginButton=(Button) findViewById(R.id.loginButton);
		loginName=(EditText) findViewById(R.id.loginName);
		password =(EditText) findViewById(R.id.password);
		rePassword =(EditText) findViewById(R.id.rePassword);
		phone=(EditText) findViewById(R.id.phone);
		rigestButton=(Button) findViewById(R.id.rigestButton);
		userword =(EditText) findViewById(R.id.userword);
		email =(EditText) findViewById(R.id.email);
		card_name =(EditText) findViewById(R.id.card_name);
		textView_clause=(TextView) findViewById(R.id.text_clause);
		checkBox_clause=(CheckBox) findViewById(R.id.checkBox_clause);

		backButton.setOnClickListener(new Click());
		loginButton.setOnClickListener(new Click());
		rigestButton.setOnClickListener(new Click());
		textView_clause.setOnClickListener(new Click());
	}
	/**
	 * One listener class serves all four clickable views and tells them apart by comparing the
	 * clicked view with the fields.
	 */
	class Click implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			if(v==backButton ){
				UserRegistActivity.this.finish();
			}else if(v==loginButton){
				Intent intent=new Intent(UserRegistActivity.this,LoginActivity.class);
				UserRegistActivity.this.startActivity(intent);
				UserRegistActivity.this.finish();
			}else if(v==rigestButton){
				// The task starts only when every check passes; each failing check has already
				// shown its own toast.
				if(validata())//验证输入项合法性
					new RegistTask().execute(100);
			}else if(v==textView_clause){
				UserRegistActivity.this.startActivity(
						new Intent(UserRegistActivity.this,DealActivity.class));
			}
		}
	}
	/**
	 * Checks run in order (agreement box, user name, password format, matching passwords) and stop
	 * at the first failure, so only one error toast appears; the email and card name fields are
	 * not checked here.
	 */
	private boolean validata(){
		//验证是否选中“我已阅读...”
		if(!checkBox_clause.isChecked()){
			Toast.makeText(UserRegistActivity.this, "请阅读并同意用户协议和隐私政策",Toast.LENGTH_SHORT).show();
			return false;
		}
		//验证密码
		String pass1 = password.getText().toString();
		String pass2 = rePassword.getText().toString();
		//验证用户名
		String username = loginName.getText().toString().trim();
		//推荐人用户名
		String parentus = userword.getText().toString().trim();
		if(!ValidateTools.userNameValidate(username)){
			Toast.makeText(getApplicationContext(), "用户名填写有误", Toast.LENGTH_LONG).show();
			return false;
		}
		if(!ValidateTools.passwordValidate(pass1)){
			Toast.makeText(getApplicationContext(), "密码由6-20位数字和字母组成", Toast.LENGTH_LONG).show();
			return false;
		}
		
		if(!pass1.equals(pass2)){
			Toast.makeText(getApplicationContext(), "两次密码不一致", Toast.LENGTH_LONG).show();
			return false;
		}
		if(parentus!=null && parentus.length()>0){
		}
		return true;
	}
	/**
	 * Posts the registration form and maps the reply to -1 (no usable reply), 0 (server refused)
	 * or 1 (registered).
	 */
	private class RegistTask extends AsyncTask<Object, Integer, Integer>{
		@Override
		protected void onPreExecute() {
			dialog = MyDialog.createLoadingDialog(UserRegistActivity.this, "正在注册，请稍后……");
			dialog.show();
		}
		@Override
		protected Integer doInBackground(Object... params){
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("memcode", loginName.getText().toString().trim());
			// The password is sent as an MD5 hash of the trimmed text, and the login name doubles
			// as the nickname.
			map.put("password", MD5.md5(password.getText().toString().trim()));
			map.put("email", email.getText().toString().trim());
			map.put("nickname", loginName.getText().toString().trim());
			map.put("photo", "");
			UserServer server  = new UserServer();
			String json = server.rigest(map);
			// Stays -1 when the reply is null, cannot be parsed, or has any other ret. For
			// example, ret 2 yields -1 and the network error toast.
			int ret = -1;
			if(json != null ){
				Tools.debugLog(json);
				try {
					JSONObject j = new JSONObject(json);
					if(j.getInt("ret")==0){
						ret = 0;
					}else if(j.getInt("ret")==1){
						ret = 1;
					}
					
				} catch (Exception e) {}
			}
			return ret;
		}
		@Override
		protected void onPostExecute(Integer result) {
			if(dialog != null && dialog.isShowing())
				dialog.cancel();
			switch (result) {
			case -1:
				Toast.makeText(getApplicationContext(), "亲，网络不给力啊！", Toast.LENGTH_SHORT).show();
				break;
			case 0:
				Toast.makeText(getApplicationContext(), "注册失败", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				//启动登录任务
				new LoginTask().execute(100);
				break;
			default:
				break;
			}
		}
		
	}
	private class LoginTask extends AsyncTask<Object, Integer, Integer>{
		@Override
		protected void onPreExecute() {
			dialog = MyDialog.createLoadingDialog(UserRegistActivity.this, "注册成功正在为您登录");
			dialog.show();
		}

		@Override
		protected Integer doInBackground(Object... params) {
			try {
				// Waits two seconds before logging in; an interrupt only prints the trace, and the
				// login still runs.
				Thread.sleep(2000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			UserServer server  = new UserServer();
			// Passes the trimmed plain password read from the views, not the MD5 value that
			// registration sent.
			Member member=server.userLogin(loginName.getText().toString().trim(), 
					password.getText().toString().trim(), UserRegistActivity.this);
			int ret = member==null?0:1;
			// Assigned even when login fails, so a failed login leaves PublicValue.USER null.
			PublicValue.USER = member;
			return ret;
		}
		@Override
		protected void onPostExecute(Integer result) {
			
			if(dialog!=null && dialog.isShowing())
				dialog.cancel();
			if(result>0 ){
				Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
				Intent intent=new Intent(UserRegistActivity.this,LoginActivity.class);
				UserRegistActivity.this.startActivity(intent);
			}
			// This screen closes in both cases; after a failure the login screen is opened first
			// so the user can retry there.
			UserRegistActivity.this.finish();
		}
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
		// Same font handling as in the other screens: any non-default scale is reset so text
		// ignores the system font size setting.
		if (res.getConfiguration().fontScale != 1) {// 非默认值
			Configuration newConfig = new Configuration();
			newConfig.setToDefaults();// 设置默认
			res.updateConfiguration(newConfig, res.getDisplayMetrics());
		}
		return res;
	}
	
}
