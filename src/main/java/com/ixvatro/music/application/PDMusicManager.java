package com.ixvatro.music.application;

import android.app.Activity;
import android.content.Context;

import com.ixvatro.music.enums.PlayModeEnum;
import com.ixvatro.music.model.Music;
import com.ixvatro.music.service.OnPlayerEventListener;
import com.ixvatro.music.service.PlayService;
import com.ixvatro.music.utils.Preferences;

import java.util.List;

/**
 * 音频播放的入口: 列表放在 AppCache, 播放交给 PlayService (第一次播放时启动并绑定).
 */
public class PDMusicManager {

    public static void init(Context context) {
        AppCache.init(context, null);
    }

    private static PlayService service() {
        return AppCache.getPlayService();
    }

    /**
     * Runs the action at once when the play service is bound, else after it has been started and
     * bound.
     */
    private static void withService(Activity activity, final Runnable action) {
        if (service() != null) {
            action.run();
            return;
        }
        if (AppCache.getContext() == null) {
            AppCache.init(activity, null);
        }
        AppCache.getInstance().checkService(activity.getApplication(), new AppCache.BindeCallBack() {
            @Override
            public void onCall() {
                action.run();
            }
        });
    }

    private static void setList(List<Music> musics) {
        List<Music> list = AppCache.getMusicList();
        if (list != musics) {
            list.clear();
            list.addAll(musics);
        }
        for (OnPlayerEventListener listener : AppCache.getPlayerEventListener()) {
            if (listener != null) {
                listener.onMusicListUpdate();
            }
        }
    }

    /**
     * 播放列表, 从 position 开始.
     */
    public static void play(Activity activity, final List<Music> musics, final int position) {
        setList(musics);
        withService(activity, new Runnable() {
            @Override
            public void run() {
                service().play(position);
            }
        });
    }

    /**
     * 单独播放一条音频 (列表只有它).
     */
    public static void play(Activity activity, final Music music) {
        List<Music> list = AppCache.getMusicList();
        list.clear();
        list.add(music);
        setList(list);
        withService(activity, new Runnable() {
            @Override
            public void run() {
                service().play(music);
            }
        });
    }

    /**
     * 播放当前列表的第 position 条.
     */
    public static void play(Activity activity, final int position) {
        withService(activity, new Runnable() {
            @Override
            public void run() {
                service().play(position);
            }
        });
    }

    public static void playPause() {
        if (service() != null) {
            service().playPause();
        }
    }

    public static void pause() {
        if (service() != null) {
            service().pause();
        }
    }

    public static void stop() {
        if (service() != null) {
            service().stop();
        }
    }

    public static void next() {
        if (service() != null) {
            service().next();
        }
    }

    public static void prev() {
        if (service() != null) {
            service().prev();
        }
    }

    public static void seekTo(int msec) {
        if (service() != null) {
            service().seekTo(msec);
        }
    }

    /**
     * 快进 milli 毫秒, 不超过结尾.
     */
    public static void forward(int milli) {
        long duration = getCurrentDuration();
        seekTo((int) Math.min(getCurrentPosition() + milli, duration));
    }

    /**
     * 快退 milli 毫秒, 不早于开头.
     */
    public static void back(int milli) {
        seekTo((int) Math.max(getCurrentPosition() - milli, 0));
    }

    /**
     * 退出播放: 停止, 解绑并结束服务, 清空列表.
     */
    public static void exit() {
        PlayService service = service();
        if (service != null) {
            service.quit();
            AppCache.getInstance().unbindService();
            AppCache.setPlayService(null);
        }
        AppCache.getMusicList().clear();
    }

    public static boolean isPlaying() {
        return service() != null && service().isPlaying();
    }

    public static boolean isPausing() {
        return service() != null && service().isPausing();
    }

    public static boolean isPreparing() {
        return service() != null && service().isPreparing();
    }

    public static boolean isStop() {
        return service() == null || service().isIdle();
    }

    public static Music getMusic() {
        return service() == null ? null : service().getPlayingMusic();
    }

    /**
     * 当前音频的 id, 没有时为空串.
     */
    public static String getMusicId() {
        Music music = getMusic();
        return music == null || music.getId() == null ? "" : music.getId();
    }

    public static List<Music> getMusicList() {
        return AppCache.getMusicList();
    }

    public static int getPlayingPosition() {
        return service() == null ? -1 : service().getPlayingPosition();
    }

    public static long getCurrentPosition() {
        return service() == null ? 0 : service().getCurrentPosition();
    }

    public static long getCurrentDuration() {
        return service() == null ? 0 : service().getDuration();
    }

    public static PlayModeEnum getPlayMode() {
        return PlayModeEnum.valueOf(Preferences.getPlayMode());
    }

    public static void setPlayMode(PlayModeEnum mode) {
        if (service() != null) {
            service().setPlayMode(mode);
        } else {
            Preferences.savePlayMode(mode.value());
        }
    }

    public static float getSpeed() {
        return service() == null ? 1.0f : service().getSpeed();
    }

    public static void setSpeed(float speed) {
        if (service() != null) {
            service().setSpeed(speed);
        }
    }

    public static void addOnPlayerEventListener(OnPlayerEventListener listener) {
        AppCache.addOnPlayerEventListener(listener);
    }

    public static void removeOnPlayerEventListener(OnPlayerEventListener listener) {
        AppCache.removeOnPlayerEventListener(listener);
    }

    public static boolean isAddListener(OnPlayerEventListener listener) {
        return AppCache.getPlayerEventListener().contains(listener);
    }
}
