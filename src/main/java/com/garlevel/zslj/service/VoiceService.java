/*
 * Plays news audio in the background under control of broadcasts. onCreate registers a receiver
 * for four actions and creates a single MediaPlayer. MusicCtrl then loads a new clip, toggles
 * pause or seeks according to the extras, keeping the clip's path, title and news id in fields.
 * After the first request with a path, a one-thread scheduler sends a progress broadcast every
 * second while audio plays and refreshes a status-bar notification built from those fields.
 * PublicValue.PATH and ISPLAYING mirror the playback for other code.
 */
package com.garlevel.zslj.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.garlevel.activity.VoiceNewsDetailActivity;
import com.garlevel.sjdb.R;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.Tools;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 后台服务
 * @description 播放音频
 */
public class VoiceService extends Service {
	private MyReceiver receiver = null;
	// 播放音频的工具
	MediaPlayer player = null;
	// 音频路径
	String path = null;
	// 新闻标题
	String title = null;
	// 拖动后的播放位置（毫秒）
	int time  = 0 ;
	//状态栏的通知
	NotificationManager mNotificationManager = null;
	Notification mNotification = null;
	//新闻ID
	int newsID;
	//更新播放进度的定时任务
	ScheduledExecutorService scheduExec = null;
	
	@Override
	public void onCreate() {
		 IntentFilter filter = new IntentFilter();
		 //接收播放音频的广播
         filter.addAction("com.garlevel.sjdb");
         //停止广播
         filter.addAction("sjdb_stop_playing");
         //循环播放广播
         filter.addAction("com.garlevel.sjdb.loopstate");
		 //前台播放语音的广播
		 filter.addAction("com.garlevel.voice");
         receiver = new MyReceiver();
         // From API 33 the receiver is registered as not exported, so broadcasts from other apps
         // are not delivered; older versions use the two-argument form.
         if (Build.VERSION.SDK_INT >= 33) {
             this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
         } else {
             this.registerReceiver(receiver, filter);
         }
         
         //实例化播放工具
         player = new MediaPlayer();
         //状体栏的通知
         mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}
	@Override
	public void onDestroy() {
		if (receiver != null) {
	        // The receiver, the progress scheduler and the player are all released here.
	        this.unregisterReceiver(receiver);
		}
		if (scheduExec != null) {
			scheduExec.shutdownNow();
			scheduExec = null;
		}
		if (player != null) {
			player.release();
		}
	}
	public class MyReceiver extends BroadcastReceiver {  
        @Override  
        public void onReceive(Context arg0, Intent intent) {  
            String action = intent.getAction();  
            if ("com.garlevel.sjdb".equals(action)) {  
                MusicCtrl( intent);  
            } else if("sjdb_stop_playing".equals(action)){
            	if(player!=null){
            		if(player.isPlaying()){
            			player.pause();
            		}
            	}
            }else if("com.garlevel.sjdb.loopstate".equals(action)){
            	boolean isLoop = intent.getBooleanExtra("isLoop", false);
            	player.setLooping(isLoop);
            }else if("com.garlevel.voice".equals(action)){
            	//当前台播放音频的时候，停止后台播放音频
            	player.pause();
            }
        } 
        public void MusicCtrl(Intent intent){
        	// These locals shadow the fields of the same name; comparing the local path with the
        	// field below tells a new clip from the one already loaded.
        	String path = intent.getStringExtra("path") ; 
        	String title = intent.getStringExtra("title") ; 
        	//新闻ID
        	int newsID = intent.getIntExtra("newsId", 0);
        	//拖动进度条之后设置的标记
        	boolean tag  = intent.getBooleanExtra("tag", false) ; 
        	//判断播放还是暂停的播放标记
        	boolean  isStop = intent.getBooleanExtra("isStop", false);
        	// time is stored on every request but used for seeking only when tag is true.
        	time = intent.getIntExtra("time", 0) ; 
        	Log.i("info", "======================="+time);
        	// With a null or empty path nothing plays and no scheduler starts, though the
        	// listeners below are still set.
        	if( TextUtils.isEmpty(path) ){
        		Toast.makeText(getApplicationContext(), "未获取到音频路径", Toast.LENGTH_SHORT).show();
        	}else{
        		Uri uri  = Uri.parse(path); 
        		// Example: a first request for clip A finds the field null and loads A; a second
        		// request for A with isStop true toggles pause; a request for B replaces A.
        		if(false == tag){
                	if(!path.equals(VoiceService.this.path)){
                		try {
                			//设置新的路径
                			VoiceService.this.path = path;
                			//设置新的标题
                			VoiceService.this.title = title;
                			VoiceService.this.newsID = newsID;
                        	// stop and reset return the player to its idle state, where
                        	// setDataSource is accepted even if a clip was already loaded.
                        	player.stop();
                            player.reset(); 
                            player.setDataSource(getApplicationContext(), uri);
							player.prepare();
                            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                public void onPrepared(MediaPlayer mp) {
                                    player.start(); 
                                    PublicValue.PATH = VoiceService.this.path ; 
                                    PublicValue.ISPLAYING = true;
                                }
                            }); 
						} catch (Exception e) {
							// Clearing the path makes a later request for the same clip count as
							// new, so it is loaded again.
							VoiceService.this.path = null;
							e.printStackTrace();
						}
                	}else{
                		/**
                		 * 点击的是同一条语音  未拖动
                		 */
                		if(isStop){
                			if(player.isPlaying()){
                				Toast.makeText(getApplicationContext(), "暂停播放音频", Toast.LENGTH_SHORT).show();
                				player.pause();
                			}else{
                				Toast.makeText(getApplicationContext(), "开始播放音频", Toast.LENGTH_SHORT).show();
                				player.start(); 
                			}
                		}else{
                			if(!player.isPlaying()){
                				player.start();
                			}
                		}
                	}
            	}else{
            		// After a drag the position jumps to time; a paused player stays paused.
            		player.seekTo(time);
            		if(player.isPlaying()){
            			player.start();
            		}
            	}
        		//开启该线程更新播放的时间包括播放时间和音频时长
        		// A single one-thread scheduler firing every 1000 ms is started on the first
        		// intent with a non-empty path and reused by later intents.
        		if (scheduExec == null) {
        			EchoServer echoServer = new EchoServer();
        			// The first run is immediate, and each later run starts 1000 ms after the
        			// previous one finishes.
        			scheduExec = Executors
        					.newScheduledThreadPool(1);
        			scheduExec.scheduleWithFixedDelay(echoServer, 0, 1000,
        					TimeUnit.MILLISECONDS);
        		}
        	}
        	// Listeners are set again on every request, replacing the earlier ones; completion
        	// marks PublicValue as not playing.
        	player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() { 
            	@Override
            	public void onCompletion(MediaPlayer mp) { 
            		PublicValue.ISPLAYING = false;
            	} 
            });
        	player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
				
				@Override
				public void onSeekComplete(MediaPlayer mp) {
				}
			}); 
        }
    }
	
	public class EchoServer implements Runnable {  
		public EchoServer() {
			
		}
		@Override
		public void run() {
			// Runs on the scheduler thread; while the player is paused nothing is sent, so the
			// notification keeps its last progress text.
			if (player.isPlaying()) {
				//音频长度
				int totalTime = player.getDuration();
				//当前播放长度
				int currentTime = player.getCurrentPosition();
				Intent intent = new Intent();
				intent.setAction("com.garlevel.audioplay");
				intent.putExtra("totalTime", totalTime);
				intent.putExtra("currentTime", currentTime);
				getApplicationContext().sendBroadcast(intent);
				//显示通知栏
				String state = Tools.TimeFormat(currentTime + 1000) + "/" + Tools.TimeFormat(totalTime);
				showNotification(state);
			}
		}
	}
	
	private void showNotification(String state){
		// The notification is rebuilt on each tick with the current title and progress.
		Context context = getApplicationContext();
		Intent intent = new Intent(context, VoiceNewsDetailActivity.class);
		intent.putExtra("newsId", newsID);
		// NEW_TASK is required because the activity is started from a non-activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent that already exists,
		// so a tap opens the news id of the clip now loaded.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// 定义Notification的各种属性
		mNotification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.sjdt_img)
				.setTicker(title)
				.setContentTitle(title)
				.setContentText(state)
				.setContentIntent(pendingIntent)
				.build();
		// Using id 0 on every tick updates one playback notification instead of adding new ones.
		mNotificationManager.notify(0, mNotification);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
}
