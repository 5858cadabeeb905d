/*
 * Live-stream variant of PeopleVideo that changes what happens on audio-focus loss and adds pause
 * and resume entry points that act only from the matching playback state.
 */
package com.ixvatro.video.multi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.ixvatro.router.RouterDataManager;
import com.ixvatro.video.PeopleVideo;

public class LiveVideo extends PeopleVideo {

  public LiveVideo(Context context, Boolean fullFlag) {
    super(context, fullFlag);
  }
  public LiveVideo(Context context) {
    super(context);
  }
  public LiveVideo(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * 失去声音焦点，直播重写
   */
  @Override
  protected void onLossAudio() {
    boolean isPlaying = (boolean) RouterDataManager.doMusicMethod(mContext, "isPlaying", null);
    boolean type = (boolean) RouterDataManager.doMusicMethod(mContext, "getMusicType", null);
    // The video pauses unless the music module reports both a true music type and active playback.
    if (!(type && isPlaying)) {  // 如果播放的本地音乐，不会失去焦点
      // Posting to the main looper runs the pause on the UI thread, whichever thread reported the
      // focus loss.
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          onVideoPause();
        }
      });
    }
  }

  public void onPause() {
    // Acts only while playing, so repeated calls do nothing.
    if (mCurrentState == CURRENT_STATE_PLAYING) {
      onVideoPause();
    }
  }

  public void onPlay() {
    // Resumes only from pause, so it never starts a video that is idle or finished.
    if (mCurrentState == CURRENT_STATE_PAUSE) {
      onVideoResume(false);
    }
  }

}
