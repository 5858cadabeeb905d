package com.ixvatro.music.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.ixvatro.music.application.AppCache;
import com.ixvatro.music.enums.PlayModeEnum;
import com.ixvatro.music.model.Music;
import com.ixvatro.music.utils.Preferences;
import com.ixvatro.music.utils.TLog;

import java.util.List;

/**
 * 音频播放服务: 一个 MediaPlayer 播放 AppCache 里的列表, 按播放模式切换, 定时关闭由 QuitTimer 负责.
 */
public class PlayService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    private static final long TIME_UPDATE = 300L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private AudioManager mAudioManager;
    private OnPlayerEventListener mListener;
    private Music mPlayingMusic;
    private int mPlayingPosition = -1;
    private int mPlayState = STATE_IDLE;
    private float mSpeed = 1.0f;

    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        QuitTimer.getInstance().init(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    public void setOnPlayEventListener(OnPlayerEventListener listener) {
        mListener = listener;
    }

    public OnPlayerEventListener getOnPlayEventListener() {
        return mListener;
    }

    private List<Music> list() {
        return AppCache.getMusicList();
    }

    /**
     * Plays the list item at position; positions past either end wrap round.
     */
    public void play(int position) {
        List<Music> musics = list();
        if (musics.isEmpty()) {
            return;
        }
        if (position < 0) {
            position = musics.size() - 1;
        } else if (position >= musics.size()) {
            position = 0;
        }
        mPlayingPosition = position;
        play(musics.get(position));
    }

    public void play(Music music) {
        mPlayingMusic = music;
        int index = list().indexOf(music);
        if (index >= 0) {
            mPlayingPosition = index;
        }
        try {
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
                mPlayer.setOnPreparedListener(this);
                mPlayer.setOnCompletionListener(this);
                mPlayer.setOnBufferingUpdateListener(this);
                mPlayer.setOnErrorListener(this);
            }
            mHandler.removeCallbacks(mPublish);
            mPlayer.reset();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDataSource(music.getPath());
            mPlayState = STATE_PREPARING;
            if (mListener != null) {
                mListener.onChange(music);
                mListener.onPlayerPrePare();
            }
            mPlayer.prepareAsync();
        } catch (Exception e) {
            TLog.e("play " + e);
            stop();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (isPreparing()) {
            start();
        }
    }

    private void start() {
        if (!isPreparing() && !isPausing()) {
            return;
        }
        if (mAudioManager != null) {
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        applySpeed();
        mPlayer.start();
        mPlayState = STATE_PLAYING;
        mHandler.post(mPublish);
        if (mListener != null) {
            mListener.onPlayerStart(mPlayingMusic);
        }
    }

    public void pause() {
        if (!isPlaying()) {
            return;
        }
        mPlayer.pause();
        mPlayState = STATE_PAUSE;
        mHandler.removeCallbacks(mPublish);
        if (mListener != null) {
            mListener.onPlayerPause(mPlayingMusic);
        }
    }

    /**
     * Preparing stops, playing pauses, paused resumes, stopped plays the current position again.
     */
    public void playPause() {
        if (isPreparing()) {
            stop();
        } else if (isPlaying()) {
            pause();
        } else if (isPausing()) {
            start();
        } else {
            play(mPlayingPosition < 0 ? 0 : mPlayingPosition);
        }
    }

    public void next() {
        if (list().isEmpty()) {
            return;
        }
        play(mPlayingPosition + 1);
    }

    public void prev() {
        if (list().isEmpty()) {
            return;
        }
        play(mPlayingPosition - 1);
    }

    public void seekTo(int msec) {
        if (isPlaying() || isPausing()) {
            mPlayer.seekTo(msec);
            if (mListener != null) {
                mListener.onPublish(msec);
            }
        }
    }

    public void stop() {
        if (isIdle()) {
            return;
        }
        mHandler.removeCallbacks(mPublish);
        if (mPlayer != null) {
            mPlayer.reset();
        }
        mPlayState = STATE_IDLE;
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(null);
        }
        if (mListener != null) {
            mListener.onStop();
        }
    }

    /**
     * 退出: 停止播放, 关闭定时, 释放播放器并结束服务.
     */
    public void quit() {
        stop();
        QuitTimer.getInstance().stop();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        stopSelf();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (QuitTimer.getInstance().isStopAfterCurrent()) {
            QuitTimer.getInstance().stop();
            stop();
            return;
        }
        PlayModeEnum mode = getPlayMode();
        if (mode == PlayModeEnum.SINGLE) {
            play(mPlayingPosition);
        } else if (mode == PlayModeEnum.ORDER && mPlayingPosition >= list().size() - 1) {
            stop();
        } else {
            next();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (mListener != null) {
            mListener.onBufferingUpdate(percent);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        TLog.e("error " + what + " " + extra);
        stop();
        return true;
    }

    private final Runnable mPublish = new Runnable() {
        @Override
        public void run() {
            if (isPlaying() && mListener != null) {
                mListener.onPublish(mPlayer.getCurrentPosition());
            }
            mHandler.postDelayed(this, TIME_UPDATE);
        }
    };

    public PlayModeEnum getPlayMode() {
        return PlayModeEnum.valueOf(Preferences.getPlayMode());
    }

    public void setPlayMode(PlayModeEnum mode) {
        Preferences.savePlayMode(mode.value());
        if (mListener != null) {
            mListener.onPlayModeChange(mode);
        }
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isPlaying()) {
            applySpeed();
        }
    }

    private void applySpeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mPlayer != null) {
            try {
                PlaybackParams params = mPlayer.getPlaybackParams();
                mPlayer.setPlaybackParams(params.setSpeed(mSpeed));
            } catch (Exception e) {
                TLog.e("speed " + e);
            }
        }
    }

    void onTimer(long remain) {
        if (mListener != null) {
            mListener.onTimer(remain);
        }
    }

    public long getCurrentPosition() {
        return isPlaying() || isPausing() ? mPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return isPlaying() || isPausing() ? mPlayer.getDuration() : 0;
    }

    public Music getPlayingMusic() {
        return mPlayingMusic;
    }

    public int getPlayingPosition() {
        return mPlayingPosition;
    }

    public boolean isPlaying() {
        return mPlayState == STATE_PLAYING;
    }

    public boolean isPausing() {
        return mPlayState == STATE_PAUSE;
    }

    public boolean isPreparing() {
        return mPlayState == STATE_PREPARING;
    }

    public boolean isIdle() {
        return mPlayState == STATE_IDLE;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (AppCache.getPlayService() == this) {
            AppCache.setPlayService(null);
        }
        super.onDestroy();
    }
}
