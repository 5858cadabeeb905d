/*
 * Runs the settings screen: push on or off, body font size, cache clearing, login or logout, and
 * checking for, downloading and installing a newer app version. One Click listener dispatches on
 * the clicked view. The version check runs on a GetVersion thread and reports through MyHandler as
 * message what 1, while a failed download reports as what 2. appPath is shared: GetVersion fills
 * it and downLoadApk reads it, so a download has a real URL only after a successful check. Push
 * and font choices are saved through SharedPreferencesTools and read back by initPage on creation.
 */
package com.garlevel.sjdb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.garlevel.dataserver.MainServer;
import com.garlevel.tools.DataCleanManager;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.SharedPreferencesTools;
import com.garlevel.tools.Tools;
import com.garlevel.zslj.user.LoginActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置页面
 */
public class ConfigActivity extends Activity {
	/**
	 * Counts taps on the version label; it goes back to 0 on every tenth tap.
	 */
	int visionClickNumber = 0;
	/**
	 * URL of the newest APK; stays empty until GetVersion parses a version reply.
	 */
	String appPath="";
	Button pushBtn;
	Button backBtn;
	Button textSize;
	Button cacheClear;
	TextView loginOutTxt;
	TextView checkOrDownVisionBtn;
	TextView vision;
	String lastVersion;
	String cacheSize;
	Handler handler;
	/**
	 * Current push state; initPage sets it from preferences and the push button flips it.
	 */
	boolean pushOpen = true;
	DataCleanManager manager=new DataCleanManager();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_config);
		// On recreation, user info is reloaded here before initPage reads PublicValue.USER to
		// choose between the login and logout labels.
		if(savedInstanceState!=null){
			PublicValue.USER=Tools.getUserInfo(this);
		}
		
		pushBtn = (Button)findViewById(R.id.pushBtn);
		backBtn = (Button)findViewById(R.id.back);
		loginOutTxt = (TextView)findViewById(R.id.loginOut);
		checkOrDownVisionBtn = (TextView)findViewById(R.id.check_down);
		vision = (TextView)findViewById(R.id.vision);
		vision.setText("当前版本：v "+Tools.getVision(ConfigActivity.this));
		cacheClear=(Button) findViewById(R.id.cacheClear);
		textSize=(Button) findViewById(R.id.textSize);
       
        // The external cache size is shown on the clear-cache button; on any exception the button
        // keeps its layout text.
        try {  
 		   cacheSize = manager.getCacheSize(this.getExternalCacheDir());  
 		   cacheClear.setText(cacheSize);  
        } catch (Exception e) {  
 		   e.printStackTrace();  
        }  
		addEvent();
		
		// handler must exist before a GetVersion or download thread posts to it; both are started
		// only from clicks, after onCreate has returned.
		handler = new MyHandler();
		
		initPage();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	private void addEvent(){
		pushBtn.setOnClickListener(new Click());
		backBtn.setOnClickListener(new Click());
		loginOutTxt.setOnClickListener(new Click());
		checkOrDownVisionBtn.setOnClickListener(new Click());
		vision.setOnClickListener(new Click());
		cacheClear.setOnClickListener(new Click());
		textSize.setOnClickListener(new Click());
	}
	private void initPage(){
		// The stored map holds the "name" label and "size" index written by setFontSize; a name
		// that can't be cast to String falls back to the middle label, and a missing map leaves
		// the layout text.
		Map map = SharedPreferencesTools.getValue(this, "FONT_SIZE"); 
		if(map != null){
			try{
				textSize.setText((String) map.get("name"));
			}catch(Exception e){
				textSize.setText("中");
			}
		}
		// A missing or empty preference counts as push enabled, so a fresh install shows the open
		// image.
		String option = SharedPreferencesTools.getValue(this, "IS_PUSH", "IS_PUSH");
		if(option != null && !"".equals(option)){
			pushOpen = "true".equals(option);
		}else pushOpen = true;
		if(pushOpen){
			pushBtn.setBackgroundResource(R.drawable.img_open);
		}else{
			pushBtn.setBackgroundResource(R.drawable.img_close);
		}
		checkOrDownVisionBtn.setText("检测新版本");
		// A null user means nobody is logged in, so the label offers login; the Click handler
		// relies on this exact text to pick its action.
		if(PublicValue.USER==null){
			loginOutTxt.setText("登录");
		}else{
			loginOutTxt.setText("退出登录");
		}
	}
	/**
	 * Lists the font_size array; the chosen position maps to a label and size index (0 large, 1
	 * medium, 2 small), set in static fields of SharedPreferencesTools and saved under "FONT_SIZE"
	 * with the index as a string. Example: position 2 stores name "小" and size "2".
	 */
	public void setFontSize(){
		String[] items = getResources().getStringArray(R.array.font_size);
		new AlertDialog.Builder(this)
		.setTitle("正文字体")
		.setItems(items, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int position) {
				switch(position){
				case 0:
					textSize.setText("大");
					SharedPreferencesTools.NORMALSIZE = 0;
					SharedPreferencesTools.SIZENAME = "大";
					break;
				case 1:
					textSize.setText("中");
					SharedPreferencesTools.NORMALSIZE = 1;
					SharedPreferencesTools.SIZENAME = "中";
					break;
				case 2:
					textSize.setText("小");
					SharedPreferencesTools.NORMALSIZE = 2;
					SharedPreferencesTools.SIZENAME = "小";
					break;
				}
				// A position outside 0..2 changes nothing above, so the previous static values are
				// saved again.
				Map map=new HashMap();
				map.put("name", SharedPreferencesTools.SIZENAME);
				map.put("size", SharedPreferencesTools.NORMALSIZE+"");
				SharedPreferencesTools.setValue(ConfigActivity.this, map,"FONT_SIZE");
			}
		}).show();
	}
	
	@SuppressLint("HandlerLeak")
	class MyHandler extends Handler{
		/**
		 * Created in onCreate, so it runs on the main thread and can show toasts and dialogs on
		 * behalf of the worker threads.
		 */
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			switch (msg.what) {
			case 1:{
				// GetVersion sets -1 for no reply, 0 when the installed version is current and 1
				// when the server's is newer; only 1 leads on to the update dialog.
				int ret = bundle.getInt("ret");
				switch (ret) {
				case -1:{
					Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
					break;
				}
				case 0:{
					Toast.makeText(getApplicationContext(), "您当前使用的为最新版本", Toast.LENGTH_SHORT).show();
					break;
				}
				case 1:{
					showUpdataDialog();
					break;
				}
				}
				break;
			}
			case 0:{
				// A true ret stops push, and a false one initializes it again.
				if(bundle.getBoolean("ret")){
					JPushInterface.stopPush(getApplicationContext());
				}else{
					JPushInterface.init(getApplicationContext());
				}
				break;
			}
			case 2:{
				// downLoadApk sends ret 0 on any failure, which shows the download-failed toast.
				if(bundle.getInt("ret")==0){
					Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			}
		}
	}
	/**
	 * Asks for a password in a dialog that can't be dismissed by back; only an exact match of the
	 * entered text opens ToTestModel, anything else shows an error toast.
	 */
	private void validata(){
		final EditText input =  new EditText(this);
		new AlertDialog.Builder(ConfigActivity.this)
		.setTitle(R.string.debug_password)
		.setView(input)
		.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				if("DEBUG_PASSWORD".equals(input.getText().toString())){
					ToTestModel();
				}else{
					Toast.makeText(getApplicationContext(), R.string.pwd_error, Toast.LENGTH_SHORT).show();
				}
			}
		})
		.setNegativeButton(R.string.cancell,  new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				
			}
		})
		.setCancelable(false)
		.create().show();
	}
	/**
	 * PublicValue.ADDRESS is assigned from the input before PublicValue.ToTestModle is called, so
	 * that call sees the new address.
	 */
	private void ToTestModel(){
		final EditText input =  new EditText(this);
		
		new AlertDialog.Builder(this)
		.setTitle("请输入测试地址")
		.setView(input)
		.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				PublicValue.ADDRESS = input.getText().toString();
				Tools.debugLog(PublicValue.ADDRESS);
				PublicValue.ToTestModle();
				Toast.makeText(getApplicationContext(), "已切入到测试模式", Toast.LENGTH_LONG).show();
			}
		})
		.setNegativeButton(R.string.cancell,  new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				
			}
		}).create().show();
	}
	class Click implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {
			// The new state is stored as the string "true" or "false", which is exactly what
			// initPage parses.
			if(arg0==pushBtn){
				if(pushOpen){
					pushBtn.setBackgroundResource(R.drawable.img_close);
					JPushInterface.stopPush(ConfigActivity.this);
					pushOpen = false;
				}else{
					pushBtn.setBackgroundResource(R.drawable.img_open);
					JPushInterface.resumePush(ConfigActivity.this);
					pushOpen = true;
				}
				SharedPreferencesTools.setValue(ConfigActivity.this, "IS_PUSH", pushOpen?"true":"false", "IS_PUSH");
			}else if(arg0==backBtn){
				finish();
			}else if(arg0==loginOutTxt){
				// The label text decides the action: on logout it switches back to "登录" and stored
				// user info is cleared; otherwise LoginActivity is opened.
				if("退出登录".equals(loginOutTxt.getText().toString())){
					loginOutTxt.setText("登录");
					Tools.cleanUserInfo(ConfigActivity.this);// 清空用户信息
				}else{
					Intent intent = new Intent(ConfigActivity.this,LoginActivity.class);
					startActivity(intent);
				}
			}else if(arg0==checkOrDownVisionBtn){
				// Network access runs on a new thread; its result comes back through handler as
				// message what 1.
				new GetVersion().start();
			}
			else if(arg0==textSize){
				setFontSize();
			}
			else if(arg0==cacheClear){
				// Cache is cleared only after confirmation, and the label is set to "0 KB" without
				// measuring again.
				AlertDialog.Builder builder=new AlertDialog.Builder(ConfigActivity.this); 	       
		        builder.setTitle("清理缓存"); 	        
		        builder.setMessage("确定清除缓存吗?");  	       
		        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() { 	            
		            public void onClick(DialogInterface dialog,int which) 	            
		            { 	                
		                dialog.dismiss(); 	    
		                manager.cleanFiles(ConfigActivity.this.getApplicationContext());
		                cacheClear.setText("0 KB"); 	
		                Toast.makeText(getApplicationContext(), "缓存清理成功", Toast.LENGTH_SHORT).show();
		                manager.cleanInternalCache(ConfigActivity.this.getApplicationContext());
		                manager.cleanExternalCache(ConfigActivity.this.getApplicationContext());
		            } 	       
		        });  	       
		        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() { 	            
		            public void onClick(DialogInterface dialog,int which) 	            
		            { 	    
		                dialog.dismiss(); 	    
		            } 	        
		        }); 
		        builder.create().show();
			}
			else if(arg0 == vision){
				// Example: taps 1 to 9 only count; the 10th resets the counter and opens the
				// password dialog, and the 20th opens it again.
				visionClickNumber++;
				if(visionClickNumber == 10){
					visionClickNumber = 0;
					validata();
				}
			}
		}
		
	}
	/**
	 * Fetches the server reply on its own thread, parses its ret and version object, and in every
	 * case sends one what 1 message to handler with the bundle attached.
	 */
	protected class GetVersion extends Thread{
		String version = "";
		@Override
		public void run() {
			MainServer server = new MainServer();
			String jsonStr = server.getNewsCategoryAndADPath();
			Message m = new Message();
			m.what = 1;
			Bundle bundle = new Bundle();
			m.setData(bundle);
			// A null reply is reported as -1, the network-error case.
			if(jsonStr==null){
				bundle.putInt("ret", -1);
			}else{
				try{
					JSONObject json = new JSONObject(jsonStr);
					int ret = json.getInt("ret");
					if(ret==1){
						JSONObject vision = json.getJSONObject("version");
						version = vision.getString("version");
						// A trailing "x" sets arg1 to 1 and is stripped before comparing (replace
						// removes every "x"); for example "2.1x" becomes "2.1".
						if(version.endsWith("x")){
							m.arg1 = 1;
							version = version.replace("x", "");
						}
						PublicValue.lastVersion = version;
						// Saved here so downLoadApk has a URL if the user accepts the update.
						appPath=vision.getString("url");
						PublicValue.lastVersion=version;
						// Dot-separated parts are compared as numbers, so "1.10" is newer than
						// "1.9".
						if(Tools.compareVersion(version, getVersionName())>0){
							bundle.putInt("ret", 1);
						}else{
							bundle.putInt("ret", 0);
						}
					}
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
			handler.sendMessage(m);
		}
		/**
		 * Reads the installed versionName with flags 0; returns null if the own package can't be
		 * found.
		 */
		public String getVersionName() {
			// 获取packagemanager的实例
			PackageManager packageManager = getPackageManager();
			// getPackageName()是你当前类的包名，0代表是获取版本信息
			PackageInfo packInfo;
			try {
				packInfo = packageManager.getPackageInfo(getPackageName(),
						0);
			} catch (PackageManager.NameNotFoundException e) {
				return null;
			}
			String version = packInfo.versionName;
			return version;
		}
	} 
	/**
	 * Shows PublicValue.lastVersion from the last check; confirming starts downLoadApk, while
	 * cancelling or dismissing does nothing.
	 */
	protected void showUpdataDialog() {
		AlertDialog.Builder builer = new AlertDialog.Builder(this);
		builer.setTitle("更新提示");
		builer.setMessage("检查到新版本("+PublicValue.lastVersion+")是否更新");
		// 当点确定按钮时从服务器上下载 新的apk 然后安装
		builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				downLoadApk();
			}
		});
		builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		AlertDialog dialog = builer.create();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		dialog.show();
	}
	/**
	 * Shows a horizontal progress dialog, then downloads, verifies and installs on a new thread. A
	 * null file (no mounted external storage) just closes the dialog; any exception, including a
	 * signature mismatch, closes it and sends what 2 with ret 0 so the failure toast appears.
	 */
	public void downLoadApk() {
		final ProgressDialog pd; // 进度条对话框  
		pd = new ProgressDialog(this);  
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);  
		pd.setMessage("正在下载更新");  
		pd.show();  
		new Thread() {  
			@Override  
			public void run() {  
				try {  
					File file = getFileFromServer(appPath, pd);  
					// Waits three seconds after the download before verifying and installing.
					sleep(3000);  
					if(file!=null){
						// An APK whose signature differs is deleted and never handed to the
						// installer.
						if(!hasSameSignature(file)){
							file.delete();
							throw new Exception("apk signature mismatch");
						}
						installApk(file);  
					}
					pd.dismiss(); //结束掉进度条对话框  
				} catch (Exception e) {
					pd.dismiss();
					Message msg = new Message();
					Bundle b = new Bundle();// 存放数据
					msg.what = 2;
					b.putInt("ret", 0);
					msg.setData(b);
					ConfigActivity.this.handler.sendMessage(msg);
					e.printStackTrace();  
				} 
			}}.start();

	}
	/**
	 * Returns true only when the archive parses, carries signatures, has this app's package name
	 * and its signature array equals the installed one element by element in the same order; every
	 * other case, including the installed package not being found, returns false.
	 */
	private boolean hasSameSignature(File file) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	/**
	 * Downloads path into the cache directory only when external storage is mounted, else returns
	 * null; the progress maximum is the Content-Length, which is -1 when the server sends none.
	 */
	public File getFileFromServer(String path, ProgressDialog pd) throws Exception {  
		//如果相等的话表示当前的sdcard挂载在手机上并且是可用的  
		if (Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED)) {  
			URL url = new URL(path);  
			HttpURLConnection conn =  (HttpURLConnection) url.openConnection();  
			conn.setConnectTimeout(5000);  
			//获取到文件的大小   
			pd.setMax(conn.getContentLength());  
			InputStream is = conn.getInputStream();  
			// Each download overwrites the same file in the app's own cache, which no other app can
			// replace between the signature check and the install; the installer may read it.
			File file = new File(getCacheDir(), "updata.apk");  
			FileOutputStream fos = new FileOutputStream(file);  
			BufferedInputStream bis = new BufferedInputStream(is);  
			byte[] buffer = new byte[1024];  
			int len ;  
			int total=0;  
			// Reads 1024-byte chunks, and total is the running byte count shown as progress; a
			// 3000-byte file reports 1024, 2048, then 3000.
			while((len =bis.read(buffer))!=-1){  
				fos.write(buffer, 0, len);  
				total+= len;  
				//获取当前下载量  
				pd.setProgress(total);  
			}  
			fos.close();  
			bis.close();  
			is.close();  
			// Readable by everyone (ownerOnly false) so the package installer, running as another
			// app, can open the file.
			file.setReadable(true, false);
			return file;  
		}  
		else{  
			return null;  
		}  
	}  
	//安装apk  
	protected void installApk(File file) {  
		// A file Uri with the APK MIME type hands the file to the system installer.
		Intent intent = new Intent();  
		//执行动作  
		intent.setAction(Intent.ACTION_VIEW);  
		//执行的数据类型  
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");  
		startActivity(intent);
	}  
}
