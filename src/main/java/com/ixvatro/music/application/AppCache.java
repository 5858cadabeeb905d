/*
 * Holds process-wide music state in a singleton: the application context, the bound PlayService, a
 * shared music list and the registered player event listeners. init stores the context and sets up
 * logging, toasts and preferences. checkService starts PlayService and binds to it 500 ms later,
 * and the connection hands the service to setPlayService. setPlayService installs one listener on
 * the service that passes each player event to every registered listener. For some events it also
 * calls other modules through RouterDataManager and posts playback events through postEvent.
 */
package com.ixvatro.music.application;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.ixvatro.music.enums.PlayModeEnum;
import com.ixvatro.music.model.Music;
import com.ixvatro.music.service.OnPlayerEventListener;
import com.ixvatro.music.service.PlayService;
import com.ixvatro.music.utils.Preferences;
import com.ixvatro.music.utils.TLog;
import com.ixvatro.music.utils.ToastUtils;
import com.ixvatro.music.widget.AudioHelper;
import com.ixvatro.router.RouterDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppCache {

    private Context mContext;
    private PlayService mPlayService;
    /**
     * Bound to the main looper, so the delayed bind in checkService runs on the UI thread whatever
     * thread called it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private ServiceConnection mPlayServiceConnection;

    /**
     * One shared list; getMusicList returns this instance itself, so every caller sees and changes
     * the same contents.
     */
    private final List<Music> mMusicList = new ArrayList<>();

    private AppCache() {
    }

    /**
     * Holder idiom: the instance is created the first time getInstance touches SingletonHolder,
     * and class initialisation guarantees it happens once.
     */
    private static class SingletonHolder {
        private static AppCache sAppCache = new AppCache();
    }

    public static AppCache getInstance() {
        return SingletonHolder.sAppCache;
    }

    /**
     * Must run before getContext is relied on, since mContext is set only here.
     */
    public static void init(Context application, BindeCallBack callBack) {
        getInstance().onInit(application, callBack);
    }

    private void onInit(Context application, BindeCallBack callBack) {
        // Stores the application context rather than the caller's, so the singleton does not keep
        // an activity alive.
        mContext = application.getApplicationContext();
        TLog.init(false);
        ToastUtils.init(mContext);
        Preferences.init(mContext);
        // If a service is already stored, it goes through setPlayService again, which reinstalls
        // the fan-out listener on it.
        if (getPlayService() != null){
            setPlayService(getPlayService());
        }
    }


    /**
     * Does nothing once a service is stored. Otherwise it starts PlayService, so the service keeps
     * running apart from the binding, and binds 500 ms later; callBack runs only when the
     * connection arrives. A second call before then schedules another bind, because mPlayService
     * is still null.
     */
    public void checkService(final Application context, final BindeCallBack callBack) {
        if (getPlayService() == null) {
            startService(context);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TLog.i("bindService");
                    bindService(context, callBack);
                }
            }, 500);
        }
    }

    private void startService(Context context) {
        Intent intent = new Intent(context, PlayService.class);
        context.startService(intent);
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. Each bind replaces
     * mPlayServiceConnection, so unbindService releases only the latest connection.
     */
    private void bindService(final Context context, final BindeCallBack callBack) {
        Intent intent = new Intent();
        intent.setClass(context, PlayService.class);
        mPlayServiceConnection = new PlayServiceConnection(callBack);
        context.bindService(intent, mPlayServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Does nothing if no bind was ever made; it unbinds through the stored application context.
     */
    public void unbindService() {
        if (mPlayServiceConnection != null) {
            mContext.unbindService(mPlayServiceConnection);
        }
    }

    /**
     * Expects the service to return a PlayService.PlayBinder, since onServiceConnected casts to
     * it. A disconnect leaves the stored service unchanged.
     */
    private class PlayServiceConnection implements ServiceConnection {

        private BindeCallBack callBack;

        public PlayServiceConnection() {
        }

        public PlayServiceConnection(BindeCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayService playService = ((PlayService.PlayBinder) service).getService();
            // The service is stored before the callback, so onCall can already read it through
            // getPlayService.
            AppCache.setPlayService(playService);
            if (callBack != null) {
                callBack.onCall();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * Invoked from onServiceConnected, which the platform calls on the main thread.
     */
    public interface BindeCallBack {
        void onCall();
    }

    public static Context getContext() {
        return getInstance().mContext;
    }

    public static PlayService getPlayService() {
        return getInstance().mPlayService;
    }

    /**
     * Static entry point; the listener installed on the service is set up in setmPlayService.
     */
    public static void setPlayService(PlayService playService) {
        getInstance().setmPlayService(playService);
    }

    /**
     * Stores the service and, if it is non-null, gives it a single listener that forwards each
     * event to every entry of onPlayerEventListeners, skipping null entries. The loop reads the
     * list when each event fires, so listeners added later still receive events.
     */
    private void setmPlayService(PlayService playService) {
        getInstance().mPlayService = playService;
        if (mPlayService != null) {
            mPlayService.setOnPlayEventListener(new OnPlayerEventListener() {
                @Override
                public void onChange(Music music) {
                    for (OnPlayerEventListener onPlayerEventListener : onPlayerEventListeners) {
                        if (onPlayerEventListener != null) {
                            onPlayerEventListener.onChange(music);
                        }
                    }
                }

                @Override
                public void onPlayerPrePare() {
                    for (OnPlayerEventListener onPlayerEventListener : onPlayerEventListeners) {
                        if (onPlayerEventListener != null) {
                            onPlayerEventListener.onPlayerPrePare();
                        }
                    }
                    // After the listeners run, prepare and start send the same two router calls:
                    // audioControlVideo to the video module and stop to the voice module.
                    RouterDataManager.doVideoMethod(getContext(),"audioControlVideo",null);
                    RouterDataManager.doVoiceMethod(getContext(),"stop",null);
                }

                @Override
                public void onPlayerStart(Music music) {
                    for (OnPlayerEventListener onPlayerEventListener : onPlayerEventListeners) {
                        if (onPlayerEventListener != null) {
                            onPlayerEventListener.onPlayerStart(music);
                        }
                    }
                    // A play event is posted only when the track's params carry a date that is
                    // neither empty nor the text "null"; e.g. {date: "null"} posts nothing. Any
                    // exception, such as a null track, is caught so the router calls below still
                    // run.
                    try {
                        if(music.getParams()!=null){
                            String date = music.getParams().get("date");
                            if(!TextUtils.isEmpty(date)&&!"null".equals(date))
                                postEvent(mContext, music.getId(), music.getTitle(), music.getPath(), date,"play",PDMusicManager.getCurrentPosition(),PDMusicManager.getCurrentDuration());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    RouterDataManager.doVideoMethod(getContext(),"audioControlVideo",null);
                    RouterDataManager.doVoiceMethod(getContext(),"stop",null);
                }

                @Override
                public void onPlayerPause(Music music) {
                    for (OnPlayerEventListener onPlayerEventListener : onPlayerEventListeners) {
                        if (onPlayerEventListener != null) {
                            onPlayerEventListener.onPlayerPause(music);
                        }
                    }
                    try {
                        // Pause posts an event only while PDMusicManager reports pausing, with the
                        // same date check as start.
                        if(PDMusicManager.isPausing()){
                            if(music.getParams()!=null){
                                String date = music.getParams().get("date");
                                if(!TextUtils.isEmpty(date)&&!"null".equals(date))
                                    postEvent(mContext, music.getId(), music.getTitle(), music.getPath(), date,"pause",PDMusicManager.getCurrentPosition(),PDMusicManager.getCurrentDuration());
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Pause and stop send liveResume to the video module instead of
                    // audioControlVideo.
                    RouterDataManager.doVideoMethod(getContext(),"liveResume",null);
                }

                // Progress, buffering, timer, play mode and list updates are only forwarded, with
                // no router calls.
                @Override
                public void onPublish(int progress) {
                    for (OnPlayerEventListener onPlayerEventListener : onPlayerEventListeners) {
                        if (onPlayerEventListener != null) {
                            onPlayerEventListener.onPublish(progress);
                        }
                    }
                }

                @Override
                public void onBufferingUpdate(int percent) {
                    for (OnPlayerEventListener onPlayerEventListener : onPlayerEventListeners) {
                        if (onPlayerEventListener != null) {
                            onPlayerEventListener.onBufferingUpdate(percent);
                        }
                    }
                }

                @Override
                public void onTimer(long remain) {
                    for (OnPlayerEventListener onPlayerEventListener : onPlayerEventListeners) {
                        if (onPlayerEventListener != null) {
                            onPlayerEventListener.onTimer(remain);
                        }
                    }
                }

                @Override
                public void onPlayModeChange(PlayModeEnum playModeEnum) {
                    for (OnPlayerEventListener onPlayerEventListener : onPlayerEventListeners) {
                        if (onPlayerEventListener != null) {
                            onPlayerEventListener.onPlayModeChange(playModeEnum);
                        }
                    }
                }

                @Override
                public void onMusicListUpdate() {
                    for (OnPlayerEventListener onPlayerEventListener : onPlayerEventListeners) {
                        if (onPlayerEventListener != null) {
                            onPlayerEventListener.onMusicListUpdate();
                        }
                    }
                }

                @Override
                public void onStop() {
                    for (OnPlayerEventListener onPlayerEventListener : onPlayerEventListeners) {
                        if (onPlayerEventListener != null) {
                            onPlayerEventListener.onStop();
                        }
                    }

                    RouterDataManager.doVideoMethod(getContext(),"liveResume",null);

                    // On stop, any dataJson held by AudioHelper is passed to the news module's
                    // qtmediaplay method.
                    if(!TextUtils.isEmpty(AudioHelper.dataJson)) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("dataJson", AudioHelper.dataJson);
                        RouterDataManager.doNewsMethod(getContext(),"qtmediaplay",hashMap);
                    }
                }
            });
        }
    }

    public static List<Music> getMusicList() {
        return getInstance().mMusicList;
    }

    /**
     * Kept in registration order. A listener added twice receives each event twice, and each
     * remove call drops one occurrence.
     */
    private final List<OnPlayerEventListener> onPlayerEventListeners = new ArrayList<>();

    public static void addOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        getInstance().onPlayerEventListeners.add(onPlayerEventListener);
    }

    public static void removeOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        getInstance().onPlayerEventListeners.remove(onPlayerEventListener);
    }

    /**
     * Returns the live list rather than a copy; changes made through it affect event delivery.
     */
    public static List<OnPlayerEventListener> getPlayerEventListener() {
        return getInstance().onPlayerEventListeners;
    }





    //post资讯事件


    /**
     * Post事件
     */
    public static void postEvent(Context context ,String articleId, String name,String url,String time,String eventType,long progress,long duration) {
        // Builds the map for the news module's fzdata method. mediaType is the file extension
        // taken from the url, e.g. "mp3" for ".../a.mp3", or empty if there is none. progress and
        // duration are divided by 1000 with integer division and sent as text, e.g. 125900 becomes
        // "125". Exceptions are caught so the player callbacks that call this carry on.
        try {
            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
            stringObjectHashMap.put("aid", articleId);
            stringObjectHashMap.put("mediaName", name);
            stringObjectHashMap.put("mediaType", MimeTypeMap.getFileExtensionFromUrl(url));
            stringObjectHashMap.put("mediaUrl", url);
            stringObjectHashMap.put("createTime", time);
            stringObjectHashMap.put("eventType", eventType);
            stringObjectHashMap.put("progress", ""+(progress/1000));
            stringObjectHashMap.put("duration", ""+(duration/1000));
            RouterDataManager.doNewsMethod(context,"fzdata",stringObjectHashMap);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
