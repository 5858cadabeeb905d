// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the one media player of the app (an
// android.media.MediaPlayer), the player view that owns it (listener) and the view it was taken
// from for full screen or a small window (lastListener), and the list tag and position of what
// plays. Callbacks of the MediaPlayer go to the listener on the main thread.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.Map;

public class GSYVideoManager {
    private static GSYVideoManager videoManager;

    private GSYMediaPlayerListener listener;
    private GSYMediaPlayerListener lastListener;
    private SystemPlayerManager playerManager;
    private boolean prepared;
    private boolean needMute;
    private Surface surface;
    private String playTag = "";
    private int playPosition = -1;
    private int videoWidth;
    private int videoHeight;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener;
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener;
    }

    /** Starts loading url into a new MediaPlayer; the listener hears onPrepared or onError. */
    public void prepare(Context context, String url, Map<String, String> headers, boolean looping) {
        releaseMediaPlayer();
        MediaPlayer mp = new MediaPlayer();
        playerManager = new SystemPlayerManager(mp);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.setLooping(looping);
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer m) {
                prepared = true;
                if (listener != null) {
                    listener.onPrepared();
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer m) {
                if (listener != null) {
                    listener.onAutoCompletion();
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer m, int what, int extra) {
                if (listener != null) {
                    listener.onError(what, extra);
                }
                return true;
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer m, int what, int extra) {
                if (listener != null) {
                    listener.onInfo(what, extra);
                }
                return false;
            }
        });
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer m, int percent) {
                if (listener != null) {
                    listener.onBufferingUpdate(percent);
                }
            }
        });
        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer m, int width, int height) {
                videoWidth = width;
                videoHeight = height;
                if (listener != null) {
                    listener.onVideoSizeChanged();
                }
            }
        });
        try {
            mp.setDataSource(context.getApplicationContext(), Uri.parse(url), headers);
            applyMute();
            if (surface != null) {
                mp.setSurface(surface);
            }
            mp.prepareAsync();
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void setDisplay(Surface surface) {
        this.surface = surface;
        if (playerManager != null) {
            try {
                playerManager.getMediaPlayer().setSurface(surface);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public void releaseMediaPlayer() {
        if (playerManager != null) {
            playerManager.getMediaPlayer().release();
            playerManager = null;
        }
        prepared = false;
        videoWidth = 0;
        videoHeight = 0;
    }

    /** The engine while a media is loaded, else null. */
    public SystemPlayerManager getPlayer() {
        return playerManager;
    }

    public SystemPlayerManager getCurPlayerManager() {
        return playerManager;
    }

    public void start() {
        if (playerManager != null && prepared) {
            playerManager.getMediaPlayer().start();
        }
    }

    public void pause() {
        if (playerManager != null && prepared) {
            playerManager.getMediaPlayer().pause();
        }
    }

    public void seekTo(long time) {
        if (playerManager != null && prepared) {
            playerManager.getMediaPlayer().seekTo((int) time);
        }
    }

    public boolean isPlaying() {
        return playerManager != null && prepared && playerManager.isPlaying();
    }

    public long getCurrentPosition() {
        return playerManager != null && prepared ? playerManager.getMediaPlayer().getCurrentPosition() : 0;
    }

    public long getDuration() {
        return playerManager != null && prepared ? playerManager.getMediaPlayer().getDuration() : 0;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        applyMute();
    }

    private void applyMute() {
        if (playerManager != null) {
            float v = needMute ? 0f : 1f;
            playerManager.getMediaPlayer().setVolume(v, v);
        }
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /** Pauses what plays. */
    public static void onPause() {
        if (instance().listener() != null) {
            instance().listener().onVideoPause();
        }
    }

    /** Resumes what was paused. */
    public static void onResume() {
        if (instance().listener() != null) {
            instance().listener().onVideoResume();
        }
    }

    /** Stops and frees the media player; no view plays any more. */
    public static void releaseAllVideos() {
        GSYVideoManager m = instance();
        if (m.listener() != null) {
            m.listener().onCompletion();
        }
        m.setListener(null);
        m.setLastListener(null);
        m.releaseMediaPlayer();
        m.setPlayTag("");
        m.setPlayPosition(-1);
    }

    /**
     * Closes the full-screen player of the context's activity, if one is shown.
     *
     * @return true when a full-screen player was closed
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup vp = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        View full = vp == null ? null : vp.findViewById(R.id.gsy_full_id);
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).clearFullscreenLayout();
            return true;
        }
        return false;
    }
}
