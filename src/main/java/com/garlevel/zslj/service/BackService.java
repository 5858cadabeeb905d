/*
 * Checks for a newer app version and clears the temporary image folder when the service is
 * created, each on its own background thread so onCreate returns at once. The version thread
 * fetches the latest version from the server and stores it in PublicValue. If that version is
 * newer than the installed versionName, it sets the update flag and posts an upgrade notification.
 * The cleanup thread deletes the files directly inside the temporary image folder. The two threads
 * share no state and run in no fixed order.
 */
package com.garlevel.zslj.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.garlevel.sjdb.ConfigActivity;
import com.garlevel.sjdb.R;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.Tools;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台服务
 */
@SuppressLint("NewApi")
public class BackService extends Service {
	//获取到的版本
	String version;
	
	Notification mNotification;
	NotificationManager mNotificationManager;
	String appPath;
	
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	public void onCreate() {
		super.onCreate();
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);	
		//获取版本号
		GetVersion getVersion = new GetVersion();
		getVersion.start();
		//清除缓存
		new CleanTempFile().start();
	}
	
	/**
	 * @description:获取版本号
	 *
	 */
	class GetVersion extends Thread{
		public void run(){
			// A null reply skips the whole check, so no version is stored and nothing is reported.
			String getString = Tools.executeHttpGet(PublicValue.BASEURL + "getVersion.do");// 连接地址
			if(getString != null){
				try {
					JSONObject jo = new JSONObject(getString);
					// Only a ret of 1 is acted on; a missing key or malformed body throws
					// JSONException, caught below, which leaves version and the shared flags
					// unchanged.
					if(jo.getInt("ret") == 1){
						version = jo.getString("version");
						if (version.endsWith("x")) {
							// replace removes every x in the string, not just a trailing one, e.g.
							// "2.3x" becomes "2.3".
							version = version.replace("x","");
						}
						//将获取到的版本号赋值
						PublicValue.lastVersion = version;
						// Dot-separated parts are compared as numbers where both are digits, so
						// "1.10" sorts above "1.9". If getVersionName returned null, the
						// comparison would throw here.
						if(Tools.compareVersion(version, getVersionName()) > 0){
							PublicValue.haveNewsVision = true; 
							sendNotice();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * @description:清除缓存
	 *
	 */
	class CleanTempFile extends Thread{
		public void run(){
			try {
				delete(PublicValue.tempImage);
			} catch (Exception e) {
				Tools.debugLog(e.getMessage());
			}
		}
		/**
		 * @description:删除目录下的文件（不含子目录）
		 *
		 */
		private void delete(String fileRoot){
			File root=new File(fileRoot);
			if(root.exists()){
				File[] files=root.listFiles();
				for(File f:files){
					// Subdirectories and their contents are left in place, and the result of
					// delete is not checked.
					if(f.isFile())
						f.delete();
				}
			}
		}
	}
	
	/**
	 * @description:当前的版本号
	 *
	 */
	public String getVersionName() {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo;
		try {
			// Flag 0 asks only for basic package info, which includes versionName; a
			// NameNotFoundException falls through to the null return.
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			String version = packInfo.versionName;
			return version;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return null;
	}
	
	
	// 发送通知
	private void sendNotice() {
		PendingIntent pendingIntent = PendingIntent.getActivity(this,
				0, new Intent(this,ConfigActivity.class), 0);
		
		// 设置展开样式
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		builder.setContentIntent(pendingIntent).setSmallIcon(R.drawable.sjdt_img)
					.setTicker("检测到新版本").setWhen(System.currentTimeMillis())
					.setAutoCancel(true).setContentTitle("升级提示").setContentText("检测到有新版本可以升级");
		mNotification = builder.build();
		// Assigning defaults after build replaces whatever defaults the builder set, leaving only
		// the default sound.
		mNotification.defaults = Notification.DEFAULT_SOUND;
		// Id 10 differs from the id 0 used for the playback notification in VoiceService, so the
		// two never replace each other; a repeated upgrade notice replaces the earlier one.
		mNotificationManager.notify(10, mNotification);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
}
